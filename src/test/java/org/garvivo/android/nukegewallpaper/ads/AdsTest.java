/*
 * Robolectric tests for the text ad and the notification ad. storedLists installs one launcher
 * app, stores the ad list, and stamps both the list time and the notification fetch time with now;
 * the tests then change those prefs to steer what the loaders choose. Ad lines are comma
 * separated: type, Japanese label, English label, package or link, image link. Notification lines
 * put ### between id, package, two fields, Japanese text and English text.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.activity.WallpaperMainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.garvivo.android.nukegewallpaper.TestSupport.drawableRes;
import static org.garvivo.android.nukegewallpaper.TestSupport.idle;
import static org.garvivo.android.nukegewallpaper.TestSupport.installLauncherApp;
import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.garvivo.android.nukegewallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The first line is too short and the second names the installed app, so the first line the
     * text ad may show is New app.
     */
    private static final String AD_LIST = "url,short line\n"
            + "app,入れたアプリ,Installed app,com.example.installed,https://img.example/a.png\n"
            + "app,新しいアプリ,New app,com.example.fresh,https://img.example/b.png\n"
            + "url,サイト,Site,https://site.example/,https://img.example/c.png";

    @Before
    public void storedLists() {
        installLauncherApp("com.example.installed", 0);
        long now = System.currentTimeMillis();
        prefs().putLong("pref_key_last_interstitial_time", now);
        prefs().putString("pref_key_interstitial_str", AD_LIST);
        prefs().putLong("pref_peron_get_time", now);
    }

    @Test
    public void textAdShowsTheFirstEligibleLineAndOpensItsApp() throws Exception {
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        TextView text = a.findViewById(R.id.TextAd);
        waitFor(() -> text.getText().toString().equals("New app"));
        // The ad image shows the app icon and not the line's picture.
        assertEquals(R.drawable.icon, drawableRes(a.findViewById(R.id.ImageAd)));
        text.performClick();
        assertEquals("market://details?id=com.example.fresh&referrer=textad_organic",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void textAdFallsBackToTheStoredListThenToTheDefault() {
        // With the list time set to 0, the loader still uses the stored list and picks
        // com.example.fresh, leaving the time at 0.
        prefs().putLong("pref_key_last_interstitial_time", 0L);
        InterstitialAd ad = new InterstitialAd();
        ad.loadInterstitial(RuntimeEnvironment.getApplication());
        assertEquals("com.example.fresh", ad.adInfo[3]);
        assertEquals(0L, prefs().getLong("pref_key_last_interstitial_time", -1L));

        // When no stored line qualifies, as with the installed app and the short url line here,
        // the loader falls back to the default url entry. adInfo[0] is the type and adInfo[2] is
        // the English label.
        prefs().putString("pref_key_interstitial_str", "app,入れたアプリ,Installed app,com.example.installed,x\nurl,a,b");
        ad.loadInterstitial(RuntimeEnvironment.getApplication());
        assertEquals("url", ad.adInfo[0]);
        assertEquals("[Ad] Developer app list", ad.adInfo[2]);
    }

    @Test
    public void notificationAdShowsAfterThreeLaunchesAndLinksToTheStore() throws Exception {
        // Three launches and a line with a new id make the dialog show the English text and save
        // id 7 as shown. The positive button then opens the store once the looper runs.
        prefs().putInt("pref_peron_launch_count", 3);
        prefs().putString("pref_peron", "7###com.example.fresh###x###x###新しいアプリ###Try our new app");
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our new app", shadowOf(dialog).getMessage().toString());
        assertEquals(7, prefs().getInt("pref_peroned_id", 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.example.fresh&referrer=peron_organic",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationAdRejectsCountsBadLinesOldIdsAndInstalledApps() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        new NotificationAdLoader(loader, a).run();
        // With no stored line, a run counts the launch, raising the count from 0 to 1.
        assertEquals(1, prefs().getInt("pref_peron_launch_count", 0));

        prefs().putInt("pref_peron_launch_count", 3);
        prefs().putInt("pref_peroned_id", 5);
        // Each of these leaves the saved id at 5: a line with five fields, an id that is not a
        // number, and the id 5 already shown.
        String[] rejected = {
            "9###com.example.fresh###x###x###ja",
            "nine###com.example.fresh###x###x###ja###en",
            "5###com.example.fresh###x###x###ja###en",
        };
        for (String line : rejected) {
            prefs().putString("pref_peron", line);
            new NotificationAdLoader(loader, a).run();
            assertEquals(line, 5, prefs().getInt("pref_peroned_id", 0));
        }
        // A line for an installed app still saves its id 6 but shows no dialog, as the final null
        // check confirms.
        prefs().putString("pref_peron", "6###com.example.installed###x###x###ja###en");
        new NotificationAdLoader(loader, a).run();
        assertEquals(6, prefs().getInt("pref_peroned_id", 0));

        // With the fetch time at 0, even the new id 8 is skipped and the saved id stays 6.
        prefs().putLong("pref_peron_get_time", 0L);
        prefs().putString("pref_peron", "8###com.example.fresh###x###x###ja###en");
        new NotificationAdLoader(loader, a).run();
        assertEquals(6, prefs().getInt("pref_peroned_id", 0));
        idle(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
