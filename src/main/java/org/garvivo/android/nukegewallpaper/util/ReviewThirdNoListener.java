/*
 * Handles the No button of the third review dialog: it closes the dialog and sets the count to -1,
 * which turns off review prompts for good.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.view.View;

final class ReviewThirdNoListener implements View.OnClickListener {
    final ReviewDialog dialog;

    ReviewThirdNoListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.setReviewCount(-1);
    }
}
