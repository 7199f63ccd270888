package com.melvevia.bkpay.MicroAtm.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class MicroAtmActivity extends PlainActivity {
}
