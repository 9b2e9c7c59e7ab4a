/*
 * Robolectric tests for the info screen and the comic screen. The info test seeds a wallpaper
 * index and the extra_comic_badge extra, then clicks each toggle and row and checks the saved
 * prefs and the intents Robolectric recorded. The comic test checks how the WebView is set up and
 * a toast that appears only after time passes.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.WallpaperManagerShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.garvivo.android.nukegewallpaper.TestSupport.idle;
import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoAndComicTest {
    @Test
    public void infoScreenSavesTogglesAndOpensItsLinks() {
        prefs().setWallpaper(3);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), WallpaperInfoActivity.class)
                .putExtra("extra_comic_badge", true);
        WallpaperInfoActivity a = Robolectric.buildActivity(WallpaperInfoActivity.class, launch).setup().get();

        CheckBox sound = a.findViewById(R.id.ToggleSound);
        CheckBox vibration = a.findViewById(R.id.ToggleVibration);
        CheckBox doubleTap = a.findViewById(R.id.ToggleDoubleTap);
        // The defaults are sound on, vibration off and double tap on. Each click flips one box and
        // saves it at once.
        assertTrue(sound.isChecked() && !vibration.isChecked() && doubleTap.isChecked());
        sound.performClick();
        vibration.performClick();
        doubleTap.performClick();
        assertFalse(prefs().isSoundEnabled());
        assertTrue(prefs().isVibrationEnabled());
        assertFalse(prefs().isDoubleTapEnabled());

        a.findViewById(R.id.LayoutInstagram2).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so each check has to follow
        // its own click in order.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("https://www.instagram.com/artist_two/", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The review row builds a store link from the app's own package name.
        a.findViewById(R.id.LayoutReview).performClick();
        assertEquals("market://details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());

        // The badge turned on by the launch extra stays shown until the comic row is tapped, which
        // hides it and opens the comic screen.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.ImageBadgeComic).getVisibility());
        a.findViewById(R.id.LayoutComic).performClick();
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ImageBadgeComic).getVisibility());
        assertEquals(WallpaperComicActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The setup row applies the saved index 3 and hands that item's full picture, from column
        // 0, to the wallpaper shadow.
        a.findViewById(R.id.LayoutSetupWallpaper).performClick();
        assertEquals(KisekaeCatalog.ITEM_RESOURCES[3][0], WallpaperManagerShadow.homeScreenResource);
    }

    @Test
    public void comicScreenLoadsItsPageUnderTheBanner() {
        WallpaperComicActivity a = Robolectric.buildActivity(WallpaperComicActivity.class).setup().get();
        WebView web = a.findViewById(R.id.WebComic);
        assertEquals("https://wallpaper-maker.example/lite/comic/comic.php", shadowOf(web).getLastLoadedUrl());
        // JavaScript stays off, and the user agent ends with the package name in brackets.
        assertFalse(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" [" + a.getPackageName() + "]"));
        assertTrue(((LinearLayout) a.findViewById(R.id.LayoutAd)).getChildAt(0) instanceof AdView);

        // The wait toast appears only after the looper has advanced 1000 ms.
        idle(1000);
        assertEquals("しばらくお待ちください", ShadowToast.getTextOfLatestToast());
    }
}
