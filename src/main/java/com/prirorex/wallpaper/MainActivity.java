/*
 * The home screen wires four buttons. Search sends the typed text as "search" to SearchActivity.
 * Saved collects the files in ImageSaver's folder and opens them in PagerPreviewActivity with an
 * empty prefix, so each entry is a file path. Privacy opens PrivacyActivity, and theme flips night
 * mode through ThemeHelper.
 */
package com.prirorex.wallpaper;

import helpers.ImageSaver;
import helpers.ThemeHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditText searchInput = findViewById(R.id.search_input);
        findViewById(R.id.btn_search).setOnClickListener(view -> startActivity(
                new Intent(this, SearchActivity.class).putExtra("search", searchInput.getText().toString())));
        findViewById(R.id.btn_saved).setOnClickListener(view -> openSaved());
        findViewById(R.id.btn_privacy).setOnClickListener(view -> startActivity(new Intent(this, PrivacyActivity.class)));
        findViewById(R.id.btn_theme).setOnClickListener(view -> switchTheme());
    }

    private void openSaved() {
        ArrayList<String> paths = new ArrayList<>();
        // Each entry is the file's full path, in whatever order listFiles returns; the code does
        // not sort them.
        for (File file : ImageSaver.getSavedFolder(this).listFiles()) {
            paths.add(file.getPath());
        }
        startActivity(new Intent(this, PagerPreviewActivity.class)
                .putStringArrayListExtra("wallpapers", paths).putExtra("prefix", ""));
    }

    /**
     * Switches from the theme on screen to the other one and keeps it for the next start.
     */
    private void switchTheme() {
        // Reads the mode that is currently on screen rather than the stored setting. For example,
        // a stored FOLLOW_SYSTEM on a device showing dark leads to MODE_NIGHT_NO being stored.
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        ThemeHelper.setNightMode(this, night ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
    }
}
