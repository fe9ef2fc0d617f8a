/*
 * Runs a two-step flow in one container. getPath picks the fragment route from isResetPhone and
 * isPassword, and getFragment builds that fragment through ARouter with phone and key arguments.
 * next switches to the password step and back returns to the phone step, each replacing the
 * container. Back returns to the phone step while in the password step, unless phone-reset mode is
 * on.
 */
package com.galrimex.zdh.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.galrimex.zdh.R;
import com.galrimex.zdh.base.BaseActivity;

public class PasswordEditActivity  extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * 是否开始修改密码
     */
    boolean isPassword;
    /**
     * 是否开始修改手机号
     */
    boolean isResetPhone;
    /**
     * RESET:重置密码/修改手机号
     */
    String phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_password_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setOnTitleBarListener(this);
        // The first fragment gets an empty key; because isPassword is still false, the phone-entry
        // route is used unless isResetPhone is set.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl,getFragment(phone,"")).commit();
    }

    public void next(String phone, String key){
        this.phone = phone;
        isPassword = true;
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl,getFragment(phone,key)).commit();
    }

    public void back(String phone, String key){
        isPassword = false;
        this.phone = phone;
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFl,getFragment(phone,key)).commit();
    }

    @Override
    public void onBackPressed() {
        // Example: in the password step with isResetPhone false, Back swaps in the phone fragment
        // with an empty key instead of closing. In phone-reset mode, Back always closes.
        if(isPassword && !isResetPhone){
            back(phone,"");
        }else {
            super.onBackPressed();
        }
    }

    Fragment getFragment(String mobile,String key){
        return (Fragment) ARouter.getInstance().build(getPath())
                .withString("phone",mobile)
                .withString("key",key)
                .navigation();
    }

    String getPath(){
        if(isResetPhone){
            return "/tsd/fragment/phone/reset";
        }else {
            // isResetPhone takes priority; otherwise true selects the password reset route and
            // false the phone route.
            return isPassword ? "/tsd/password/reset" : "/tsd/password/phone";
        }
    }
}
