package com.melvevia.bkpay.Recharge.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class RechargeProviderActivity extends PlainActivity {
}
