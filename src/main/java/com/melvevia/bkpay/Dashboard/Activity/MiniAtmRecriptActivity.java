package com.melvevia.bkpay.Dashboard.Activity;

import com.melvevia.bkpay.Util.ResultActivity;

/** Opened by the dashboard with a finished transaction: shows what it is handed. */
public class MiniAtmRecriptActivity extends ResultActivity {
}
