/*
 * Both flags are primitives, so each reads false unless it is set.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * 完善资质时查询的入驻状态（v1/userinfo/login-point）：join 是否已入驻，jump 是否不再提示完善资料。
 */
@Data
public class JoinPerfection {
    boolean join;
    boolean jump;
}
