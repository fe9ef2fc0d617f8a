/*
 * Holds one dictionary entry as a name and value string pair; selected defaults to false.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 字典项；selected 只在本地记录选中状态。
 */
@Data
public class DataDictModel implements Serializable {
    String name;
    String value;
    boolean selected;
}
