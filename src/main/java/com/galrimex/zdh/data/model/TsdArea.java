/*
 * Holds an area name and address, plus province and city codes. toString returns only the area, so
 * anything that prints the object shows just that name.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Setter;

@EqualsAndHashCode
@Setter
public class TsdArea {
    /**
     * Gson maps these fields to the JSON keys provinceCode and cityCode, not to the short field
     * names.
     */
    @SerializedName("provinceCode")
    String pCode;
    @SerializedName("cityCode")
    String cCode;
    String area;
    String address;

    public TsdArea() {
    }

    /**
     * Leaves both codes null; only area and address are set.
     */
    public TsdArea(String area, String address) {
        setArea(area);
        setAddress(address);
    }

    @Override
    public String toString() {
        return area;
    }

    public String getPCode() {
        return pCode;
    }

    public String getCCode() {
        return cCode;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
