/*
 * One file entry with a title and a url; @Data generates its accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class UploadFileModel {
    String title;
    String url;
}
