/*
 * Pages are a swipeable list: each page is a new centre-cropped ImageView that Glide fills from
 * prefix + entry. The view itself is the page's key, so isViewFromObject compares identity and
 * destroyItem removes that same view. The list is held by reference, so getCount reflects any
 * changes the caller makes to it.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-screen page a wallpaper: prefix + entry, where an empty prefix leaves a file path.
 */
public class WallpaperPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final ArrayList<String> wallpapers;
    private final String prefix;

    public WallpaperPagerAdapter(Activity activity, ArrayList<String> wallpapers, String prefix) {
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.prefix = prefix;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(prefix + wallpapers.get(position)).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
