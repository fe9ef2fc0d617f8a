// Stand-in for Baidu map's LogoPosition (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionRightBottom
}
