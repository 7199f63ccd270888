package com.melvevia.bkpay.CommissionSlab.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class CommissionScreenActivity extends PlainActivity {
}
