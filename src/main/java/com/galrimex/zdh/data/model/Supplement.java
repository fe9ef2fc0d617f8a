/*
 * Holds one attached file by local uri, remote url and title, plus local display and upload state.
 * Under a Gson built to honour @Expose, only uri, url and title are written and read. Lombok
 * supplies accessors, toString, and equals and hashCode over every field.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.Expose;
import com.galrimex.zdh.views.PhotoPickerView;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter
@Setter
@ToString
public class Supplement implements Serializable {


    @Expose
    String uri;
    @Expose
    String url;
    @Expose
    String title;
    @Expose(deserialize = false,serialize = false)
    String time;
    @Expose(deserialize = false,serialize = false)
    boolean isOption;
    @Expose(deserialize = false,serialize = false)
    boolean isVideo;
    @Expose(deserialize = false,serialize = false)
    boolean isPdf;
    @Expose(deserialize = false,serialize = false)
    boolean isDoc;
    @Expose(deserialize = false,serialize = false)
    boolean isImage;
    @Expose(deserialize = false,serialize = false)
    PhotoPickerView.UPLOAD_STATE state;
    String path;
    @Expose(deserialize = false,serialize = false)
    int progress;
}
