package com.melvevia.bkpay.Notification;

import com.melvevia.bkpay.Util.PlainActivity;

/** Plain screen opened from the dashboard: shows its title. */
public class NotificationListActivity extends PlainActivity {
}
