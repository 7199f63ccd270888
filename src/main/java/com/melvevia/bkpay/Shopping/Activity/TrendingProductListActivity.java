package com.melvevia.bkpay.Shopping.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shop's screen of a full product list (extras "Trending", "Title"); a plain screen here.
 */
public class TrendingProductListActivity extends AppCompatActivity {
}
