package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
