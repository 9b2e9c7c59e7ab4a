/*
 * Schedules and cancels a single local-push broadcast alarm through AlarmScheduler, set for three
 * days after the call. Both operations build the same PendingIntent, with the same action, package
 * and request code 0, so a cancel matches what was scheduled.
 */
package org.garvivo.android.nukegewallpaper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import org.garvivo.android.nukegewallpaper.util.AlarmScheduler;

public class AlarmHelper {
	public static void cancelLocalPush(Context context) {
		AlarmScheduler scheduler = new AlarmScheduler(context);
		scheduler.cancel(createLocalPushIntent(context));
	}
	
	public static void scheduleLocalPush(Context context) {
        // Three days equals 3 × 86,400,000 = 259,200,000 ms, added to the current wall-clock time.
        long startTime = System.currentTimeMillis() + (DateUtils.DAY_IN_MILLIS * 3);
        AlarmScheduler scheduler = new AlarmScheduler(context);
        scheduler.schedule(0, startTime, createLocalPushIntent(context));
	}

    private static PendingIntent createLocalPushIntent(Context context) {
        Intent pushIntent = new Intent();
        pushIntent.setAction("org.garvivo.android.nukegewallpaper.alarm.ALARM_LOCALPUSH");
        pushIntent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and does not create a second one.
        // setPackage above limits delivery to this app's own receivers.
        return PendingIntent.getBroadcast(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
