/*
 * Gets the camera and storage permissions for a caller that waits on its result. When both are
 * already held it returns RESULT_OK at once; otherwise it requests them and finishes after the
 * system dialog answers.
 */
package com.melvevia.bkpay.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the camera and storage permissions and finishes with RESULT_OK once both are granted,
 * RESULT_CANCELED otherwise.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (granted()) {
            setResult(RESULT_OK);
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result comes from checking the permissions again rather than from grantResults, so a
        // cancelled request that returns empty arrays yields RESULT_CANCELED.
        setResult(granted() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
