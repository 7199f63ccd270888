/*
 * Stores app values in two private SharedPreferences files: set and the plain getters use the main
 * file, while setNonRemoval and getNonRemovalString use the second one. clear empties only the
 * main file. Writes use apply, so later reads in the process see the value at once while the disk
 * write happens in the background. The getters return "", 0 or false for a missing key, which
 * cannot be told apart from a stored value equal to that default.
 */
package com.melvevia.bkpay.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values. Values set with setNonRemoval live in a store of their own, which a
 * sign-out's clear() leaves alone.
 */
public class AppPreferences {
    private final SharedPreferences mPreferences;
    private final SharedPreferences mNonRemovalPreferences;

    public AppPreferences(Context context) {
        mPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        mNonRemovalPreferences = context.getSharedPreferences("AppPreferencesNonRemoval", Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void set(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setNonRemoval(String key, String value) {
        mNonRemovalPreferences.edit().putString(key, value).apply();
    }

    public String getNonRemovalString(String key) {
        return mNonRemovalPreferences.getString(key, "");
    }

    /**
     * Only the main file is emptied; values stored with setNonRemoval remain.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
