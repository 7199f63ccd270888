/*
 * Stand-in for the card-reader screen of the Fingpay micro-ATM SDK (com.fingpay.microatmsdk), which
 * can't be had here. It plays the device: it shows the transaction it was given, and "Read card"
 * (android.R.id.button1) answers RESULT_OK with the result extras the SDK returns, from a
 * stand-in card account; "Cancel" (android.R.id.button2) or Back answers RESULT_CANCELED.
 */
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MicroAtmLoginScreen extends Activity {

    /** Balance of the stand-in card's account; withdrawals come off it. */
    private static double cardBalance = 25000.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int type = in.getIntExtra("TYPE", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setText((type == 2 ? "Cash withdrawal " : "Balance enquiry ") + in.getStringExtra("AMOUNT")
                + "\nTxn " + in.getStringExtra("TXN_ID"));
        root.addView(info);
        Button read = new Button(this);
        read.setId(android.R.id.button1);
        read.setText("Read card");
        read.setOnClickListener(v -> readCard());
        root.addView(read);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        setContentView(root);
    }

    private void readCard() {
        Intent in = getIntent();
        int type = in.getIntExtra("TYPE", 0);
        double amount = 0;
        try {
            amount = type == 2 ? Double.parseDouble(in.getStringExtra("AMOUNT")) : 0;
        } catch (RuntimeException e) {
            amount = -1;
        }
        boolean ok = in.getStringExtra("MERCHANT_USERID") != null && in.getStringExtra("MERCHANT_PASSWORD") != null
                && amount >= 0 && amount <= cardBalance;
        String message;
        if (!ok) {
            message = amount > cardBalance ? "Insufficient funds" : "Transaction declined";
            amount = 0;
        } else {
            cardBalance -= amount;
            message = "Transaction successful";
        }
        long now = System.currentTimeMillis();
        Intent result = new Intent()
                .putExtra("TRANS_STATUS", ok)
                .putExtra("MESSAGE", message)
                .putExtra("TRANS_AMOUNT", amount)
                .putExtra("BALANCE_AMOUNT", cardBalance)
                .putExtra("RRN", String.valueOf(now % 1000000000000L))
                .putExtra("TRANS_TYPE", type == 2 ? "WDLS" : "BAL")
                .putExtra("TYPE", type)
                .putExtra("CARD_NAME", "XXXX XXXX XXXX 4321")
                .putExtra("BANK_NAME", "Stand-in Bank")
                .putExtra("CARD_TYPE", "RUPAY")
                .putExtra("TERMINAL_ID", "T" + in.getStringExtra("MERCHANT_USERID"))
                .putExtra("FP_TRANS_ID", "FP" + now)
                .putExtra("TRANS_ID", in.getStringExtra("TXN_ID"));
        setResult(RESULT_OK, result);
        finish();
    }
}
