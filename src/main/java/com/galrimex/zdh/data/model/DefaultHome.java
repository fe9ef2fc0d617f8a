/*
 * Wraps a single home-page index; an unset primitive int stays 0.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 默认首页，从 1 开始计数。
 */
@Data
public class DefaultHome {
    int defaultHome;
}
