package com.melvevia.bkpay.Util;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * The loader shown while a request runs: a dialog holding a progress view.
 */
public class CustomLoader extends android.app.Dialog {

    public CustomLoader(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show(). The caller's theme decides the background behind the progress
        // view.
        setContentView(new ProgressBar(getContext()));
    }
}
