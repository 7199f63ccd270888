package com.melvevia.bkpay.Shopping.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop's screen of the signed-in user's cart; a plain screen here.
 */
public class CartDetailActivity extends AppCompatActivity {
}
