/*
 * Describes one ranked user; every field, rank and counts included, is a string, so numeric
 * comparison needs parsing first.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class RankUser {
    String labelUserName;
    String userName;
    String talkName;
    String userPhoto;
    String userId;
    String rankNum;
    String sumCount;
    String yxCount;
    String isSelf;
}
