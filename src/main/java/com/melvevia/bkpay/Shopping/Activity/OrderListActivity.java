package com.melvevia.bkpay.Shopping.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop's screen of the orders; a plain screen here.
 */
public class OrderListActivity extends AppCompatActivity {
}
