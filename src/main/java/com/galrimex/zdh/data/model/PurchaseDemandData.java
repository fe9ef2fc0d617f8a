/*
 * Lombok accessors expose one page of demands with its pagination and integrator status.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class PurchaseDemandData {
    List<Demand> items;
    Pagination pagination;
    IntegratorStatus otherItem;
}
