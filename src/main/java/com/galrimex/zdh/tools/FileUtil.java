/*
 * Resolves app-specific storage paths, falling back from external to internal directories, and
 * derives file names from URLs.
 */
package com.galrimex.zdh.tools;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用专属目录：下载、拍照、录像和裁剪的文件都放在这里，不需要存储权限。
 */
public class FileUtil {

    /**
     * 应用的外部文件目录，不可用时用内部文件目录
     */
    public static String getPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // mkdirs creates the folder if it is missing; its result is ignored, so callers get the
        // path either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 应用的外部缓存目录，不可用时用内部缓存目录
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 链接最后一段路径作文件名（去掉?和#后的部分），取不到时为""
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        // lastIndexOf returns -1 when there is no slash, so adding 1 keeps the whole string, and a
        // trailing slash yields "". For example, a/b/c.pdf?x=1#y gives c.pdf.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
