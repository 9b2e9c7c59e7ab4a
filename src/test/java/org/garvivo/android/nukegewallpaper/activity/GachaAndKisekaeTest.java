/*
 * Robolectric tests for the gacha screen, the kisekae grid and the KisekaeCatalog singleton that
 * both read. Tests write unlock and new flags into prefs under keys ending in the item index. They
 * then call KisekaeCatalog.init so the singleton rereads those flags before an activity is built.
 * Each ITEM_RESOURCES row holds the full picture at [0] and the grid thumbnail at [1], and the
 * assertions use that to map a shown drawable back to an item.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.WallpaperManagerShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.garvivo.android.nukegewallpaper.TestSupport.drawableRes;
import static org.garvivo.android.nukegewallpaper.TestSupport.idle;
import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GachaAndKisekaeTest {
    private static WallpaperGachaActivity drawOnce() {
        WallpaperGachaActivity gacha = Robolectric.buildActivity(WallpaperGachaActivity.class).setup().get();
        // Each drawOnce builds a fresh activity, so the draw runs again. The 2100 ms of idle must
        // cover the draw sequence, because the two visibility checks below expect the end layout
        // to be showing already.
        idle(2100);
        assertEquals(View.GONE, gacha.findViewById(R.id.LayoutGacha).getVisibility());
        assertEquals(View.VISIBLE, gacha.findViewById(R.id.LayoutGachaEnd).getVisibility());
        return gacha;
    }

    private static String message(WallpaperGachaActivity gacha) {
        return ((TextView) gacha.findViewById(R.id.TextMsg)).getText().toString();
    }

    @Test
    public void gachaScreenShowsAWinThatOutlastsARestart() {
        // Item 0 is owned from the start, so one draw in 148 misses: draw again then.
        WallpaperGachaActivity gacha = drawOnce();
        // At most three redraws. A miss leaves the message equal to gacha_miss, and each new draw
        // gets another chance at an unowned item.
        for (int i = 0; i < 3 && message(gacha).equals(gacha.getString(R.string.gacha_miss)); i++) {
            gacha = drawOnce();
        }
        assertEquals(gacha.getString(R.string.dialog_gacha_hit), message(gacha));
        int picture = drawableRes(gacha.findViewById(R.id.ImageGetStamp));
        int won = 0;
        // Scans column 0 for the won picture to recover its index. A picture found in no row would
        // run the index past the array and throw.
        while (KisekaeCatalog.ITEM_RESOURCES[won][0] != picture) {
            won++;
        }
        assertTrue(prefs().isWallpaperBadge());

        // init rereads the flags from prefs, so these checks prove the win was saved and not just
        // held in memory.
        KisekaeCatalog.getInstance().init();
        assertTrue(KisekaeCatalog.getInstance().isUnlocked(won));
        assertTrue(KisekaeCatalog.getInstance().isNew(won));
    }

    @Test
    public void gachaScreenShowsAMissWhenEverythingIsOwned() {
        // With every index unlocked no draw can hit, so the screen must show a miss, hide the
        // stamp and leave the badge off.
        for (int i = 0; i < KisekaeCatalog.ITEM_RESOURCES.length; i++) {
            prefs().putBoolean("pref_kisekae_unlocked_" + i, true);
        }
        KisekaeCatalog.getInstance().init();
        WallpaperGachaActivity gacha = drawOnce();
        assertEquals(gacha.getString(R.string.gacha_miss), message(gacha));
        assertEquals(View.GONE, gacha.findViewById(R.id.ImageGetStamp).getVisibility());
        assertFalse(prefs().isWallpaperBadge());

        gacha.findViewById(R.id.ImageBack).performClick();
        assertTrue(gacha.isFinishing());
    }

    @Test
    public void drawWinsExactlyTheItemsNotYetOwned() {
        KisekaeCatalog catalog = KisekaeCatalog.getInstance();
        assertTrue(catalog.isUnlocked(0));
        for (int i = 0; i < 300; i++) {
            // The owned set is copied before drawing because drawGacha unlocks what it returns. A
            // comparison made afterwards would always see the item as owned.
            boolean[] owned = new boolean[KisekaeCatalog.ITEM_RESOURCES.length];
            for (int j = 0; j < owned.length; j++) {
                owned[j] = catalog.isUnlocked(j);
            }
            KisekaeCatalog.GachaResult result = catalog.drawGacha();
            assertEquals(!owned[result.index], result.isHit);
            assertTrue(catalog.isUnlocked(result.index));
        }
    }

    @Test
    public void kisekaeGridSelectsOwnedItemsAndAppliesTheChoice() {
        // Item 7 shows in ImageItem008 because the view ids count from 001 for index 0.
        // ImageItem007 is index 6, which stays locked and so shows the key picture.
        prefs().putBoolean("pref_kisekae_unlocked_7", true);
        prefs().putBoolean("pref_kisekae_new_7", true);
        KisekaeCatalog.getInstance().init();
        WallpaperKisekaeActivity a = Robolectric.buildActivity(WallpaperKisekaeActivity.class).setup().get();
        ImageView first = a.findViewById(R.id.ImageItem001);
        ImageView locked = a.findViewById(R.id.ImageItem007);
        ImageView owned = a.findViewById(R.id.ImageItem008);
        FrameLayout ownedFrame = (FrameLayout) owned.getParent();
        assertEquals(KisekaeCatalog.ITEM_RESOURCES[0][1], drawableRes(first));
        assertEquals(R.drawable.img_clock_key, drawableRes(locked));
        assertEquals(KisekaeCatalog.ITEM_RESOURCES[7][1], drawableRes(owned));
        // Child 1 of an item's frame is its new mark. A red frame background marks the selected
        // item, which is index 0 before any choice.
        assertEquals(View.VISIBLE, ownedFrame.getChildAt(1).getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) ((View) first.getParent()).getBackground()).getColor());

        // A locked item ignores clicks, so the saved wallpaper stays 0.
        locked.performClick();
        assertEquals(0, prefs().getWallpaper());

        // Choosing an owned item saves its index, moves the red frame, shows its full picture in
        // ImageMain and clears its new flag on screen and in prefs. Because getBoolean defaults to
        // true here, reading false proves the pref was written.
        owned.performClick();
        assertEquals(7, prefs().getWallpaper());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) ((View) first.getParent()).getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) ownedFrame.getBackground()).getColor());
        assertEquals(KisekaeCatalog.ITEM_RESOURCES[7][0], drawableRes(a.findViewById(R.id.ImageMain)));
        assertEquals(View.GONE, ownedFrame.getChildAt(1).getVisibility());
        assertFalse(prefs().getBoolean("pref_kisekae_new_7", true));

        // The shadow records the resource set for the home screen, which must be the full picture
        // from column 0. Applying the wallpaper also finishes the screen.
        a.findViewById(R.id.ImageSetWallpaper).performClick();
        assertEquals(KisekaeCatalog.ITEM_RESOURCES[7][0], WallpaperManagerShadow.homeScreenResource);
        assertTrue(a.isFinishing());
    }
}
