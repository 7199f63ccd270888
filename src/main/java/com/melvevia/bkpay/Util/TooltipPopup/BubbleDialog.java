/*
 * Wraps any content view in a padded FrameLayout inside a titleless dialog with a transparent
 * background. On show, it places the window's top edge at the bottom edge of the tapped view.
 * Callers set the content with addContentView and the anchor with setClickedView before calling
 * show. Without an anchor, the window keeps its default position.
 */
package com.melvevia.bkpay.Util.TooltipPopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog shown as a bubble just below the view that was tapped.
 */
public class BubbleDialog extends Dialog {
    private final FrameLayout mBubbleLayout;
    private View mClickedView;
    private boolean mCalBar = true;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBubbleLayout = new FrameLayout(context);
        // 8dp converted to pixels; at density 2.0 this is 16px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mBubbleLayout.setPadding(pad, pad, pad, pad);
        setContentView(mBubbleLayout);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addContentView(View view) {
        // Replaces the content instead of adding to it, so only the latest view is shown.
        mBubbleLayout.removeAllViews();
        mBubbleLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setClickedView(View view) {
        mClickedView = view;
    }

    /** Whether the status bar height is taken off the position (the window is laid out below it). */
    public void calBar(boolean calBar) {
        mCalBar = calBar;
    }

    public void setBubbleLayoutBackgroundColor(int color) {
        mBubbleLayout.setBackgroundColor(color);
    }

    @Override
    public void show() {
        if (mClickedView != null && getWindow() != null) {
            int[] location = new int[2];
            mClickedView.getLocationOnScreen(location);
            // Uses screen coordinates: a view at y=300 that is 100px tall gives y=400.
            int y = location[1] + mClickedView.getHeight();
            if (mCalBar) {
                // An id of 0 means the platform has no such resource, and no offset is taken. With
                // a 72px bar, the 400 above becomes 328.
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0)
                    y -= getContext().getResources().getDimensionPixelSize(id);
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // TOP|START makes x and y offsets from the top-left corner; x=0 pins the bubble to the
            // start edge.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 0;
            params.y = y;
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
