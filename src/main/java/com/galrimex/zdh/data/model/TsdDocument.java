/*
 * Declares no fields, so Lombok's @Data adds only equals, hashCode and toString.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class TsdDocument {
}
