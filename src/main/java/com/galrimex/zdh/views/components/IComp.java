package com.galrimex.zdh.views.components;

import android.content.Intent;

import com.galrimex.zdh.data.model.TsdComp;

/**
 * The contract for form components. checkValue returns true when the component fails its check, as
 * InputCompView does for a required field left empty.
 */
public interface IComp {
    /**
     * 获取key
     * @return
     */
    TsdComp.CompKey getKey();

    /**
     * 是否必填
     * @return
     */
    boolean isMust();

    /**
     * 检查必填项是否填写
     * @return
     */
    boolean checkValue();

    /**
     * 是否可编辑
     * @return
     */
    boolean isEnable();

    /**
     * 获取数据
     * @return
     */
    Object getValue();

    /**
     * 不能填写时的提示
     */
    void showTips();

    /**
     * 组件图片选择回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
