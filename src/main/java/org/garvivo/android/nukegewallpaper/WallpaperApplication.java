/*
 * Application subclass whose onCreate prepares the app-wide singletons, the notification channel
 * and the reminder alarm before any activity starts. It also keeps a static reference to itself.
 */
package org.garvivo.android.nukegewallpaper;

import android.app.Application;

import org.garvivo.android.nukegewallpaper.util.AnalyticsTracker;
import org.garvivo.android.nukegewallpaper.util.VoicePlayer;

public class WallpaperApplication extends Application {
    private static WallpaperApplication instance;
    
    private void scheduleReminder() {
    	AlarmHelper.scheduleLocalPush(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Stores the running Application in a static field, which lives as long as the process.
        instance = this;

        // Preferences is initialised before everything else, because its accessors throw until
        // init has run.
        Preferences.getInstance().init(getApplicationContext());
        KisekaeCatalog.getInstance().init();
        VoicePlayer.getInstance().load(getApplicationContext());
        
        // The channel is created before any local push can be shown.
        Notifications.createNotificationChannel(getApplicationContext());
        // Runs on every process start, so the reminder is rescheduled for three days after the
        // latest start.
        scheduleReminder();
        
        AnalyticsTracker.getInstance().init(getApplicationContext());
    }

    @Override
	public void onTerminate() {
    	super.onTerminate();
	}
}
