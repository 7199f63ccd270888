/*
 * Opens a screen whose content is a single AppUserListFragment, built from the cached login and
 * balance and placed in R.id.container; the up arrow closes the screen.
 */
package com.melvevia.bkpay.AppUser.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.AppUser.Fragment.AppUserListFragment;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;

/**
 * Hosts AppUserListFragment under the title the dashboard passes: the signed-in user's users of the
 * role below theirs, with the cached sign-in and balance.
 */
public class AppUserListNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_user_list_new);
        setTitle(getIntent().getStringExtra("Title"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and adding it here as well would stack a second copy.
        if (savedInstanceState == null) {
            AppPreferences mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            LoginResponse mLoginResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            BalanceResponse mBalanceResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            Bundle args = new Bundle();
            args.putParcelable("LoginResponse", mLoginResponse);
            // A missing cached balance passes null instead of failing; the login, by contrast, is
            // dereferenced directly and must already be cached.
            args.putParcelable("BalanceData", mBalanceResponse == null ? null : mBalanceResponse.getBalanceData());
            // The fragment receives the role id minus one, e.g. roleID 3 gives Id 2.
            args.putInt("Id", mLoginResponse.getData().getRoleID() - 1);
            AppUserListFragment fragment = new AppUserListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() returns to whichever screen launched this one; returning true marks the up
        // press as handled.
        finish();
        return true;
    }
}
