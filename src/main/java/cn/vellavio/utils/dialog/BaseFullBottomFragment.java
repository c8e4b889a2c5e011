/*
 * Shows content in a Material bottom sheet that is sized to the display height minus offset and
 * moved into getDefaultState() when the fragment starts. onStart() finds the sheet container, sets
 * its height, and keeps its BottomSheetBehavior in behavior. dismiss() hides the sheet through
 * that behavior rather than removing the fragment, so it only has an effect after onStart() has
 * found the sheet.
 */
package cn.vellavio.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.vellavio.ime.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseFullBottomFragment extends BottomSheetDialogFragment {

    /**
     * Null until onStart() finds the design_bottom_sheet container.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    public int offset=0;

    @Override
    public void dismiss() {
        // Before onStart(), or when no sheet was found, this does nothing.
        if (getBehavior()!=null)
            getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    public final int getSheetHeight() {
        if (getContext()!=null) {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            if (manager!=null) {
                manager.getDefaultDisplay().getSize(outSize);
                // Example: a display 2340 pixels tall with offset 200 gives a sheet 2140 pixels
                // tall.
                return outSize.y-getOffset();
            }
        }
        // Fallback height used when there is no context or no window manager.
        return 1920;
    }

    public int getOffset() {
        return offset;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        if (getContext() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            // With a context, uses the transparent sheet style; otherwise it falls back to the
            // parent's dialog.
            dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the soft keyboard hidden when the sheet appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the Material library's container that holds the sheet content.
        FrameLayout bottomSheet = d.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Changes the existing params object in place, so the container keeps its coordinator
            // layout params.
            layoutParams.height = getSheetHeight();

            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(getDefaultState());
        }
    }

    public int getDefaultState() {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

}
