/*
 * Searches wallpapers for the text passed in the "search" extra and shows the hits in a
 * three-column grid. An AsyncTask runs the search off the main thread and shows a loading layout
 * meanwhile. After a fixed pause it either fills the grid or shows a toast when nothing matched.
 * Back presses share a counter in AdState with other screens, so some back presses show an
 * interstitial instead of leaving.
 */
package com.prirorex.wallpaper;

import adapters.WallpaperGridAdapter;

import helpers.AdState;
import helpers.WallpaperUtils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    WallpaperGridAdapter resultAdapter;
    List<String> wallpapers;
    RelativeLayout loadingLayout;
    ImageView backButton;
    String query;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each back press adds one to the shared counter. When it reaches exactly adInterval, the
        // ad is shown and the screen stays; with an interval of 3 and the counter at 2, the third
        // press becomes an ad. Unlike PagerPreviewActivity, no exit animation follows.
        AdState.adCounter = AdState.adCounter + 1;
        if (AdState.adCounter == AdState.adInterval) {
            if (!AdState.useAlternateAds) {
                AdState.showInterstitial(this, null, 0);
            } else {
                AdState.showAlternateInterstitial(this, null, 0);
            }
        } else {
            super.onBackPressed();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recyclerView = findViewById(R.id.search_recycler);
        loadingLayout = findViewById(R.id.loading_layout);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(view -> onBackClicked(view));
        query = getIntent().getStringExtra("search");
        // The task reads query, so it must start after the extra is read.
        new WallpaperLoadTask().execute();

        LinearLayout linearLayout = findViewById(R.id.native_lay);
        if (!AdState.useAlternateAds) {
            AdState.initAds(SearchActivity.this);
            AdState.loadNativeAd(this, linearLayout);
            AdState.loadInterstitial(SearchActivity.this);
        } else {
            AdState.initAlternateAds(SearchActivity.this);
            // The alternate network fills the same slot with a banner rather than a native ad.
            AdState.loadAlternateBannerAd(SearchActivity.this, linearLayout);
            AdState.loadAlternateInterstitial(SearchActivity.this);
        }

    }

    /**
     * Callbacks run in AsyncTask order: onPreExecute on the main thread, doInBackground on a
     * worker, onPostExecute back on the main thread.
     */
    class WallpaperLoadTask extends AsyncTask<Void, Void, Void> {

        private void showResults() {
            if (wallpapers.size() != 0) {
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                resultAdapter = new WallpaperGridAdapter(wallpapers, SearchActivity.this, 7);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 3);
                gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(SearchActivity.this, gridLayoutManager));
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(resultAdapter);
                return;
            }
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            Toast.makeText(SearchActivity.this, "No Wallpaper found.", Toast.LENGTH_SHORT).show();
        }

        protected Void loadWallpapers(Void... params) {
            wallpapers = WallpaperUtils.searchWallpapers(SearchActivity.this, query);
            // Shuffling puts the same results in a new order on each search.
            Collections.shuffle(wallpapers);
            return null;
        }

        protected void onResultReady(Void result) {
            super.onPostExecute(result);
            // The Handler is created on the main thread here, so showResults touches views on the
            // UI thread after a 1.6 second wait while the loading layout stays up.
            new Handler().postDelayed(() -> showResults(), 1600);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadWallpapers(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onResultReady(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


}
