package com.melvevia.bkpay.Shopping.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop's screen of the delivery addresses; a plain screen here.
 */
public class AddressListActivity extends AppCompatActivity {
}
