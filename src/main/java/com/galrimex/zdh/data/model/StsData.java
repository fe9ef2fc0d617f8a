/*
 * Maps the capitalized JSON keys of a temporary credential response onto camelCase fields through
 * Gson annotations.
 */
package com.galrimex.zdh.data.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StsData {
    /**
     * Gson matches names case-sensitively, so without these annotations the fields would stay
     * null.
     */
    @SerializedName("StatusCode")
    String statusCode;  //状态码

    @SerializedName("AccessKeyId")
    String accessKeyId;

    @SerializedName("AccessKeySecret")
    String accessKeySecret;

    @SerializedName("Expiration")
    String expiration;  //凭证过期时间

    @SerializedName("SecurityToken")
    String securityToken;
}
