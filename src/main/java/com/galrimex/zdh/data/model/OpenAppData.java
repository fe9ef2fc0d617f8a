package com.galrimex.zdh.data.model;

import lombok.Data;

/**
 * OpenInstall 唤醒携带的数据，id 为集成商 id。
 */
@Data
public class OpenAppData {
    String id;
}
