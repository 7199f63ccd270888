/*
 * Stand-in for the RoundPay EMoney SDK's sign-in screen (a vendor SDK no registry serves): a plain screen
 * that shows its title.
 */
package com.roundpay.emoneylib;

import com.melvevia.bkpay.Util.PlainActivity;

public class EMoneyLoginActivity extends PlainActivity {
}
