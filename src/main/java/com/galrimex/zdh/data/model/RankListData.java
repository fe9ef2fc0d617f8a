/*
 * Pairs the caller's own ranking entry with the list of ranked users.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class RankListData {
    RankUser selfData;
    List<RankUser> items;
}
