package com.melvevia.bkpay.Reports.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class UserDayBookActivity extends PlainActivity {
}
