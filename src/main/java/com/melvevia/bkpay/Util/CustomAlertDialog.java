package com.melvevia.bkpay.Util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's confirmation and choice dialogs.
 */
public class CustomAlertDialog {
    Activity mContext;

    public CustomAlertDialog(Activity context) {
        this.mContext = context;
    }

    public void WarningWithCallBack(String message, String title, String positiveText, boolean cancelable, DialogCallBack callBack) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onNegativeClick())
                .show();
    }

    public interface DialogCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }
}
