/*
 * Groups six dictionary lists, one per category such as craft or industry, each holding
 * DataDictModel items.
 */
package com.galrimex.zdh.data.model;

import java.util.List;

import lombok.Data;

@Data
public class DataDictData {
    List<DataDictModel> craftDict;
    List<DataDictModel> industryDict;
    List<DataDictModel> demandTypeDict;
    List<DataDictModel> sceneStatusDict;
    List<DataDictModel> peerStatusDict;
    List<DataDictModel> evaluateProgressDict;
}
