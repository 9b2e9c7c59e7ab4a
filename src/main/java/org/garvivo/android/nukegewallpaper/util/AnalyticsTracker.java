/*
 * Singleton wrapper around FirebaseAnalytics. init must be called first: it creates the Firebase
 * instance and records the install referrer from Preferences as a user property. Each log method
 * wraps one key-value pair in a Bundle and sends it under a fixed event name: background, click or
 * view.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.garvivo.android.nukegewallpaper.Preferences;

public class AnalyticsTracker {
    /**
     * Created eagerly, so getInstance always returns the same object even without its lock.
     */
    private static AnalyticsTracker instance = new AnalyticsTracker();
    /**
     * Stays null until init, so logging or setting a property before init dereferences null.
     */
    private FirebaseAnalytics firebase;

    protected AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        return instance;
    }

    private void logEvent(String name, Bundle params) {
        this.firebase.logEvent(name, params);
    }

    public void init(Context context) {
        this.firebase = FirebaseAnalytics.getInstance(context);

        // Runs right after the Firebase instance exists, so the referrer is set on every init.
        setUserProperty("install_referrer", Preferences.getInstance().getInstallReferrer());
    }

    public void logBackground(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEvent("background", bundle);
    }

    public void logClick(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEvent("click", bundle);
    }

    public void logView(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEvent("view", bundle);
    }

    public void setUserProperty(String key, String value) {
        this.firebase.setUserProperty(key, value);
    }
}
