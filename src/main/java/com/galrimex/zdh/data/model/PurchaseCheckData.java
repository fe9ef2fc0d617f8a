/*
 * Pairs the user check block with the project detail block from one response.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class PurchaseCheckData {
    PurchaseCheckUser user;
    PurchaseCheckDetail detail;
}
