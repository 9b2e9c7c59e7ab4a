/*
 * Runs when the kill animation finishes. It closes the dialog, plays a voice line and picks a
 * random message image. It then chooses a message text from the activity's taskkillState and shows
 * both through the activity's adHelper. The kill timestamps in Preferences change only when the
 * state is not -1.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.os.Build;
import android.view.animation.Animation;

import org.garvivo.android.nukegewallpaper.AppConstants;
import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;
import org.garvivo.android.nukegewallpaper.util.Utils;

class KillAnimationEndListener implements Animation.AnimationListener {
    final WallpaperMainActivity activity;
    final ReviewDialog dialog;

    KillAnimationEndListener(WallpaperMainActivity wallpaperMainActivity, ReviewDialog reviewDialog) {
        this.activity = wallpaperMainActivity;
        this.dialog = reviewDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.cancel();

        this.activity.playVoice();

        // The result indexes MESSAGE_IMAGES below, so it must fall between 0 and length minus one.
        int index = Utils.random(AppConstants.MESSAGE_IMAGES.length, -1);
        String message;
        // A state of -1 shows the already-killed text and skips the timestamp update below.
        if (this.activity.taskkillState == -1) {
            message = this.activity.getString(R.string.aleady_task_killed);
        } else {
            // On API 22 and above, or when the count is 0, the text without a number is used;
            // otherwise a count such as 3 is formatted into the task_kill_end string.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) || (this.activity.taskkillState == 0)) {
                message = this.activity.getString(R.string.task_kill_end_for_m);
            } else {
                message = String.format(this.activity.getString(R.string.task_kill_end), this.activity.taskkillState);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The previous kill time moves into the older slot before it is overwritten, so
            // Preferences keeps the two most recent kill times.
            Preferences.getInstance().setLastLastTaskkilledTime(Preferences.getInstance().getLastTaskkilledTime());
            Preferences.getInstance().setLastTaskkilledTime(currentTimeMillis);
        }

        this.activity.adHelper.showDialog(this.activity, message, AppConstants.MESSAGE_IMAGES[index]);
    }
}
