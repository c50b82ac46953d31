/*
 * Shows wallpaper entries as grid rows, with every cycle-th position given to an ad row that
 * AdState fills and every other position given to an image that Glide loads from the bundled asset
 * folder. getItemViewType picks the kind of row, getItemCount adds one ad row for each cycle − 1
 * wallpapers, and onBindViewHolder maps a grid position back to a list index. Tapping an image
 * opens PagerPreviewActivity with the whole list, that index and the asset prefix.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirorex.wallpaper.PagerPreviewActivity;
import com.prirorex.wallpaper.R;

import helpers.AdState;
import helpers.WallpaperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results in rows of the grid: in each cycle of positions the last is a full-width ad row
 * (view type 2) and the others are wallpaper cells (view type 1).
 */
public class WallpaperGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> wallpapers;
    private final Activity activity;
    private final int cycle;

    public WallpaperGridAdapter(List<String> wallpapers, Activity activity, int cycle) {
        // The list is copied into an ArrayList, which putStringArrayListExtra needs when the
        // preview opens.
        this.wallpapers = new ArrayList<>(wallpapers);
        this.activity = activity;
        this.cycle = cycle;
    }

    @Override
    public int getItemViewType(int position) {
        // With a cycle of 7, positions 6, 13, 20 and so on are ad rows.
        return (position + 1) % cycle == 0 ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // Integer division adds an ad row only once cycle − 1 wallpapers come before it. With a
        // cycle of 7 and 7 wallpapers the count is 7 + 7/6 = 8. The cycle must be at least 2,
        // because a cycle of 1 divides by zero here.
        return wallpapers.size() + wallpapers.size() / (cycle - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 2 ? R.layout.item_ad : R.layout.item_wallpaper;
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            AdState.loadNativeAd(activity, (ViewGroup) holder.itemView);
            return;
        }
        // Subtracts the number of ad rows that come before this position. Position 7 with a cycle
        // of 7 gives 7 − 8/7 = 6, which is the seventh wallpaper.
        int index = position - (position + 1) / cycle;
        Glide.with(activity).load(WallpaperUtils.ASSET_PREFIX + wallpapers.get(index)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(view -> activity.startActivity(new Intent(activity, PagerPreviewActivity.class)
                .putStringArrayListExtra("wallpapers", wallpapers)
                .putExtra("position", index)
                .putExtra("prefix", WallpaperUtils.ASSET_PREFIX)));
    }
}
