package com.melvevia.bkpay.Shopping.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop's screen of one product's details (extras "ProductId", "ProductDetailId"); a plain screen here.
 */
public class ProductDetailsActivity extends AppCompatActivity {
}
