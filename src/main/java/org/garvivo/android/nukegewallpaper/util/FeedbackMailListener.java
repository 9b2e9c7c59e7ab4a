/*
 * Handles the feedback button of the third review dialog. It turns off further review prompts,
 * builds a feedback page URL and opens it with an ACTION_VIEW intent.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FeedbackMailListener implements View.OnClickListener {
    final ReviewDialog dialog;
    final Activity activity;

    FeedbackMailListener(ReviewDialog reviewDialog, Activity activity) {
        this.dialog = reviewDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // -1 is the value that makes ReviewPrompter.countLaunch return early, so the prompt never
        // shows again.
        ReviewPrompter.setReviewCount(-1);

        // The query carries ja or en from Utils.isJapanese, the package name, and the version
        // name, which is empty if the package lookup fails.
        String url = "https://app-maker.example/m/feedback.php?l=" + (Utils.isJapanese() ? "ja" : "en") + "&pkg=" + this.activity.getPackageName() + "&v=" + ReviewPrompter.getAppVersion(this.activity.getApplicationContext());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no app can open the URL, the exception is only printed and nothing else happens; the
        // prompt stays turned off.
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
