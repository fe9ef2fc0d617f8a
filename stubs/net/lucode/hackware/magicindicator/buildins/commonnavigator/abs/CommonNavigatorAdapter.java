// Stand-in for MagicIndicator (not served here): supplies a CommonNavigator's titles and line.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** Called once per index, in order, when the adapter is set. The result must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The line under the titles (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
