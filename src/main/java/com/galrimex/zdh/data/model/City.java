package com.galrimex.zdh.data.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 省/市/区节点（assets 中的城市数据、定位城市、城市选择），list 为下级节点。
 */
@Data
public class City implements Serializable {
    String id;
    String name;
    String pinyin;
    String province;
    String provinceCode;
    List<City> list;

    /**
     * Wheel and picker adapters show an item by its toString, so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
