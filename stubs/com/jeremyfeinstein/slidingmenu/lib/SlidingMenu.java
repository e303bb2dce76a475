// Stand-in for the SlidingMenu library (not served by any registry here): a view that the window
// holds over the activity's content; toggle() shows or hides the menu inflated into it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int SLIDING_WINDOW = 0;

    private int behindOffset;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public SlidingMenu(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }

    /** The menu slides in from the left, the one mode there is here. */
    public void setMode(int mode) {
    }

    public void setBehindOffset(int offset) {
        // Only applies to menus set later; the library applies it at once.
        behindOffset = offset;
    }

    public void setFadeDegree(float degree) {
        // A fixed dim backdrop; the library fades it while sliding.
        setBackgroundColor(Color.argb((int) (255 * degree), 0, 0, 0));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Leaves behindOffset of the content showing beside the menu. */
    public void setMenu(int layout) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        addView(LayoutInflater.from(getContext()).inflate(layout, this, false), params);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void toggle() {
        boolean open = getVisibility() != VISIBLE;
        setVisibility(open ? VISIBLE : GONE);
        if (open && openListener != null)
            openListener.onOpen();
        if (!open && closeListener != null)
            closeListener.onClose();
    }
}
