/*
 * Gets a single latitude/longitude fix for a caller. It tries, in order: the permission check, an
 * enabled provider, the last known fix, and then live updates on the main looper. When the
 * permission or the location setting is missing, it starts the system request and returns with the
 * callback still stored; the host screen passes the settings result to onActivityResult, which
 * tries again. answer is the only way out. It stops updates, hides the loader and clears the
 * callback before calling it. onPause does the same cleanup and lets the host cancel a pending
 * request.
 */
package com.melvevia.bkpay.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Finds the device's position with Android's LocationManager and answers once with latitude and
 * longitude. Asks for the location permission, or for location to be switched on, when needed.
 */
public class GetLocation {
    /**
     * Request codes the host activity matches in its result callbacks; onActivityResult here
     * reacts only to REQUEST_CHECK_SETTINGS.
     */
    public static final int REQUEST_PERMISSION = 4101, REQUEST_CHECK_SETTINGS = 4102;
    private final Activity mActivity;
    private final CustomLoader loader;
    private final LocationManager mLocationManager;
    /**
     * Kept through the permission and settings detours so a retry can reuse it; answer sets it
     * back to null.
     */
    private LocationCallBack mCallBack;
    private LocationListener mListener;

    public GetLocation(Activity activity, CustomLoader loader) {
        this.mActivity = activity;
        this.loader = loader;
        this.mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocationUpdates(LocationCallBack callBack) {
        mCallBack = callBack;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
            return;
        }
        // GPS wins when both providers are on; null means neither is enabled.
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            Toast.makeText(mActivity, "Please turn on location", Toast.LENGTH_SHORT).show();
            mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
            return;
        }
        // A cached fix of any age is accepted and answered at once, without showing the loader.
        Location last = mLocationManager.getLastKnownLocation(provider);
        if (last != null) {
            answer(last);
            return;
        }
        if (loader != null && !loader.isShowing())
            loader.show();
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                answer(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // A minimum time and distance of 0 ask for every update. Only the first update reaches the
        // caller, because answer removes the listener.
        mLocationManager.requestLocationUpdates(provider, 0, 0, mListener, Looper.getMainLooper());
    }

    private void answer(Location location) {
        // Cleanup and clearing the callback happen before the call, so a callback that starts a
        // new request keeps its new listener and callback.
        onPause();
        LocationCallBack callBack = mCallBack;
        mCallBack = null;
        if (callBack != null)
            callBack.onLocation(location.getLatitude(), location.getLongitude());
    }

    /** Location switched on (or not) in the settings screen: try again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries only if a request is still waiting and a provider is now on; resultCode and data
        // are not read, so the provider state alone decides.
        if (requestCode == REQUEST_CHECK_SETTINGS && mCallBack != null && (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
            startLocationUpdates(mCallBack);
    }

    /** Stops listening; a pending answer is dropped. */
    public void onPause() {
        // The null check makes repeat calls harmless, for example answer followed by the host's
        // own onPause.
        if (mListener != null) {
            mLocationManager.removeUpdates(mListener);
            mListener = null;
        }
        if (loader != null && loader.isShowing())
            loader.dismiss();
    }

    public interface LocationCallBack {
        void onLocation(double latitude, double longitude);
    }
}
