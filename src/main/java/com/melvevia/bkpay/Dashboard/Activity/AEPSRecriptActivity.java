package com.melvevia.bkpay.Dashboard.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class AEPSRecriptActivity extends PlainActivity {
}
