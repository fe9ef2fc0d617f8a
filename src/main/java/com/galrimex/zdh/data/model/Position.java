package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 公司职位
 */
@Data
public class Position implements Serializable {
    String name;
    String value;

    /**
     * Picker dialogs show and select an item by its toString, so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
