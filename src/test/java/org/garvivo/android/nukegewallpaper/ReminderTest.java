/*
 * Checks that app startup scheduled exactly one alarm, about three days ahead. Firing that alarm
 * must post notification 3, titled with local_push_message. Starting the main activity must then
 * remove that notification and still leave exactly one alarm, not two.
 */
package org.garvivo.android.nukegewallpaper;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.text.format.DateUtils;

import org.garvivo.android.nukegewallpaper.activity.WallpaperMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void reminderAlarmPostsTheNotificationAndAResumeClearsIt() {
        WallpaperApplication app = (WallpaperApplication) RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Relies on the application itself scheduling the alarm at startup; the test schedules
        // nothing.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long inThreeDays = System.currentTimeMillis() + 3 * DateUtils.DAY_IN_MILLIS;
        // Allows up to one minute between the time the alarm was scheduled and the time read here.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - inThreeDays) < 60_000L);

        alarms.fireAlarm(alarm);
        // Firing the alarm only queues the broadcast; running due main-looper tasks delivers it to
        // the receiver.
        TestSupport.idle(0);
        // 3 is the notification id the test expects the reminder to use.
        Notification notification = shadowOf(notifications).getNotification(3);
        assertEquals(app.getString(R.string.local_push_message),
                notification.extras.getString(Notification.EXTRA_TITLE));

        // After startup, the check below requires that notification 3 has been cancelled and the
        // alarm replaced, not added to.
        Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        assertNull(shadowOf(notifications).getNotification(3));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
