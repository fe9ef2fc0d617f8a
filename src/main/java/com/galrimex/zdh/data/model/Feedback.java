/*
 * Holds one feedback form's text, contact fields, verification code and attached files;
 * Serializable lets the draft travel in a Bundle.
 */
package com.galrimex.zdh.data.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 意见反馈草稿
 */
@Data
public class Feedback implements Serializable {
    String opinionId;
    String opinionDesc;
    String img;
    String name;
    String phone;
    String companyName;
    String verificationCode;
    List<Supplement> suppFile;
}
