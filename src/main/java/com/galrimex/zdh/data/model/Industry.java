package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 行业/工艺，也用作状态筛选项。
 */
@Data
public class Industry implements Serializable {
    String id;
    String name;

    /**
     * Picker dialogs show and select an item by its toString, so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
