package com.melvevia.bkpay.PSA.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class PanApplicationActivity extends PlainActivity {
}
