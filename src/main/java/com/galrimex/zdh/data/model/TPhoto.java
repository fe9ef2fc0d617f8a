/*
 * Describes one picked media item, photo or video, with its size, dimensions, timing and upload
 * progress. Lombok generates setters, equals, hashCode and toString, while the getters are
 * explicit. equals and hashCode cover every field, including state and progress, so an item's hash
 * changes as its upload advances. Don't change an item while it sits in a hash-based collection.
 */
package com.galrimex.zdh.data.model;

import android.net.Uri;

import com.galrimex.zdh.views.PhotoPickerView;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
public class TPhoto {
    /**
     * uri and path are separate fields, and nothing here keeps them consistent.
     */
    Uri uri;
    String name;
    String path;
    String type;
    int width;
    int height;
    long size;
    long duration;
    long time;
    boolean isVideo;
    boolean isAdd;
    String ossPath;
    /**
     * Uses the same PhotoPickerView.UPLOAD_STATE type as Supplement.
     */
    PhotoPickerView.UPLOAD_STATE state;
    int progress;

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public String getOssPath() {
        return ossPath;
    }

    public PhotoPickerView.UPLOAD_STATE getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
