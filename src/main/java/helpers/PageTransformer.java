package helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving the middle shrink to 85 % and fade to half.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        page.setScaleX(1f - 0.15f * away);
        page.setScaleY(1f - 0.15f * away);
        page.setAlpha(1f - 0.5f * away);
    }
}
