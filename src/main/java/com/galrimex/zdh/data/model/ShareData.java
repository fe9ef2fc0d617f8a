/*
 * Holds share content whose icon is either a string or an int, depending on which constructor
 * built it.
 */
package com.galrimex.zdh.data.model;

import lombok.Data;

@Data
public class ShareData {
    String shareIcon;
    String shareTitle;
    String shareDesc;
    String shareUrl;
    int icon;

    /**
     * The int icon keeps its default of 0 here.
     */
    public ShareData(String shareIcon, String shareTitle, String shareDesc, String shareUrl) {
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
    }

    /**
     * shareIcon stays null here; because explicit constructors exist, Lombok generates no no-arg
     * constructor.
     */
    public ShareData(int icon, String shareTitle, String shareDesc, String shareUrl) {
        this.icon = icon;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
    }
}
