package com.melvevia.bkpay.AEPS.Activity;

import com.melvevia.bkpay.Util.ResultActivity;

/** Opened by the dashboard with a finished transaction: shows what it is handed. */
public class AEPSStatusRPActivity extends ResultActivity {
}
