package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 轮播图：jumpType 为 1 时点击打开 url 网页。
 */
@Data
public class BannerData {
    String img;
    int jumpType;
    String url;
}
