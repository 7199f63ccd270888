/*
 * Signs the user in and hands over to the dashboard. onCreate first reads any cached login from
 * the preferences; if it has data, it opens HomeDashActivity without the FROM_LOGIN extra and
 * stops before any layout is inflated. Otherwise the button runs signIn. signIn checks both fields
 * and the network, builds a LoginRequest from the typed values and device details, and sends it
 * through ApiUtilMethods.callApi. On success the response is stored as JSON under LoginPref and
 * the dashboard opens with FROM_LOGIN set to true.
 */
package com.melvevia.bkpay.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvevia.bkpay.Api.Request.LoginRequest;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.Dashboard.Activity.HomeDashActivity;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomLoader;

/**
 * The start: signs in with login id and password and opens the dashboard with FROM_LOGIN. When a
 * sign-in is already cached it opens the dashboard straight away, without the extra.
 */
public class LoginActivity extends AppCompatActivity {
    private AppPreferences mAppPreferences;
    private EditText loginId, password;
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        LoginResponse login = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        // Both the response and its data must be present; a stored response without data falls
        // through to the sign-in form.
        if (login != null && login.getData() != null) {
            startActivity(new Intent(this, HomeDashActivity.class));
            finish();
            // The return keeps the rest of onCreate from inflating the form for an activity that
            // is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        loginId = findViewById(R.id.loginId);
        password = findViewById(R.id.password);
        findViewById(R.id.loginBtn).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // The non-short-circuit | runs isEmpty on both fields, so both are marked when both are
        // empty, and the password field, checked last, ends up with focus.
        if (isEmpty(loginId) | isEmpty(password)) {
            return;
        }
        if (!ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            ApiUtilMethods.INSTANCE.NetworkError(this);
            return;
        }
        // The login id is trimmed but the password is sent exactly as typed; isEmpty trims only
        // for its own check.
        LoginRequest request = new LoginRequest(loginId.getText().toString().trim(), password.getText().toString(), ApplicationConstant.INSTANCE.APP_ID,
                ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences), "1.0", ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences));
        ApiUtilMethods.INSTANCE.callApi(this, loader, ApiClient.getClient().create(EndPointInterface.class).Login(request), null, mAppPreferences,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        // The whole response object is serialized with Gson and stored before the
                        // dashboard starts.
                        mAppPreferences.set(ApplicationConstant.INSTANCE.LoginPref, new Gson().toJson(object));
                        startActivity(new Intent(LoginActivity.this, HomeDashActivity.class).putExtra("FROM_LOGIN", true));
                        // finish removes the sign-in screen, so Back from the dashboard does not
                        // return to it.
                        finish();
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
    }

    /** Marks an empty field with the error and focuses it. */
    private boolean isEmpty(EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(getString(R.string.err_empty_field));
            field.requestFocus();
            return true;
        }
        return false;
    }
}
