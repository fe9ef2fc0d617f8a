// Stand-in for EasyPhotos' DurationUtils (com.huantansheng.easyphotos.utils.media).
package com.huantansheng.easyphotos.utils.media;

import java.util.Locale;

public class DurationUtils {
    /** ms to "mm:ss", or "h:mm:ss" from one hour on, rounded to the second */
    public static String format(long duration) {
        long s = (duration + 500) / 1000;
        return s >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
