package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.app.AlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import org.garvivo.android.nukegewallpaper.Preferences;

/**
 * The notification ad: NotificationAdLoader decides off the UI thread whether to show it, and
 * showDialog shows it.
 */
public class InterstitialAdLoader {
    final Preferences preferences = Preferences.getInstance();

    public void load(Activity activity) {
        new Thread(new NotificationAdLoader(this, activity)).start();
    }

    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Returns the trimmed body of a GET, or null on any failure.
     */
    String downloadText(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            return InterstitialAd.readStream(connection.getInputStream()).trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The positive button opens the store page of packageName.
     */
    void showDialog(Activity activity, String message, String packageName) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new MarketOpenListener(this, packageName, activity))
                .show();
    }
}
