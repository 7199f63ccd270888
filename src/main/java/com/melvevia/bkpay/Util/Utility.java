/*
 * Stateless helpers held on a single enum instance; none of them share state.
 */
package com.melvevia.bkpay.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Small helpers: amounts, files, the clipboard and installed apps.
 */
public enum Utility {
    INSTANCE;

    public String formatedAmountWithOutRupees(String amount) {
        try {
            // Keeps up to two decimals, drops trailing zeros, and uses the default locale's
            // separators, so "1500.50" becomes "1,500.5". Text that is not a number, or null, is
            // returned unchanged.
            return new DecimalFormat("#,##,##0.##").format(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    public String formatedAmountWithRupees(String amount) {
        return "\u20B9 " + formatedAmountWithOutRupees(amount);
    }

    public byte[] fullyReadFileToBytes(File file) throws IOException {
        // The array is sized from the file's length at the time of the call.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so the loop continues. If the stream ends
            // early, the rest of the array stays zero.
            while (read < bytes.length) {
                int n = input.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return bytes;
    }

    public void setClipboard(Context context, String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
    }

    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags of 0 are enough because only existence matters; the lookup throws when the
            // package is not installed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
