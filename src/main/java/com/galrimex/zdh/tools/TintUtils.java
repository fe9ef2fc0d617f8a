/*
 * Tints an ImageView's drawable with one solid color by giving it a single-color ColorStateList
 * through ImageViewCompat.
 */
package com.galrimex.zdh.tools;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public class TintUtils {

    /**
     * 给图标着色
     */
    public static void setTint(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }
}
