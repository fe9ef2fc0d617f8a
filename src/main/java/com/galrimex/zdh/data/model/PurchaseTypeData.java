/*
 * Holds selectable options in a public list that Lombok accessors also expose.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class PurchaseTypeData {
    public List<Option> list;
}
