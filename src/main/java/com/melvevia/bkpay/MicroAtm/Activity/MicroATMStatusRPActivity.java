package com.melvevia.bkpay.MicroAtm.Activity;

import com.melvevia.bkpay.Util.ResultActivity;

/** Opened by the dashboard with a finished transaction: shows what it is handed. */
public class MicroATMStatusRPActivity extends ResultActivity {
}
