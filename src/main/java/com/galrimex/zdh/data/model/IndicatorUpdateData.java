/*
 * Carries one scroll snapshot. The constructor sets only the source flag, so every height and the
 * offset stay 0 until set.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 首页滚动时发出的指示器/搜索栏位置数据（像素）；integrator 为 true 时来自集成商首页。
 */
@Data
public class IndicatorUpdateData {
    boolean integrator;
    int indicatorHeight;
    int hoverHeight;
    int totalHeight;
    int verticalOffset;

    public IndicatorUpdateData(boolean integrator) {
        this.integrator = integrator;
    }
}
