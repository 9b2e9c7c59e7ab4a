package org.garvivo.android.nukegewallpaper.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.garvivo.android.nukegewallpaper.Preferences;

/**
 * Eager singleton; init must run before any log or setUserProperty call, because firebase stays
 * null until then.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance = new AnalyticsTracker();
    private FirebaseAnalytics firebase;

    protected AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        return instance;
    }

    private void logEvent(String paramString, Bundle paramBundle) {
        this.firebase.logEvent(paramString, paramBundle);
    }

    public void init(Context paramContext) {
        this.firebase = FirebaseAnalytics.getInstance(paramContext);

        // The install referrer is attached as a user property as soon as analytics starts.
        setUserProperty("install_referrer", Preferences.getInstance().getInstallReferrer());
    }

    /**
     * Each log method sends one event with a single string parameter; for example
     * logClick("button", "info") sends a click event with button=info.
     */
    public void logBackground(String paramString1, String paramString2) {
        Bundle localBundle = new Bundle();
        localBundle.putString(paramString1, paramString2);
        logEvent("background", localBundle);
    }

    public void logClick(String paramString1, String paramString2) {
        Bundle localBundle = new Bundle();
        localBundle.putString(paramString1, paramString2);
        logEvent("click", localBundle);
    }

    public void logView(String paramString1, String paramString2) {
        Bundle localBundle = new Bundle();
        localBundle.putString(paramString1, paramString2);
        logEvent("view", localBundle);
    }

    public void setUserProperty(String paramString1, String paramString2) {
        this.firebase.setUserProperty(paramString1, paramString2);
    }
}
