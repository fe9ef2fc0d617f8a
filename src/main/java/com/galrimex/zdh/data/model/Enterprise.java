/*
 * One enterprise item holding id, cusName and inteCode strings, with generated accessors.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class Enterprise {
    String id;
    String cusName;
    String inteCode;
}
