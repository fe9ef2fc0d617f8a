package com.galrimex.zdh.data.model;

import android.text.TextUtils;

import com.galrimex.zdh.tools.gson.GTool;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息列表项；read 为 "0" 表示未读。
 * 跳转参数以 JSON 文本 param 下发，parse 把它读入 msgParam。
 */
@Data
public class TsdMessage implements Serializable {
    String msgId;
    String msg;
    String time;
    String read;
    String param;
    MessageParam msgParam;

    /**
     * Reads param into msgParam and returns this same message, so a change made to the result
     * (such as marking it read) shows in the list that holds it. An empty param keeps msgParam.
     */
    public TsdMessage parse() {
        if (!TextUtils.isEmpty(param)) {
            msgParam = GTool.get().fromJson(param, MessageParam.class);
        }
        return this;
    }
}
