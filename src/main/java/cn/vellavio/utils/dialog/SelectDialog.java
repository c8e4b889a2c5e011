/*
 * Shows a bottom-sheet picker that lists items of T, takes its title from a callback, filters the
 * list from two edit fields through SearchHelper, and passes a tapped item to the callback before
 * closing. Callers assign items, itemMap, callback and adapter (with its dialog field) before
 * onCreateView, because initHeader, initView and the adapter read them. onStart() switches between
 * a search layout, shown while collapsed or dragging, and a button-bar layout, shown while
 * expanded, copying the query between the two edit fields. Paging through callback.loadMore is
 * turned off while filtering and turned back on when the query is cleared, if the load-more footer
 * was present before filtering.
 */
package cn.vellavio.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.DialogSelectBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ClickObservables;
import unnamed.SearchHelper;
import unnamed.ThrowingConsumer;

@SuppressLint("ValidFragment")
public class SelectDialog<T> extends BaseFullBottomFragment {

    public DialogSelectBinding binding;
    public SelectDialogAdapter adapter;
    /**
     * The full list, shown again whenever the query becomes empty.
     */
    public List<T> items;
    /**
     * Keys are the strings SearchHelper matches against; onSearch maps matched keys back to their
     * items.
     */
    public LinkedHashMap<String,T> itemMap;
    public SelectDialogCallback callback;
    public AppCompatTextView titleView;

    public interface SelectDialogCallback<T> {

        void loadMore(SelectDialog dialog, SelectDialog.SelectDialogAdapter adapter);

        void onItemClick(T t);

        String getLabel(T t);

        String getTitle();

    }

    public void dismiss() {
        // super hides the sheet through its behavior; dismissAllowingStateLoss then removes the
        // fragment even if its state was already saved.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    public final void initView(){

        binding.recyclerView.setAdapter(adapter);
        // Asks for more data when two items remain before the end of the list.
        adapter.setPreLoadNumber(2);

        SearchHelper.OnSearchListener<T> filterCallback=new SearchHelper.OnSearchListener<T>(){
            // Paging state from before the current filtering started; null while not filtering.
            private Boolean pagingBeforeFilter;
            @Override
            public void onSearch(EditText editText, LinkedHashMap<String, T> t, List<String> list) {
                // Turns matched keys into items in the order given; a key missing from the map
                // adds null.
                List _t=new ArrayList();
                for (String cde:list) {
                    _t.add(t.get(cde));
                }
                // Recorded only on the first call of a filtering session, because later calls
                // would see the footer that the lines below remove.
                if (pagingBeforeFilter == null) {
                    pagingBeforeFilter = (adapter.getLoadMoreViewCount() == 1);
                }
                boolean hasMoreView= pagingBeforeFilter;
                // Paging is switched off while filtering, and loadMoreEnd(true) hides the footer.
                adapter.setOnLoadMoreListener(null, binding.recyclerView);
                adapter.loadMoreEnd(true);

                // An empty query restores the full list, clears the recorded state so the next
                // search records it again, and reinstalls the listener that forwards to
                // callback.loadMore if paging was on before.
                if ( TextUtils.isEmpty(editText.getText().toString())) {
                    _t=items;
                    pagingBeforeFilter = null;
                    if (hasMoreView) {
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                if (callback != null)
                                    callback.loadMore(SelectDialog.this, SelectDialog.this.adapter);
                            }
                        }, binding.recyclerView);
                    }
                }else {
                    if (list==null || list.size()<=0){
                        // No matches: setNewData(null), which BaseQuickAdapter treats as an empty
                        // list.
                        _t=null;
                    }
                }
                adapter.setNewData(_t);
            }
        };
        // Both fields share one listener, and so one recorded paging state, so either field
        // filters the same list.
        SearchHelper.getInstance().bind(binding.searchEdit,itemMap,filterCallback);
        SearchHelper.getInstance().bind(binding.inputEdit,itemMap,filterCallback);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        if (getContext() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; binding must exist before initHeader and initView run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_select, null, false);
        initHeader(binding.getRoot());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on super.onStart() having set behavior; if no sheet was found, getBehavior()
        // returns null and this throws.
        getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    // Covers both dismiss() and a swipe down, so the fragment is removed once the
                    // sheet hides.
                    dismiss();
                }else if (newState == BottomSheetBehavior.STATE_EXPANDED){//展开

                    if (binding!=null) {
                        binding.buttonBar.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.GONE);
                        // Carries the query over so the newly shown field holds the same text.
                        binding.inputEdit.setText(binding.searchEdit.getText().toString());
                    }

                }else if (newState == BottomSheetBehavior.STATE_DRAGGING || newState==BottomSheetBehavior.STATE_COLLAPSED){

                    if (binding!=null) {
                        binding.buttonBar.setVisibility(View.GONE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.searchEdit.setText(binding.inputEdit.getText().toString());
                    }


                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    @Override
    public int getDefaultState() {
        // Opens collapsed, so the search layout shows first.
        return BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * Declared as an inner class, so it uses the dialog's own item type T.
     */
    public class SelectDialogAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        /**
         * Must be set by the caller, because convert reads dialog.callback and calls
         * dialog.dismiss().
         */
        public SelectDialog dialog;

        protected SelectDialogAdapter() {
            super(0);
        }

        @Override
        public void convert(final BaseViewHolder helper, final T item) {
            if (dialog.callback!=null) {
                // With no callback, the label keeps whatever text the layout gives it.
                helper.setText(R.id.tv_name, dialog.callback.getLabel(item));
            }
            ClickObservables.clicks(helper.getView(R.id.tv_name)).subscribe(new ThrowingConsumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    if (dialog.callback != null) {
                        dialog.callback.onItemClick(item);
                    }
                    // Closes the dialog after the tap whether or not a callback is set.
                    dialog.dismiss();
                }
            });

        }
    }

    public final void initHeader(View layout) {
        titleView=layout.findViewById(R.id.header_nomal_tool_bar_title);
        AppCompatImageView imgBack=layout.findViewById(R.id.header_nomal_tool_bar_icon_pre);
        // With no callback, the title view keeps its layout text.
        if (callback!=null)
            titleView.setText(callback.getTitle());
        ClickObservables.clicks(imgBack).subscribe(new ThrowingConsumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The back icon closes the sheet through the same dismiss() path as a selection.
                dismiss();
            }
        });

    }

}
