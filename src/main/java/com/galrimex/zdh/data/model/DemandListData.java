/*
 * One page of demand items plus the pagination block with the total count.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class DemandListData {
    List<Demand> items;
    Pagination pagination;
}
