// Stand-in for MagicIndicator (not served here): a view drawn over the titles that follows the
// pager; attachTitles gives it the row of title views to measure against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void attachTitles(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
