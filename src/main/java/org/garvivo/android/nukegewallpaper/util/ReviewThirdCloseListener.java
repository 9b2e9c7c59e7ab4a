/*
 * Handles the close button of the third review dialog: unlike closing the first dialog, it sets
 * the count to -1, so prompts stop for good.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.view.View;

final class ReviewThirdCloseListener implements View.OnClickListener {
    final ReviewDialog dialog;

    ReviewThirdCloseListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.setReviewCount(-1);
    }
}
