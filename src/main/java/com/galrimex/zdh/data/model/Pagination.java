/*
 * Carries the total item count, which is 0 when unset because the field is a primitive int.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class Pagination {
    int totalCount;
}
