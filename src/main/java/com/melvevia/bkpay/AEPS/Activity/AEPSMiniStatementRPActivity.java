package com.melvevia.bkpay.AEPS.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class AEPSMiniStatementRPActivity extends PlainActivity {
}
