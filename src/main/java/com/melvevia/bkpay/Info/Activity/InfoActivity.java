package com.melvevia.bkpay.Info.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class InfoActivity extends PlainActivity {
}
