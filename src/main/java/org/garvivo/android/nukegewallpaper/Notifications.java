/*
 * Manages the single local-push notification. It registers the notification channel that the
 * notification posts to, builds and shows the notification, and removes it again. The channel must
 * exist on Android O and later before showLocalPushNotification is called, and
 * WallpaperApplication creates it at startup. Showing and cancelling both use id 3, so
 * cancelNotification removes exactly what showLocalPushNotification posted.
 */
package org.garvivo.android.nukegewallpaper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.garvivo.android.nukegewallpaper.activity.WallpaperMainActivity;

public class Notifications {
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 3 is the id of the local push notification
        notificationManager.cancel(3);
    }

    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26 (O). On older versions this method does
        // nothing, and the builder's channel id is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id "channel_id" must match the one passed to NotificationCompat.Builder in
            // showLocalPushNotification. Otherwise the notification is not shown on O and later.
            NotificationChannel channel = new NotificationChannel(
                    "channel_id",
                    context.getString(R.string.notification_channel_name),
                    importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(true);

            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showLocalPushNotification(Context context) {
        // Tapping the notification opens WallpaperMainActivity with the action
        // "action_local_push", so that activity can tell it was launched from this push.
        Intent intent = new Intent(context, WallpaperMainActivity.class);
        intent.setAction("action_local_push");

        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent for the same intent, so each
        // notification carries a fresh one.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String text = context.getString(R.string.local_push_message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id");
        builder.setContentIntent(pending);
        builder.setTicker(text);
        builder.setContentTitle(text);
        builder.setContentText(context.getString(R.string.local_push_message_text));
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setNumber(2);
        builder.setSmallIcon(R.drawable.img_gacha_notification);
        // The large icon is decoded from the app icon resource each time a notification is shown.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        builder.setLargeIcon(bitmap);

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(3, notification);
    }
}
