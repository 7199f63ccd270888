package com.melvevia.bkpay.MoveToWallet.Activity;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class MoveToWalletActivity extends PlainActivity {
}
