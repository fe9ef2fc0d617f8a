/*
 * Data holder for a single key string, with Lombok accessors.
 */
package com.galrimex.zdh.data.http;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TsdKey {
  String key;
}
