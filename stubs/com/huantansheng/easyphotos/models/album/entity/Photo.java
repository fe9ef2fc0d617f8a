// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos.models.album.entity): one picked image or video.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    /** a local file that holds the picked content */
    public String path;
    /** last modified, ms */
    public long time;
    /** ms; 0 for an image */
    public long duration;

    public Photo(String name, Uri uri, String path, long time, long duration) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.duration = duration;
    }
}
