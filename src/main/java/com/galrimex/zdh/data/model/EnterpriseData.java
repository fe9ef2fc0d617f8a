/*
 * One page of Enterprise items plus the pagination block giving the total.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class EnterpriseData {
    List<Enterprise> items;
    Pagination pagination;
}
