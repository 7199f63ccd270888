package com.melvevia.bkpay.FundTransactions.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class AddMoneyActivity extends PlainActivity {
}
