/*
 * Wraps a single contact phone string with Lombok-generated accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/*
 * 货架联系电话
 */
@Data
public class ShelveContactPhone {
    String contactPhone;
}
