package com.melvevia.bkpay.Recharge.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recharge and bill payment; opened with the service ("from", "fromId") or, from FASTag, with the
 * operator and vehicle. Only its title is shown.
 */
public class RechargeBillPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getTitle() on the next line returns this text.
        setTitle("Recharge & Bill Payment");
        // The whole screen is one TextView holding the title; no extras are read.
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }
}
