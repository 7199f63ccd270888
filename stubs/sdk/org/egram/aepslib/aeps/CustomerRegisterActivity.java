/*
 * Stand-in for the eGram AEPS SDK's customer registration screen, which no registry serves. Its
 * launch intent carries the customer's mobile ("edit_mobile_verify") and "TransactionType"; submit
 * posts the mobile and name to the AEPS server (the stand-in server, at the
 * address of the system property bkpay.server) and hands the answer to maha.CustomerRegisterCallback.
 */
package org.egram.aepslib.aeps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.melvevia.bkpay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import maha.ApiResponse;
import maha.CustomerRegisterCallback;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class CustomerRegisterActivity extends Activity {

    interface RegisterService {
        @POST("App/AepsCustomerRegister")
        Call<ArrayList<ApiResponse>> register(@Body Map<String, String> body);
    }

    private ViewGroup snackBarLayout;
    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_customer_register);
        snackBarLayout = findViewById(R.id.aepsRegisterLayout);
        nameField = findViewById(R.id.aepsCustomerName);
        findViewById(R.id.aepsRegisterSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(new ProgressBar(this));
        dialog.setCancelable(false);
        dialog.show();
        Map<String, String> body = new HashMap<>();
        body.put("Mobile", getIntent().getStringExtra("edit_mobile_verify"));
        body.put("Name", nameField.getText().toString().trim().replaceAll(" +", " "));
        new Retrofit.Builder()
                .baseUrl(System.getProperty("bkpay.server", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build().create(RegisterService.class)
                .register(body).enqueue(new CustomerRegisterCallback(this, dialog));
    }

    public static ViewGroup getSnackBarLayout(CustomerRegisterActivity activity) {
        return activity.snackBarLayout;
    }

    public static Context getContext(CustomerRegisterActivity activity) {
        return activity;
    }

    public static EditText getNameField(CustomerRegisterActivity activity) {
        return activity.nameField;
    }
}
