/*
 * Drives ReviewPrompter under Robolectric by seeding the launch counter in shared preferences,
 * calling countLaunch directly or through the main activity's setup, then clicking buttons on each
 * dialog it shows. The tests read the counter back, along with the intent of the last started
 * activity. A count of 10 brings up a first dialog, and any answer there leads to a second one.
 * Answering the second dialog ends prompting with -1, while Close resets the count to 0.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.app.Dialog;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.activity.WallpaperMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewPrompterTest {
    /**
     * Returns 5 when the key is unset.
     */
    private static int count() {
        return prefs().getInt("pref_key_new_review_count", 5);
    }

    /** Taps a button of the showing review dialog and returns the dialog it leaves in front. */
    private static Dialog tap(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        // The tapped dialog must close, so the dialog returned is either the follow-up it opened
        // or, after a final answer, this same closed one.
        assertFalse(dialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tenthLaunchAsksForAReviewAndOpensTheStore() {
        prefs().putInt("pref_key_new_review_count", 10);
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        // Yes opens a second dialog; Yes there sets -1 and opens the store page for this package.
        Dialog second = tap(R.id.ButtonYes);
        assertTrue(second.isShowing());
        tap(R.id.ButtonYes);
        assertEquals(-1, count());
        assertEquals("market://details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void countTransitions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewPrompter.countLaunch(a);
        // Below the threshold a launch only increments the counter and shows nothing.
        assertEquals(6, count());
        assertNull(ShadowDialog.getLatestDialog());

        prefs().putInt("pref_key_new_review_count", 10);
        ReviewPrompter.countLaunch(a);
        assertEquals(10, count());
        tap(R.id.ButtonClose);
        assertEquals(0, count());

        prefs().putInt("pref_key_new_review_count", 10);
        ReviewPrompter.countLaunch(a);
        tap(R.id.ButtonYes);
        tap(R.id.ButtonNo);
        assertEquals(-1, count());

        prefs().putInt("pref_key_new_review_count", 10);
        ReviewPrompter.countLaunch(a);
        tap(R.id.ButtonNo);
        tap(R.id.ButtonYes);
        assertEquals(-1, count());
        assertEquals("https://app-maker.example/m/feedback.php?l=en&pkg=" + a.getPackageName() + "&v=1.0",
                shadowOf(a).getNextStartedActivity().getDataString());

        // At -1 a launch leaves the counter alone and shows no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        ReviewPrompter.countLaunch(a);
        assertEquals(-1, count());
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
