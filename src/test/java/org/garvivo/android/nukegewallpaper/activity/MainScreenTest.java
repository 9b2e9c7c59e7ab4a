/*
 * Robolectric tests for the main screen: the kisekae picture, gacha stars and their timed refill,
 * the filter dialog and brightness bar, the gacha button's switch to a reward ad, the voice button
 * and tap vibration. Before each test, noTimeAway stamps the last launch as now and clears
 * AdManager's reward, so no refill or reward carries in. Tests then change prefs before calling
 * launch(), because the activity reads them as it starts. The controller is kept so a test can
 * pause and resume the same activity and rerun what it does on resume.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.ads.AdManager;
import org.garvivo.android.nukegewallpaper.util.VoicePlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.garvivo.android.nukegewallpaper.TestSupport.drawableRes;
import static org.garvivo.android.nukegewallpaper.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<WallpaperMainActivity> controller;

    @Before
    public void noTimeAway() {
        prefs().setLastLaunchTime(System.currentTimeMillis());
        // AdManager is a singleton reached through getInstance, so its reward state is reset here;
        // building a new activity would not reset it.
        AdManager.getInstance().resetReward();
    }

    private WallpaperMainActivity launch() {
        controller = Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        return controller.get();
    }

    private static int visibility(WallpaperMainActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheChosenKisekaeStarsAndBadges() {
        prefs().setWallpaper(5);
        prefs().setGameGachaStar(2);
        prefs().setWallpaperBadge(true);
        WallpaperMainActivity a = launch();

        assertEquals(KisekaeCatalog.ITEM_RESOURCES[5][0], drawableRes(a.findViewById(R.id.ImageMain)));
        // Star images show up to the saved count: with 2, star 2 is shown and star 3 is hidden.
        assertEquals(View.VISIBLE, visibility(a, R.id.ImageStar2));
        assertEquals(View.GONE, visibility(a, R.id.ImageStar3));
        assertEquals(View.VISIBLE, visibility(a, R.id.ImageBadgeWallpaperKisekae));
        assertEquals(View.VISIBLE, visibility(a, R.id.ImageBadgeTaskkill));
        // The gacha button records its drawable in its tag, and with stars left that drawable is
        // btn_gachya.
        assertEquals(R.drawable.btn_gachya, a.findViewById(R.id.ImageGacha).getTag());

        a.findViewById(R.id.LayoutWallpaperKisekae).performClick();
        assertFalse(prefs().isWallpaperBadge());
        assertEquals(WallpaperKisekaeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterDialogAndBrightnessSeekBar() {
        WallpaperMainActivity a = launch();
        // Row i sets filter type i + 1. Normal is type 0 and is tested after the loop.
        int[] rows = {R.id.LayoutSepia, R.id.LayoutMono, R.id.LayoutNega};
        String[] labels = {"Sepia", "Mono", "Nega"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(R.id.LayoutPaint).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(rows[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(i + 1, prefs().getFilterType());
            assertEquals(labels[i], text(a.getWindow().getDecorView(), R.id.TextPaint));
            // The brightness bar is hidden under any filter other than Normal.
            assertEquals(View.GONE, visibility(a, R.id.LayoutSeek));
        }
        ((SeekBar) a.findViewById(R.id.SeekFilter)).setProgress(70);
        a.findViewById(R.id.LayoutPaint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.LayoutNormal).performClick();
        assertEquals(0, prefs().getFilterType());
        assertEquals(View.VISIBLE, visibility(a, R.id.LayoutSeek));
        assertEquals(100, prefs().getBrightness());
        assertEquals("±0", text(a.getWindow().getDecorView(), R.id.TextFilter));

        ((SeekBar) a.findViewById(R.id.SeekFilter)).setProgress(130);
        assertEquals("+30", text(a.getWindow().getDecorView(), R.id.TextFilter));
        assertEquals(130, prefs().getBrightness());
    }

    /** Each filter's matrix applied to a black and a white pixel. */
    @Test
    public void filterMatricesMapBlackAndWhite() {
        WallpaperMainActivity a = launch();
        prefs().setBrightness(130);
        // Expected outputs for types 0 to 3, in red, green, blue order. With brightness 130, only
        // type 0 lifts black, by 30, and it lifts white to 285 because the matrix is unclamped.
        // Type 1, Sepia, tints white to 229.5, 178.5, 102. Type 2 leaves black at 0 and white at
        // 255. Type 3 inverts them.
        float[][] black = {{30, 30, 30}, {0, 0, 0}, {0, 0, 0}, {255, 255, 255}};
        float[][] white = {{285, 285, 285}, {229.5f, 178.5f, 102}, {255, 255, 255}, {0, 0, 0}};
        for (int type = 0; type < 4; type++) {
            prefs().setFilterType(type);
            a.applyColorFilter();
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) ((ImageView) a.findViewById(R.id.ImageMain)).getColorFilter())
                    .getColorMatrix(matrix);
            float[] m = matrix.getArray();
            for (int c = 0; c < 3; c++) {
                // Matrix row c gives m[c*5..c*5+2]·rgb + m[c*5+3]·alpha + m[c*5+4]. A black pixel
                // with alpha 255 keeps only the last two terms, and white adds 255 times the three
                // colour weights.
                float fromBlack = m[c * 5 + 3] * 255 + m[c * 5 + 4];
                float fromWhite = (m[c * 5] + m[c * 5 + 1] + m[c * 5 + 2]) * 255 + fromBlack;
                assertEquals("type " + type, black[type][c], fromBlack, 0.1f);
                assertEquals("type " + type, white[type][c], fromWhite, 0.1f);
            }
            // Row 3 is alpha, and every filter must leave an opaque pixel at 255.
            assertEquals(255, m[18] * 255 + m[19], 0.1f);
        }
    }

    @Test
    public void starsRefillOneEveryFiveMinutesCarryingTheRest() {
        prefs().setGameGachaStar(1);
        // Time toward the next star is banked. 60 000 ms plus 13 minutes away makes 840 000 ms,
        // which is two 300 000 ms refills: 1 + 2 = 3 stars, with 240 000 ms carried. The test's
        // own run time adds a few ms, hence the 250 000 bound.
        prefs().setRecoverTimeForStar(60_000L);
        prefs().setLastLaunchTime(System.currentTimeMillis() - 13 * 60_000L);
        WallpaperMainActivity a = launch();

        assertEquals(3, prefs().getGameGachaStar());
        long carried = prefs().getRecoverTimeForStar();
        assertTrue(carried >= 240_000L && carried < 250_000L);
        assertEquals(View.VISIBLE, visibility(a, R.id.ImageStar3));
        assertEquals(View.GONE, visibility(a, R.id.ImageStar4));
    }

    @Test
    public void starsStopAtFourAndDropTheRest() {
        prefs().setGameGachaStar(3);
        // At the cap of four the refill stops and any banked time drops to 0, both at launch and
        // again on resume.
        prefs().setRecoverTimeForStar(200_000L);
        prefs().setLastLaunchTime(System.currentTimeMillis() - 60 * 60_000L);
        launch();
        assertEquals(4, prefs().getGameGachaStar());
        assertEquals(0L, prefs().getRecoverTimeForStar());

        prefs().setRecoverTimeForStar(100_000L);
        controller.pause().resume();
        assertEquals(4, prefs().getGameGachaStar());
        assertEquals(0L, prefs().getRecoverTimeForStar());
    }

    @Test
    public void gachaFirstExplainsThenSpendsAStarThenAsksForStars() {
        prefs().setGameGachaStar(1);
        WallpaperMainActivity a = launch();
        // isFirstGameGacha starts true, so the first tap only shows the explanation and clears the
        // flag, without spending the star.
        a.findViewById(R.id.LayoutGacha).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertFalse(prefs().isFirstGameGacha());
        assertEquals(1, prefs().getGameGachaStar());
        first.findViewById(R.id.ButtonClose).performClick();
        assertFalse(first.isShowing());

        // The next tap spends the star, hides star 1 and opens the gacha screen.
        a.findViewById(R.id.LayoutGacha).performClick();
        assertEquals(0, prefs().getGameGachaStar());
        assertEquals(View.GONE, visibility(a, R.id.ImageStar1));
        assertEquals(WallpaperGachaActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With no stars, a new dialog asks for more and nothing is started.
        a.findViewById(R.id.LayoutGacha).performClick();
        Dialog noStars = ShadowDialog.getLatestDialog();
        assertNotSame(first, noStars);
        assertTrue(noStars.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, prefs().getGameGachaStar());
    }

    @Test
    public void rewardAdRefillsTheStarsAndThanksOnce() {
        prefs().setGameGachaStar(0);
        prefs().setFirstGameGacha(false);
        WallpaperMainActivity a = launch();
        // Zero stars with no recent reward turn the button into btn_reward.
        assertEquals(R.drawable.btn_reward, a.findViewById(R.id.ImageGacha).getTag());

        // The tap refills the stars to four and stamps the reward time.
        a.findViewById(R.id.LayoutGacha).performClick();
        assertEquals(4, prefs().getGameGachaStar());
        assertTrue(prefs().getLastRewardVideoTime() > 0);

        // The thanks dialog waits for the next resume, which also redraws the stars and the gacha
        // button.
        controller.pause().resume();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals(a.getString(R.string.reward_rewarded_meesage), text(thanks.getWindow().getDecorView(), R.id.TextMessage));
        assertEquals(View.VISIBLE, visibility(a, R.id.ImageStar4));
        assertEquals(R.drawable.btn_gachya, a.findViewById(R.id.ImageGacha).getTag());
        thanks.findViewById(R.id.ButtonPositive).performClick();
        assertFalse(thanks.isShowing());

        // A later resume shows no second thanks, because the latest dialog is still the same one.
        controller.pause().resume();
        assertSame(thanks, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noRewardWithinThreeHoursOfTheLast() {
        prefs().setGameGachaStar(0);
        // A reward two hours ago falls within the three-hour gap, so the button stays btn_gachya
        // even with zero stars.
        prefs().setLastRewardVideoTime(System.currentTimeMillis() - 2 * 60 * 60_000L);
        WallpaperMainActivity a = launch();
        assertEquals(R.drawable.btn_gachya, a.findViewById(R.id.ImageGacha).getTag());
    }

    @Test
    public void voiceButtonPlaysAVoiceOnlyWithSoundOn() {
        List<MediaPlayer> players = new ArrayList<>();
        // Each media source reports 500 ms so players can prepare. The create listener collects
        // every player, and launching leaves two.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VoicePlayer.getInstance().load(RuntimeEnvironment.getApplication());
        WallpaperMainActivity a = launch();
        assertEquals(2, players.size());

        prefs().setSoundEnabled(false);
        a.findViewById(R.id.ImageSetWallpaper).performClick();
        assertFalse(players.get(0).isPlaying() || players.get(1).isPlaying());

        prefs().setSoundEnabled(true);
        a.findViewById(R.id.ImageSetWallpaper).performClick();
        // With sound on, a tap plays exactly one of the two voices; != on the two flags acts as an
        // exclusive or.
        assertTrue(players.get(0).isPlaying() != players.get(1).isPlaying());
    }

    @Test
    public void upgradeActionOpensTheNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperMainActivity.class)
                .setAction("action_upgrade_notify");
        Robolectric.buildActivity(WallpaperMainActivity.class, intent).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.ButtonClose).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void tapVibratesOnlyWhenEnabled() {
        WallpaperMainActivity a = launch();
        Vibrator vibrator = a.getSystemService(Vibrator.class);
        a.findViewById(R.id.LayoutInfo).performClick();
        // Vibration is off by default, so the tap vibrates 0 ms yet still opens the info screen.
        // Once vibration is on, the tap vibrates 30 ms.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertEquals(WallpaperInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        prefs().setVibration(true);
        a.findViewById(R.id.LayoutInfo).performClick();
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }
}
