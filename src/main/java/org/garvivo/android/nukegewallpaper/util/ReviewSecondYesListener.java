package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.view.View;

final class ReviewSecondYesListener implements View.OnClickListener {
    final ReviewDialog dialog;
    final Activity activity;

    ReviewSecondYesListener(ReviewDialog reviewDialog, Activity activity) {
        this.dialog = reviewDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The prompt is disabled before the store opens, even if no app can handle the link.
        this.dialog.cancel();
        ReviewPrompter.setReviewCount(-1);

        Utils.openUrl(this.activity, "market://details?id=" + this.activity.getPackageName());
    }
}
