package com.melvevia.bkpay.DthSubscription.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class DthSubscriptionActivity extends PlainActivity {
}
