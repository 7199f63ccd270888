package com.melvevia.bkpay.Util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for a numeric PIN or OTP; the layout sets its length and input type.
 */
public class PinEntryEditText extends AppCompatEditText {
    public PinEntryEditText(Context context) {
        super(context);
    }

    /**
     * Used when inflated from a layout; the three-argument form also applies a default style
     * attribute.
     */
    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
