/*
 * Shows the wallpaper dress-up grid: a large main image above 148 item slots. Each slot is looked
 * up by id, sized to a sixth of the screen width, and shows its catalog thumbnail when unlocked or
 * a lock image otherwise. Each slot is tagged with its index and given a KisekaeItemClickListener,
 * and new items get a badge. The current choice is the index in Preferences.getWallpaper, and
 * every resume redraws the main image and the red frame from it. The screen finishes itself
 * whenever it pauses and drops its drawables on destroy.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.Utils;

public class WallpaperKisekaeActivity extends BaseActivity {

    /**
     * The order must match the KisekaeCatalog indices.
     */
    private static final int itemIds[] = new int[]{
            R.id.ImageItem001, R.id.ImageItem002, R.id.ImageItem003, R.id.ImageItem004, R.id.ImageItem005,
            R.id.ImageItem006, R.id.ImageItem007, R.id.ImageItem008, R.id.ImageItem009, R.id.ImageItem010,
            R.id.ImageItem011, R.id.ImageItem012, R.id.ImageItem013, R.id.ImageItem014, R.id.ImageItem015,
            R.id.ImageItem016, R.id.ImageItem017, R.id.ImageItem018, R.id.ImageItem019, R.id.ImageItem020,
            R.id.ImageItem021, R.id.ImageItem022, R.id.ImageItem023, R.id.ImageItem024, R.id.ImageItem025,
            R.id.ImageItem026, R.id.ImageItem027, R.id.ImageItem028, R.id.ImageItem029, R.id.ImageItem030,
            R.id.ImageItem031, R.id.ImageItem032, R.id.ImageItem033, R.id.ImageItem034, R.id.ImageItem035,
            R.id.ImageItem036, R.id.ImageItem037, R.id.ImageItem038, R.id.ImageItem039, R.id.ImageItem040,
            R.id.ImageItem041, R.id.ImageItem042, R.id.ImageItem043, R.id.ImageItem044, R.id.ImageItem045,
            R.id.ImageItem046, R.id.ImageItem047, R.id.ImageItem048, R.id.ImageItem049, R.id.ImageItem050,
            R.id.ImageItem051, R.id.ImageItem052, R.id.ImageItem053, R.id.ImageItem054, R.id.ImageItem055,
            R.id.ImageItem056, R.id.ImageItem057, R.id.ImageItem058, R.id.ImageItem059, R.id.ImageItem060,
            R.id.ImageItem061, R.id.ImageItem062, R.id.ImageItem063, R.id.ImageItem064, R.id.ImageItem065,
            R.id.ImageItem066, R.id.ImageItem067, R.id.ImageItem068, R.id.ImageItem069, R.id.ImageItem070,
            R.id.ImageItem071, R.id.ImageItem072, R.id.ImageItem073, R.id.ImageItem074, R.id.ImageItem075,
            R.id.ImageItem076, R.id.ImageItem077, R.id.ImageItem078, R.id.ImageItem079, R.id.ImageItem080,
            R.id.ImageItem081, R.id.ImageItem082, R.id.ImageItem083, R.id.ImageItem084, R.id.ImageItem085,
            R.id.ImageItem086, R.id.ImageItem087, R.id.ImageItem088, R.id.ImageItem089, R.id.ImageItem090,
            R.id.ImageItem091, R.id.ImageItem092, R.id.ImageItem093, R.id.ImageItem094, R.id.ImageItem095,
            R.id.ImageItem096, R.id.ImageItem097, R.id.ImageItem098, R.id.ImageItem099, R.id.ImageItem100,
            R.id.ImageItem101, R.id.ImageItem102, R.id.ImageItem103, R.id.ImageItem104, R.id.ImageItem105,
            R.id.ImageItem106, R.id.ImageItem107, R.id.ImageItem108, R.id.ImageItem109, R.id.ImageItem110,
            R.id.ImageItem111, R.id.ImageItem112, R.id.ImageItem113, R.id.ImageItem114, R.id.ImageItem115,
            R.id.ImageItem116, R.id.ImageItem117, R.id.ImageItem118, R.id.ImageItem119, R.id.ImageItem120,
            R.id.ImageItem121, R.id.ImageItem122, R.id.ImageItem123, R.id.ImageItem124, R.id.ImageItem125,
            R.id.ImageItem126, R.id.ImageItem127, R.id.ImageItem128, R.id.ImageItem129, R.id.ImageItem130,
            R.id.ImageItem131, R.id.ImageItem132, R.id.ImageItem133, R.id.ImageItem134, R.id.ImageItem135,
            R.id.ImageItem136, R.id.ImageItem137, R.id.ImageItem138, R.id.ImageItem139, R.id.ImageItem140,
            R.id.ImageItem141, R.id.ImageItem142, R.id.ImageItem143, R.id.ImageItem144, R.id.ImageItem145,
            R.id.ImageItem146, R.id.ImageItem147, R.id.ImageItem148,
    };

    /**
     * Set by findMainImage during initContent. It stays null until onCreate has run, and both
     * updateMainImage and clearImages depend on it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView mainImage = null;

    /**
     * Parallel to itemIds: slot i holds the view for itemIds[i] once setupItems has run. Each
     * view's parent is cast to FrameLayout throughout.
     */
    @SuppressWarnings("FieldCanBeLocal")
    ImageView[] itemViews = new ImageView[itemIds.length];

    /**
     * The badge is appended after the item's own ImageView, so it becomes child 1 of the frame.
     * hideBadge depends on that position.
     */
    private void addNewBadge(FrameLayout layout) {
        ImageView badge = new ImageView(this);
        badge.setImageResource(R.drawable.img_item_new);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        badge.setLayoutParams(layoutParams);
        layout.addView(badge);
    }

    final void hideBadge(FrameLayout layout) {
        // ViewGroup.getChildAt returns null for an index out of range, so a frame with no badge is
        // skipped.
        View view = layout.getChildAt(1);
        if (view != null)
            view.setVisibility(View.GONE);
    }

    final void clearSelection() {
        // The stored index must be in 0..147, or the array lookup throws. The frame cleared is the
        // one for the index currently in Preferences, so this must run before that preference
        // changes to a new item.
        int index = Preferences.getInstance().getWallpaper();
        FrameLayout layout = (FrameLayout) itemViews[index].getParent();
        // TRANSPARENT undoes the RED set by highlightSelection.
        layout.setBackgroundColor(Color.TRANSPARENT);
    }

    private void clearImages() {
        // Drawables are released so the views stop holding item images once the screen is gone.
        mainImage.setImageDrawable(null);
        for (int i = 0; i < itemIds.length; i++) {
            itemViews[i].setImageDrawable(null);
        }
    }

    final void highlightSelection() {
        int index = Preferences.getInstance().getWallpaper();
        FrameLayout layout = (FrameLayout) itemViews[index].getParent();
        // The item views have 2 dp padding, so the red frame background shows as a thin border
        // around the chosen thumbnail.
        layout.setBackgroundColor(Color.RED);
    }

    private void findMainImage() {
        mainImage = (ImageView) findViewById(R.id.ImageMain);
    }

    private void setClickListeners() {
        findViewById(R.id.ImageSetWallpaper).setOnClickListener(new KisekaeApplyListener(this));
        findViewById(R.id.LayoutBack).setOnClickListener(new KisekaeCloseListener(this));
    }

    private void initContent() {
        setContentView(R.layout.activity_wallpaper_kisekae);

        findMainImage();
        setupItems();
        setClickListeners();
    }

    private void setupItems() {
        // On a 1080 px wide screen this is 180, so each slot is 180 by 180 px. One params object
        // is shared by every item view.
        int size = Utils.getScreenWidth(this) / 6;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        Context context = getApplicationContext();
        // At density 3.0, 2 dp becomes 6 px of padding on each side.
        int padding = Utils.dpToPx(context, 2);
        KisekaeCatalog catalog = KisekaeCatalog.getInstance();

        int length = itemIds.length;

        for (int i = 0; i < length; i++) {
            itemViews[i] = (ImageView) findViewById(itemIds[i]);
            itemViews[i].setPadding(padding, padding, padding, padding);
            itemViews[i].setLayoutParams(params);

            // Column 1 of ITEM_RESOURCES is the grid image, and column 0 is the main image. Locked
            // items show img_clock_key instead.
            itemViews[i].setImageResource(catalog.isUnlocked(i) ?
                    KisekaeCatalog.ITEM_RESOURCES[i][1] : R.drawable.img_clock_key);
            // The index is stored as an Integer tag on the view. The clicked slot is carried by
            // the view rather than by a separate listener field.
            itemViews[i].setTag(i);

            itemViews[i].setOnClickListener(new KisekaeItemClickListener(this, catalog));
            if (catalog.isNew(i)) {
                // Only items the catalog reports as new get a badge frame child.
                addNewBadge((FrameLayout) itemViews[i].getParent());
            }
        }
    }

    final void updateMainImage() {
        int index = Preferences.getInstance().getWallpaper();
        // Column 0 of the catalog row for the stored index. The same bounds rule holds as in
        // clearSelection.
        mainImage.setImageResource(KisekaeCatalog.ITEM_RESOURCES[index][0]);
    }

    /**
     * Sets the chosen kisekae as the device wallpaper and closes the screen.
     */
    final void applyKisekae() {
        // setupWallpaper comes from BaseActivity. finish follows right away, so the screen closes
        // once that call returns.
        setupWallpaper();
        finish();
    }

    private void refresh() {
        updateMainImage();
        // The main image and the highlight are both read from the same stored index, so they
        // always show the same item.
        highlightSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContent();
    }

    @Override
    protected void onDestroy() {
        // Images are cleared before super.onDestroy, while mainImage and itemViews are still set.
        clearImages();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the screen, for example going home or opening another activity. Coming
        // back means a new launch, where onCreate rebuilds everything from Preferences and the
        // catalog.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate on first launch too, so the initial selection is drawn here and not
        // in initContent.
        refresh();
    }
}
