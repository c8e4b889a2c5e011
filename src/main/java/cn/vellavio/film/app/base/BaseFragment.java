/*
 * Base for fragments built like the activity base. onCreateView wraps the subclass layout in the
 * common frame and fetches the request helper and the state overlay. Fragmentation's lazy-init
 * hook then runs initView, languageChange and initData, and issues a request whose errors go to
 * initNetwork or showContent. Overlay helpers switch between content, empty, network-error and
 * loading views, and dialogs are built on the host activity.
 */
package cn.vellavio.film.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import cn.vellavio.film.app.R;
import cn.vellavio.film.app.widget.StateLyt;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.x;

import unnamed.CacheDataHelper;
import unnamed.LoadingDialog;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.RequestCallback;
import unnamed.RetrofitHelper;
import unnamed.ToastUtils;

/**
 * fragment 的base类
 */

public abstract class BaseFragment extends SupportFragment {


    /**
     * Layout resource that onCreateView places inside baseView.
     */
    public abstract int initLayout();

    public StateLyt state_lyt ;

    public RetrofitHelper retrofitHelper;
    public LoadingDialog loadingDialog;
    public boolean isChineseLanguage;


    /**
     * Relies on onCreateView having run, because retrofitHelper and state_lyt are set there and
     * used here.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Keeps the saved state in mBundle for subclasses.
        mBundle=savedInstanceState;
        initView();
        // Assigned after initView, so initView still sees the default false; languageChange then
        // sets it again.
        isChineseLanguage = !LocaleUtils.isRtl();

        languageChange();

        initData();
        if (!NetworkUtils.isNetworkAvailable()) initNetwork();


        retrofitHelper.request(new RequestCallback() {
            @Override
            public void onLoadingCacheData() {
                // Here this is the callback object, not the fragment.
                CacheDataHelper.loadCache(this);
            }

            @Override
            public void onSuccess(String resutl) {

            }

            @Override
            public void onNotFound(String msg) {

            }

            @Override
            public void onError(Throwable th) {
                // Offline errors go to initNetwork; any other error hides the overlay.
                if (!NetworkUtils.isNetworkAvailable()) {
                    initNetwork();
                } else {
                    showContent();
                }
            }

        });


        LogUtils.d("========="+getClass().getSimpleName());
    }

    public void initNetwork() {
    }

    public void onSupportVisible() {
        super.onSupportVisible();
    }


    public Bundle mBundle;

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }


    public View mainView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // base_lyt is not attached to the container here; the subclass layout is inflated with
        // baseView's layout params and then added to it.
        mainView = inflater.inflate(R.layout.base_lyt, container, false);
        FrameLayout baseView =mainView.findViewById(R.id.baseView);
        View layoutView = getLayoutInflater().inflate(initLayout(), baseView, false);
        baseView.addView(layoutView);


        // Views are injected from mainView because the fragment's own view is not set until this
        // method returns.
        x.view().inject(this, mainView);

        retrofitHelper=RetrofitHelper.getInstance();
        state_lyt = mainView.findViewById(R.id.state_lyt);

        return mainView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showLoadings() {
        // _mActivity is the host activity held by Fragmentation; the dialog is created once and
        // reused.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.show();
    }

    public void cancelLoadings() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(_mActivity);
        loadingDialog.dismiss();
    }

    public void languageChange() {
        isChineseLanguage = !LocaleUtils.isRtl();
    }

    public void showContent() {
        state_lyt.restoreContent();
        state_lyt.setVisibility(View.GONE);
    }

    public void showNoContentLyt() {
        state_lyt.showEmptyState();
        state_lyt.setVisibility(View.VISIBLE);
    }

    public void showNetLyt() {
        state_lyt.showNetErrorState();
        state_lyt.setVisibility(View.VISIBLE);
        // A retry tap while offline only toasts. Online it shows loading and reruns initData,
        // which must then move the overlay out of the loading state.
        state_lyt.setCallBack(view -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.state_no_net));
                return;
            }
            showLoading();
            initData();

        });
    }


    public void showLoading() {
        state_lyt.showLoadingState();
        state_lyt.setVisibility(View.VISIBLE);
    }

    public void startActivityZ(Intent intent) {
        // The host must be a BaseActivity or this cast throws; a null host skips the start.
        BaseActivity activity = (BaseActivity) _mActivity;
        if(activity!=null){
            activity.startActivityZ(intent);
        }
    }


}
