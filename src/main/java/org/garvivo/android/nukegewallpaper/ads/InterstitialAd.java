/*
 * Chooses the ad to show. loadInterstitial refreshes a text list from a server at most every
 * twelve hours and keeps it in Preferences. It then takes the first line with exactly five comma
 * fields that is not an "app" entry for an installed package. The last path segment of that line's
 * fifth field names a PNG under the app's files directory, which is read if present or downloaded
 * and written otherwise. The chosen fields and bitmap stay in adInfo and bitmap for showAd, and
 * built-in defaults are used when no line qualifies. All network and file work runs on the calling
 * thread.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.AsyncTasks;

public class InterstitialAd {

    /**
     * The five fields of the chosen line: [0] is the kind, where "app" lines are checked against
     * the package in [3], and [4] is the image URL. It is null until loadInterstitial runs.
     */
    String[] adInfo = null;

    /**
     * Null when the image could not be read or downloaded, or when the defaults are in use.
     */
    Bitmap bitmap = null;

    /**
     * Any failure while connecting or reading returns null. Only a decoded bitmap is written to
     * the cache, and write errors are ignored, so the bitmap is still returned.
     */
    private static Bitmap downloadBitmap(Context context, String urlString, String fileName) {
        InputStream is = null;
        Bitmap bitmap;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
            is = connection.getInputStream();
            // decodeStream returns null when the body is not an image, which skips the cache write
            // below.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                File file = new File(getFilePath(context, fileName));
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception ignored) {
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns null when the connection cannot be made. A failed read also leaves result null, so
     * callers treat both cases the same way.
     */
    private static String fetchSettings() {
        HttpURLConnection connection;
        try {
            URL url = new URL("https://wallpaper-maker.example/lite/battery_popup/setting2.txt");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String result = null;
        try {
            // trim drops the final newline that readStream appends, plus any surrounding
            // whitespace.
            result = readStream(connection.getInputStream()).trim();
        } catch (IllegalStateException e) {
        } catch (IOException e) {
        }
        return result;
    }

    private static String getFilePath(Context context, String fileName) {
        // For fileName "banner.png" this gives the files directory + "/interstitial/banner.png".
        return getCacheDir(context) + '/' + fileName;
    }

    static String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            // Every line ends in "\n", including the last one. "a\r\nb" becomes "a\nb\n", so line
            // endings are normalised.
            sb.append(line + "\n");
        }
        br.close();
        return sb.toString();
    }

    private void loadAd(Context context, String[] info, int index) {
        adInfo = info;

        // For "x/y/banner.png" the tokens end in "banner.png", which serves as the cache file
        // name.
        String[] tokens = adInfo[4].split("/");
        if (tokens != null) {
            String fileName = tokens[tokens.length - 1];
            if (isCached(context, fileName)) {
                bitmap = loadCachedBitmap(context, fileName);
            } else {
                bitmap = downloadBitmap(context, adInfo[4], fileName);
            }
        }
    }

    private static String getCacheDir(Context context) {
        // This directory is created on demand by isCached, not here.
        return context.getFilesDir().getAbsolutePath() + "/interstitial";
    }

    /**
     * Fallback when no line qualifies. The image URL is empty, and bitmap is cleared so the app
     * icon is shown beside the default title.
     */
    private void useDefaultAd() {
        bitmap = null;
        adInfo = new String[5];
        adInfo[0] = "url";
        adInfo[1] = "開発者のアプリ一覧-Ad";
        adInfo[2] = "[Ad] Developer app list";
        adInfo[3] = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
        adInfo[4] = "";
    }

    private static boolean isCached(Context context, String fileName) {
        String dir = getCacheDir(context);
        File parent = new File(dir);
        if (!parent.isDirectory()) {
            // mkdir creates only the last level. Its parent is the app files directory.
            parent.mkdir();
        }
        File file = new File(getFilePath(context, fileName));
        if (file.exists()) {
            return true;
        }
        return false;
    }

    static boolean isAppInstalled(Context ctx, String packageName) {
        // An app counts as installed only if it has a launch intent, so packages without a
        // launcher entry are treated as absent.
        return ctx.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    private static Bitmap loadCachedBitmap(Context context, String fileName) {
        File file = new File(getFilePath(context, fileName));
        Bitmap bitmap = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // A corrupt file makes decodeStream return null, which leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    public void showAd(final Activity activity, final ImageView imageView, final TextView textView) {
        // showAd loads nothing itself. The callback gets this object, so it sees whatever adInfo
        // and bitmap the last loadInterstitial call left.
        AsyncTasks.run(new AdViewCallback(this, activity, imageView, textView));
    }

    public void loadInterstitial(Context ctx) {
        // The default of 0 makes the first call always fetch.
        final long lastLoaded = Preferences.getInstance().getLong("pref_key_last_interstitial_time", 0);
        final long now = System.currentTimeMillis();
        // refetch the ad list at most every 12 hours
        if (now >= lastLoaded + 12 * 60 * 60 * 1000L) {
            String ret = fetchSettings();
            if (ret != null) {
                Preferences.getInstance().putLong("pref_key_last_interstitial_time", now);
                Preferences.getInstance().putString("pref_key_interstitial_str", ret);
            }
        }

        // TextUtils.split returns an empty array for an empty string, so an empty store goes
        // straight to the defaults.
        String[] lines = TextUtils.split(
                Preferences.getInstance().getString("pref_key_interstitial_str", ""),
                "\n");

        boolean isLoaded = false;

        if (lines != null && lines.length != 0) {
            for (int i = 0; i < lines.length; i++) {
                String[] tokens = TextUtils.split(lines[i], ",");
                // TextUtils.split keeps trailing empty fields, so "a,b,c,d," counts as five
                // fields. Blank lines give one field and are skipped. "app,A,B,com.x,p.png" is
                // skipped only while com.x has a launch intent.
                if (tokens == null || tokens.length != 5 ||
                        (TextUtils.equals(tokens[0], "app") && InterstitialAd.isAppInstalled(ctx, tokens[3]))) {
                    continue;
                }
                // The first qualifying line wins, even if its image later fails to load, which
                // leaves bitmap null.
                loadAd(ctx, tokens, i);
                isLoaded = true;
                break;
            }
        }

        if (!isLoaded) {
            useDefaultAd();
        }
    }
}
