package com.melvevia.bkpay.Paynear.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class PaynearActivationActivity extends PlainActivity {
}
