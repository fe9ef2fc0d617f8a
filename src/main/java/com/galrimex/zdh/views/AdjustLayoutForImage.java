/*
 * A RelativeLayout whose measuring passes the width spec in as the height spec as well. Its
 * children are laid out in a square area as wide as the parent allows, and the parent's height
 * spec is ignored.
 */
package com.galrimex.zdh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdjustLayoutForImage extends RelativeLayout {

    public AdjustLayoutForImage(Context context) {
        super(context);
    }

    public AdjustLayoutForImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustLayoutForImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
