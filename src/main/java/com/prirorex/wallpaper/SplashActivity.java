/*
 * Shows the splash screen with a spinning loader, then fades the logo in and starts the ad SDK on
 * timers. After one second, initAds hands off to AdLoadListener, whose app-open ad outcome later
 * opens MainActivity and finishes this screen. The logo fade follows at 1.4 seconds. Pressing back
 * finishes the splash, and initAds then skips starting ads.
 */
package com.prirorex.wallpaper;

import helpers.ThemeHelper;
import helpers.ViewAnimator;
import helpers.ViewAnimatorBuilder;
import helpers.WallpaperUtils;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends AppCompatActivity {

    ImageView logoView, loadingView;

    private void initAds() {
        // The timer outlives a splash that back has closed; that splash starts no ads.
        if (isFinishing()) {
            return;
        }
        // AdLoadListener keeps this activity so the ad callbacks can later start MainActivity from
        // it and finish it.
        MobileAds.initialize(this, new AdLoadListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the activity is created with the chosen
        // theme.
        AppCompatDelegate.setDefaultNightMode(ThemeHelper.getNightMode(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            WallpaperUtils.setNavigationBarColor(this, R.color.navColor);

        logoView = findViewById(R.id.app_logo_central);
        Glide.with(this).load(R.drawable.logo).into(logoView);

        loadingView = findViewById(R.id.loading_small);
        Glide.with(this).load(R.drawable.progress_pink).into(loadingView);

        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        loadingView.setAnimation(rotate);
        // Keeps the spinner turning until the screen closes.
        rotate.setRepeatCount(Animation.INFINITE);


        // The two timers are independent: ads start at 1000 ms, 400 ms before the logo fades in at
        // 1400 ms.
        new Handler().postDelayed(() -> fadeInLogo(), 1400);
        new Handler().postDelayed(() -> initAds(), 1000);

    }

    private void fadeInLogo() {
        final ViewAnimatorBuilder vab = new ViewAnimatorBuilder(SplashActivity.this);
        vab.setAnimation(ViewAnimator.fadeIn(logoView));
        vab.start();
    }
}
