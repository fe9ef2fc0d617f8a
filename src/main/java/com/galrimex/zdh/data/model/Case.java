/*
 * Counts and flags such as likeNum and isLike are held as strings, so callers compare or parse
 * them as text. Image and video addresses are held as lists.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

/**
 * 案例列表项（案例广场、点赞案例、集成商案例）。
 * add 只在本地使用：为 true 时该项是列表末尾的“添加案例”入口。
 */
@Data
public class Case {
    String id;
    String title;
    String projectName;
    String content;
    String caseStatus;
    String isOpen;
    String isLike;
    String likeNum;
    String shareNum;
    String viewNum;
    String shareIcon;
    String shareTitle;
    String shareDesc;
    String shareUrl;
    List<String> img;
    List<String> video;
    List<String> wmkImg;
    boolean add;
}
