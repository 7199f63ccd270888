package maha;

import com.melvevia.bkpay.R;

/**
 * How a snack bar message looks: each style names the background colour of the bar.
 */
public enum MessageStyle {
    ERROR(R.color.aeps_snack_error);

    /**
     * A colour resource id, not a colour; resolve it with ContextCompat.getColor.
     */
    public final int backgroundColor;

    MessageStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
