/*
 * Update info; hard decides whether the update dialog can be dismissed.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 检测更新返回的版本信息；hard 为 "1" 时强制更新。
 */
@Data
public class AppVersion {
    String version;
    String content;
    String hard;
    String uri;
}
