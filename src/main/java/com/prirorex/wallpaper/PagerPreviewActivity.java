/*
 * Full-screen pager over a list of wallpapers passed in by intent, with buttons to save, set as
 * wallpaper, share or delete the page shown. Each list entry is joined to the "prefix" extra to
 * form what gets loaded, and an empty prefix swaps the save button for delete. Save, set and share
 * first ask WallpaperUtils for permission and act in its callback, while delete confirms in a
 * dialog and rebuilds the pager. Page swipes and back presses both feed the AdState counter shared
 * with other screens, so either can lead to an interstitial.
 */
package com.prirorex.wallpaper;

import adapters.WallpaperPagerAdapter;

import helpers.AdHelper;
import helpers.AdState;
import helpers.ImageSaver;
import helpers.PageTransformer;
import helpers.ViewAnimator;
import helpers.ViewAnimatorBuilder;
import helpers.WallpaperUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

public class PagerPreviewActivity extends AppCompatActivity {

    ViewPager viewPager;
    WallpaperPagerAdapter adapter;
    /**
     * Entries from the "wallpapers" extra; delete removes from this list in place, and every
     * action reads the entry at the pager's current item.
     */
    ArrayList<String> wallpapers;
    /**
     * Joined before each entry when loading; it must be present, since onCreate calls equals on
     * it.
     */
    String prefix;
    /**
     * Starting page from the "position" extra, 0 when absent.
     */
    int position;
    ImageView saveButton, setButton, deleteButton, shareButton;
    ImageView backButton;
    /**
     * One listener serves all five buttons, dispatched on the clicked view's id; each action reads
     * the current page at the moment it runs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_preview_delete:
                    if (wallpapers.size() > 0) {
                        Dialog dialog = new Dialog(PagerPreviewActivity.this);
                        dialog.setContentView(R.layout.delete_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        final LinearLayout mainLayout = dialog.findViewById(R.id.delete_dialog_lay);
                        TextView cancelBtn = dialog.findViewById(R.id.card_no);
                        TextView deleteBtn = dialog.findViewById(R.id.card_yes);

                        cancelBtn.setOnClickListener(v -> dialog.dismiss());
                        deleteBtn.setOnClickListener(v -> {
                            dialog.dismiss();

                            // The entry itself, without the prefix, is taken as the path, which
                            // matches the empty-prefix mode in which delete is visible.
                            File file = new File(wallpapers.get(viewPager.getCurrentItem()));

                            // A missing file leaves the list and pager untouched; the dialog is
                            // simply gone.
                            if (file.exists()) {
                                file.delete();

                                // pos is taken before removal so the pager can return to the same
                                // index, which now holds the next wallpaper.
                                int pos = 0;

                                if (wallpapers.size() > 0 && viewPager.getCurrentItem() < wallpapers.size()) {
                                    pos = viewPager.getCurrentItem();
                                }

                                wallpapers.remove(viewPager.getCurrentItem());
                                // setAdapter resets the pager's current item, so setCurrentItem
                                // below restores pos.
                                adapter = new WallpaperPagerAdapter(PagerPreviewActivity.this, wallpapers, prefix);
                                viewPager.setAdapter(adapter);

                                // Result code 10 is returned to the caller once a file has been
                                // deleted; save sets the same code.
                                setResult(10, new Intent());

                                if (wallpapers.size() > 0) {
                                    // ViewPager clamps an index past the end to the last page:
                                    // deleting index 2 of three entries leaves two and shows index
                                    // 1.
                                    viewPager.setCurrentItem(pos);
                                } else {
                                    finish();
                                }
                            }

                        });
                        dialog.show();

                        // Animates the dialog's root layout for 400 ms once the dialog is on
                        // screen.
                        final ViewAnimatorBuilder vab = new ViewAnimatorBuilder(PagerPreviewActivity.this);
                        vab.setAnimation(ViewAnimator.animate(mainLayout));
                        vab.setDuration(400);
                        vab.start();
                    } else {
                        // An empty list has nothing to delete, so the screen just closes.
                        finish();
                    }
                    return;
                case R.id.btn_preview_save:
                    WallpaperUtils.requestPermission(PagerPreviewActivity.this, new WallpaperUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Glide.with(PagerPreviewActivity.this)
                                    .asBitmap()
                                    .load(Uri.parse(prefix + wallpapers.get(viewPager.getCurrentItem())))
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            saveBitmap(resource, transition);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }

                                        public void saveBitmap(Bitmap bitmap, Transition transition) {
                                            // The entry also names the saved image, read from the
                                            // current page when the bitmap arrives.
                                            ImageSaver.saveImage(PagerPreviewActivity.this, bitmap, wallpapers.get(viewPager.getCurrentItem()));
                                        }
                                    });

                            // Runs as soon as the load is queued, before Glide delivers the
                            // bitmap.
                            setResult(10, new Intent());
                        }
                    }, "SAVE");
                    return;
                case R.id.btn_preview_set:
                    WallpaperUtils.requestPermission(PagerPreviewActivity.this, new WallpaperUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Prefix and entry are passed separately rather than joined.
                            WallpaperUtils.setWallpaper(PagerPreviewActivity.this, prefix, wallpapers.get(viewPager.getCurrentItem()));
                        }
                    }, "SAVE");
                    return;
                case R.id.btn_preview_share:
                    WallpaperUtils.requestPermission(PagerPreviewActivity.this, new WallpaperUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Glide.with(PagerPreviewActivity.this)
                                    .asBitmap()
                                    // A String, unlike Uri.parse, also loads a saved file's path.
                                    .load(prefix + wallpapers.get(viewPager.getCurrentItem()))
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            shareBitmap(resource, transition);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }

                                        public void shareBitmap(Bitmap bitmap, Transition transition) {
                                            ImageSaver.shareImage(PagerPreviewActivity.this, bitmap);
                                        }
                                    });
                        }
                    }, "SAVE");
                    return;
                case R.id.btn_back:
                    // Routes through onBackPressed so the back button counts toward the
                    // interstitial like the system back key.
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same ad-counting path as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Each back press adds one to the shared counter. Only when it equals adInterval exactly
        // is the interstitial shown and the screen kept. For example, with an interval of 4 and
        // the counter at 3, this press shows an ad instead of exiting.
        AdState.adCounter = AdState.adCounter + 1;
        if (AdState.adCounter == AdState.adInterval) {
            if (!AdState.useAlternateAds) {
                AdState.showInterstitial(this, null, 0);
            } else {
                AdState.showAlternateInterstitial(this, null, 0);
            }
        } else {
            super.onBackPressed();
            // The exit animation follows the finish started by super.onBackPressed.
            AdHelper.animateExit(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // pick the window layout from the status bar height
            if (WallpaperUtils.getStatusBarHeight(this) > WallpaperUtils.dpToPx(24)) {
                // A status bar taller than 24dp gets content drawn beneath it; a shorter one is
                // hidden in full screen mode.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        backButton = findViewById(R.id.btn_back);

        viewPager = findViewById(R.id.wallpaper_view_pager);
        shareButton = findViewById(R.id.btn_preview_share);
        saveButton = findViewById(R.id.btn_preview_save);
        deleteButton = findViewById(R.id.btn_preview_delete);
        setButton = findViewById(R.id.btn_preview_set);

        // All three extras are read before the adapter is built, since the adapter takes the list
        // and the prefix.
        wallpapers = getIntent().getStringArrayListExtra("wallpapers");
        position = getIntent().getIntExtra("position", 0);
        prefix = getIntent().getStringExtra("prefix");
        adapter = new WallpaperPagerAdapter(PagerPreviewActivity.this, wallpapers, prefix);

        viewPager.setAdapter(adapter);
        // Set after the adapter, because the pager ignores setCurrentItem while it has no adapter.
        viewPager.setCurrentItem(position);

        viewPager.setPageTransformer(true, new PageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change adds one and hands off to AdState; unlike onBackPressed, no
                // adInterval check is made here.
                if (!AdState.useAlternateAds) {
                    AdState.adCounter++;
                    AdState.showInterstitial(PagerPreviewActivity.this, null, 0);
                } else {
                    AdState.adCounter++;
                    AdState.showAlternateInterstitial(PagerPreviewActivity.this, null, 0);
                }
            }
        });

        saveButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        setButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        // Exactly one of save and delete is visible: an empty prefix marks entries as deletable
        // paths, and any other prefix shows save.
        if (prefix.equals("")) {
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }


        LinearLayout linearLayout = findViewById(R.id.native_lay);
        // AdState.useAlternateAds picks the primary or alternate ad network here, and the same
        // flag picks the interstitial on page change and back.
        if (!AdState.useAlternateAds) {
            AdState.initAds(PagerPreviewActivity.this);
            AdState.loadNativeAd(this, linearLayout);
            AdState.loadInterstitial(PagerPreviewActivity.this);
        } else {
            AdState.initAlternateAds(PagerPreviewActivity.this);
            AdState.loadAlternateNativeAd(PagerPreviewActivity.this, linearLayout);
            AdState.loadAlternateInterstitial(PagerPreviewActivity.this);
        }

        // The navigation bar color is set only on Android 13 and later, like the window flags
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            WallpaperUtils.setNavigationBarColor(this, R.color.navColor);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
