package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.garvivo.android.nukegewallpaper.Preferences;

public class Utils {
    /**
     * A random int from 0 to n - 1 other than exclude; an exclude outside that range excludes
     * nothing.
     */
    public static int random(int n, int exclude) {
        int value;
        do {
            value = (int) (Math.random() * n);
        } while (value == exclude);
        return value;
    }

    /**
     * Opens the URL in a new task. Without an app to handle it, nothing happens.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The stored install referrer.
     */
    public static String getReferrer(Context context) {
        return Preferences.getInstance().getInstallReferrer();
    }

    public static boolean isJapanese() {
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
