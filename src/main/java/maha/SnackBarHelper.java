package maha;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows short messages as a bar at the end of a screen's layout, and the screen-change animation.
 */
public class SnackBarHelper {

    private static final String BAR_TAG = "snack_bar";
    private static final long SHOW_MILLIS = 3000;

    /** Shows the message in a bar coloured by its style; the bar hides itself after a few seconds. */
    public void showSnackBar(ViewGroup layout, String message, MessageStyle style) {
        // One bar per layout, found by its tag and reused, so repeated messages do not stack.
        TextView bar = layout.findViewWithTag(BAR_TAG);
        if (bar == null) {
            bar = new TextView(layout.getContext());
            bar.setTag(BAR_TAG);
            bar.setTextColor(Color.WHITE);
            int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
            bar.setPadding(padding, padding, padding, padding);
            layout.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bar.setBackgroundColor(ContextCompat.getColor(layout.getContext(), style.backgroundColor));
        bar.setText(message);
        bar.setVisibility(View.VISIBLE);
        final TextView shown = bar;
        bar.postDelayed(() -> {
            // Hides the bar only if the same text still shows, so a newer message keeps its own
            // delay. The same message shown twice can hide early.
            if (message.equals(shown.getText().toString()))
                shown.setVisibility(View.GONE);
        }, SHOW_MILLIS);
    }

    /** The animation between the screen that finished and the one it started. */
    public void animateTransition(Activity activity) {
        // Call this right after startActivity or finish for the animation to apply.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
