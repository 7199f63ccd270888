/*
 * Stand-in for the egram AEPS SDK's dashboard screen (a vendor SDK no registry serves): a plain screen
 * that shows its title.
 */
package org.egram.aepslib;

import com.melvevia.bkpay.Util.PlainActivity;

public class DashboardActivity extends PlainActivity {
}
