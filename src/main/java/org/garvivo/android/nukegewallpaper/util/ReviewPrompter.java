/*
 * Counts launches in a Preferences integer and, when the count reaches 10, starts a chain of up to
 * three review dialogs. The first dialog's Yes opens the second dialog and its No opens the third;
 * Close on the first or second dialog resets the count to 0 so the prompt comes back later. Every
 * button on the third dialog, and No on the second, sets the count to -1, which stops countLaunch
 * for good. All three dialogs are non-cancelable, so only their buttons close them.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;

public class ReviewPrompter {
    private static int getReviewCount() {
        // Defaults to 5 when nothing is stored, so a fresh install goes 5 to 10 over five calls
        // and sees the first dialog on the sixth.
        return Preferences.getInstance().getInt("pref_key_new_review_count", 5);
    }

    /**
     * Used for the feedback URL; returns an empty string if the app's own package cannot be found.
     */
    static String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    static void setReviewCount(int count) {
        // Writes under the same key that getReviewCount reads.
        Preferences.getInstance().putInt("pref_key_new_review_count", count);
    }

    // A count of -1 means the prompt is disabled; the dialog shows once the count reaches 10
    public static void countLaunch(Activity activity) {
        int count = getReviewCount();
        if (count == -1) {
            return;
        }
        // At 10 the count is not changed here; if the app closes before a button is tapped, the
        // count stays 10 and the dialog shows again on the next call.
        if (count == 10) {
            showFirstReviewDialog(activity);
        } else {
            setReviewCount(count + 1);
        }
    }

    /**
     * Inflating with a null parent is needed because ReviewDialog.setContent attaches the view
     * itself.
     */
    @SuppressLint("InflateParams")
    private static void showFirstReviewDialog(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_review_first, null);
        ReviewDialog reviewDialog = new ReviewDialog(activity);
        reviewDialog.setContent(contentView);
        // Turns off the back key and, with it, closing by an outside touch, so the count is
        // changed only by the buttons.
        reviewDialog.setCancelable(false);
        contentView.findViewById(R.id.ButtonClose).setOnClickListener(new ReviewCloseListener(reviewDialog));
        contentView.findViewById(R.id.ButtonYes).setOnClickListener(new ReviewYesListener(reviewDialog, activity));
        contentView.findViewById(R.id.ButtonNo).setOnClickListener(new ReviewNoListener(reviewDialog, activity));
        reviewDialog.show();
    }

    /**
     * Reached from the first dialog's Yes; Close resets the count to 0 and No sets it to -1, while
     * Yes goes to ReviewSecondYesListener.
     */
    @SuppressLint("InflateParams")
    static void showSecondReviewDialog(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_review_second, null);
        ReviewDialog reviewDialog = new ReviewDialog(activity);
        reviewDialog.setContent(contentView);
        reviewDialog.setCancelable(false);
        contentView.findViewById(R.id.ButtonClose).setOnClickListener(new ReviewSecondCloseListener(reviewDialog));
        contentView.findViewById(R.id.ButtonYes).setOnClickListener(new ReviewSecondYesListener(reviewDialog, activity));
        contentView.findViewById(R.id.ButtonNo).setOnClickListener(new ReviewSecondNoListener(reviewDialog));
        reviewDialog.show();
    }

    /**
     * Reached from the first dialog's No; every button here ends with the count at -1, Yes through
     * FeedbackMailListener.
     */
    @SuppressLint("InflateParams")
    static void showThirdReviewDialog(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_review_third, null);
        ReviewDialog reviewDialog = new ReviewDialog(activity);
        reviewDialog.setContent(contentView);
        reviewDialog.setCancelable(false);
        contentView.findViewById(R.id.ButtonClose).setOnClickListener(new ReviewThirdCloseListener(reviewDialog));
        contentView.findViewById(R.id.ButtonYes).setOnClickListener(new FeedbackMailListener(reviewDialog, activity));
        contentView.findViewById(R.id.ButtonNo).setOnClickListener(new ReviewThirdNoListener(reviewDialog));
        reviewDialog.show();
    }
}
