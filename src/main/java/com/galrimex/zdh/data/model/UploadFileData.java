/*
 * Wraps the info list of file entries; Lombok's @Data generates its getters and setters.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class UploadFileData {
    List<UploadFileModel> info;
}
