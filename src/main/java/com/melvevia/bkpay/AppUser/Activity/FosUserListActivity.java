package com.melvevia.bkpay.AppUser.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class FosUserListActivity extends PlainActivity {
}
