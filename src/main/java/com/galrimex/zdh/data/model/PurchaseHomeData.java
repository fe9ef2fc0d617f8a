/*
 * Wraps a plain list of demands, with accessors and equality generated by Lombok.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class PurchaseHomeData {
    List<Demand> list;
}
