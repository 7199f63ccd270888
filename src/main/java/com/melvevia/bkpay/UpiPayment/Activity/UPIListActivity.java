package com.melvevia.bkpay.UpiPayment.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class UPIListActivity extends PlainActivity {
}
