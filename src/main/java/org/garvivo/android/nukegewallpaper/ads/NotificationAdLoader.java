/*
 * Runnable that decides whether to show a promotion dialog for another app. It skips the first
 * three runs, fetches a "###"-separated text at most once a day and caches it in preferences. It
 * shows each promotion id only once, and only when the promoted package is not installed. When a
 * promotion qualifies, handleMessage fills message and packageName, and ShowAdRunnable then reads
 * them on the UI thread.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;

import org.garvivo.android.nukegewallpaper.util.AsyncTasks;
import org.garvivo.android.nukegewallpaper.util.Utils;

class NotificationAdLoader implements Runnable {
    String message;
    String packageName;
    final Activity activity;
    final InterstitialAdLoader interstitialLoader;

    NotificationAdLoader(InterstitialAdLoader interstitialLoader, Activity activity)
    {
        this.interstitialLoader = interstitialLoader;
        this.activity = activity;
        message = "";
        packageName = "";
    }

    // Fields: [0] id, [1] package name, [4]/[5] message depending on the language
    private boolean handleMessage(String html, Activity activity) {
        // A null download result means nothing is shown.
        if(html == null)
        {
            return false;
        }
        
        // The text must split into exactly 6 fields. Otherwise nothing is shown.
        String[] values = TextUtils.split(html, "###");
        if(values == null)
        {
            return false;
        }
        
        if(values.length != 6)
        {
            return false;
        }
        // An id that does not parse becomes -1. With the default stored value of 0, that id is
        // rejected.
        int id = InterstitialAdLoader.parseInt(values[0], -1);
        int peronedId = interstitialLoader.preferences.getInt("pref_peroned_id", 0);
        if (id <= peronedId) {
            return false;
        }
        // The id is recorded before the install check, so each promotion id is considered at most
        // once, even when its app is already installed.
        interstitialLoader.preferences.putInt("pref_peroned_id", id);

        if (!InterstitialAd.isAppInstalled(activity, values[1])) {
            message = Utils.isJapanese() ? values[4] : values[5];
            packageName = values[1];
            return true;
        }
        return false;
    }

    /**
     * Only from the fourth run does the fetch or show logic run. Stored counts 0, 1 and 2 each
     * become 1, 2 and 3 followed by a return, and a read of 3 continues.
     */
    @Override
    public void run() {
        String html;
        boolean shouldGetHtml = false;

        int launchCount = interstitialLoader.preferences.getInt("pref_peron_launch_count", 0);
        if (launchCount < 3) {
            interstitialLoader.preferences.putInt("pref_peron_launch_count", ++launchCount);
            return;
        }

        final long lastGetTime = interstitialLoader.preferences.getLong("pref_peron_get_time", 0L);

        final long now = System.currentTimeMillis();
        // Math.abs also triggers a fetch when the clock has moved backwards by more than a day.
        // The time is saved before downloading, so a failed download also waits a full day.
        if (Math.abs(lastGetTime - now) > DateUtils.DAY_IN_MILLIS) {
            shouldGetHtml = true;
            interstitialLoader.preferences.putLong("pref_peron_get_time", now);
        }
        
        if(shouldGetHtml)
        {
            String packageName = activity.getPackageName();
            // Example: org.garvivo.android.nukegewallpaper gives shortName "nukegewallpaper".
            String shortName = packageName.substring(packageName.lastIndexOf(".") + 1);
            String url = "https://apps.example/lite/notification_ad/" + shortName + ".txt";
            html = interstitialLoader.downloadText(url);
            // The latest download, whatever it contains, replaces the cached text.
            interstitialLoader.preferences.putString("pref_peron", html);
        }
        else
        {
            // Between fetches, the cached text is used again. An already-recorded id is then
            // rejected by handleMessage.
            html = interstitialLoader.preferences.getString("pref_peron", "");
        }

        if(handleMessage(html, activity))
        {
            // The dialog is shown through the UI thread, since it touches views.
            AsyncTasks.runOnUiThread(new ShowAdRunnable(this));
        }
    }
}
