/*
 * Describes one configurable form field: an id, a CompKey, a title, a hint, a suffix, an untyped
 * value, the flags isMust, isEnable, canHideTitle and autoLBS, an input type and a length. Each
 * setter returns this, so a field is built in one chained expression. The constructor presets the
 * enabled flag and input type 1. Every other field starts at false, 0 or null.
 */
package com.galrimex.zdh.data.model;

public class TsdComp {

    String id;
    String hint;
    String suffix;
    /**
     * value is held as Object, so callers must cast it to whatever type the field's key implies.
     * It stays null until setValue is called.
     */
    Object value;
    CompKey key;
    String title;
    boolean canHideTitle;
    boolean isMust;
    boolean isEnable;
    boolean autoLBS;
    int inputType;
    int length;

    /**
     * A new field is enabled unless setEnable(false) is chained after it.
     */
    public TsdComp() {
        setEnable(true);
        setInputType(1);
    }

    /**
     * Each constant names one kind of field. If ordinal() is ever stored, adding a constant in the
     * middle shifts every later ordinal.
     */
    public enum CompKey {
        QYMC,
        QYGM,
        YYZZ,
        SCGY,
        SSHY,
        ADDRESS,
        LXR,
        POSITION,
        FWDD,
        XQMS,
        YYGY,
        CGJZRQ,
        QWJHRQ,
        BJYQ,
        JYFS,
        ZFFS,
        FPYQ,
        BCSM,
        USERNAME,
        SSQY,
        PHONE,
        ZCM,
        QYJJ,
        BOSS,
        CAPITAL,
        QYLX,
        ANY_FILE, //添加图片
        CJNL,
        RYGM,
        NYYE,
        PRODUCT_NAME,//产品名称
        PRODUCE_BEAT,//生产节拍
        LABOR_NUMBER,//用工人数
        CRAFT,//使用工艺
        INDUSTRY,//所属行业
        DEMAND_TYPE,//需求类型
        FIELD_EVALUATION,//现场评估
        PEER_EVALUATION, //同行评估
        AVATAR  //头像
        ;
    }


    public String getId() {
        return id;
    }

    public String getHint() {
        return hint;
    }

    public String getSuffix() {
        return suffix;
    }


    public Object getValue() {
        return value;
    }

    public CompKey getKey() {
        return key;
    }

    public boolean isCanHideTitle() {
        return canHideTitle;
    }

    public boolean isMust() {
        return isMust;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isAutoLBS() {
        return autoLBS;
    }

    public int getLength() {
        return length;
    }

    /**
     * Setters return this instead of void, so java.beans introspection does not see them as
     * property setters.
     */
    public TsdComp setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TsdComp setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public TsdComp setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public TsdComp setKey(CompKey key) {
        this.key = key;
        return this;
    }

    /**
     * Writes canHideTitle; there is no setCanHideTitle method.
     */
    public TsdComp setHideTitle(boolean canHideTitle) {
        this.canHideTitle = canHideTitle;
        return this;
    }

    public TsdComp setId(String id) {
        this.id = id;
        return this;
    }

    public TsdComp setValue(Object value) {
        this.value = value;
        return this;
    }

    public TsdComp setMust(boolean must) {
        isMust = must;
        return this;
    }

    public TsdComp setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    /**
     * No setter checks its range; inputType and length accept any int.
     */
    public TsdComp setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public TsdComp setAutoLBS(boolean autoLBS) {
        this.autoLBS = autoLBS;
        return this;
    }

    public TsdComp setLength(int length) {
        this.length = length;
        return this;
    }
}
