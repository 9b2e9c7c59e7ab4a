package org.garvivo.android.nukegewallpaper;

import android.content.Context;

/**
 * Runs each time the main screen comes to the front.
 */
public class ResumeTasks {
    /**
     * Clears the reminder notification and moves the reminder three days on from now.
     */
    public static void run(Context context) {
        Notifications.cancelNotification(context);
        AlarmHelper.cancelLocalPush(context);
        AlarmHelper.scheduleLocalPush(context);
    }
}
