/*
 * Holds a city name and code with its province name and code. Lombok supplies setters, equals,
 * hashCode and toString; the getters are written by hand.
 */
package com.galrimex.zdh.data.model;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
public class TCity {
    String city;
    String code;
    String province;
    String provinceCode;

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }
}
