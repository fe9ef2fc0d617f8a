/*
 * Data holder pairing an id with a token string, Lombok accessors.
 */
package com.galrimex.zdh.data.http;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TsdToken {
  String id;
  String token;
}
