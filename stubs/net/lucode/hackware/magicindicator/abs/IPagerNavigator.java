// Stand-in for MagicIndicator (not served here): what MagicIndicator needs of a navigator, which
// must also be a View.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
