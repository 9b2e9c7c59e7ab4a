package org.garvivo.android.nukegewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm that AlarmHelper schedules and posts the reminder notification.
 */
public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Notifications.showLocalPushNotification(context);
    }
}
