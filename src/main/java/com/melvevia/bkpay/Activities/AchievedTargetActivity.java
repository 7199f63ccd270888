package com.melvevia.bkpay.Activities;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class AchievedTargetActivity extends PlainActivity {
}
