package com.galrimex.zdh.data.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 选项（底部菜单、分享、采购类型等）；icon 为图片资源 id，action 为操作码。
 */
@Data
public class Option implements Serializable {
    String title;
    String remark;
    int icon;
    int action;

    public Option(String title) {
        this.title = title;
    }

    public Option(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public Option(String title, int icon, int action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    /**
     * Picker dialogs show and select an item by its toString, so it gives the title.
     */
    @Override
    public String toString() {
        return title;
    }
}
