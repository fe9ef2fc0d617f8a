// Stand-in for GuideView (com.binioter.guideview, not served here): a view shown beside the
// highlighted target. getAnchor: 1 left of it, 2 right, 3 above, 4 below, 5 over it; getFitPosition:
// 32 aligned to its start, 16 centred on it, 48 aligned to its end; offsets in dp.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
