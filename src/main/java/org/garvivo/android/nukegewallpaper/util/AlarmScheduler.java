/*
 * Schedules and cancels alarms through AlarmManager, choosing the most exact call that the
 * device's API level supports.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class AlarmScheduler {
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void schedule(int type, long triggerAtMillis, PendingIntent intent) {
        // API 23 and above use setExactAndAllowWhileIdle so the alarm fires even in idle mode, API
        // 19 to 22 use setExact, and older versions use set, which was already exact before API
        // 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.alarmManager.setExact(type, triggerAtMillis, intent);
        } else {
            this.alarmManager.set(type, triggerAtMillis, intent);
        }
    }

    /**
     * Cancels any alarm whose PendingIntent matches the given one.
     */
    public void cancel(PendingIntent intent) {
        this.alarmManager.cancel(intent);
    }
}
