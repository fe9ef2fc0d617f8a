// Stand-in for AndroidFilePicker's ScreenUtils (me.rosuh.filepicker.utils).
package me.rosuh.filepicker.utils;

import android.content.Context;

public final class ScreenUtils {
    public static int getScreenWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
