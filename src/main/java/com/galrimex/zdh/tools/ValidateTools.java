/*
 * Two static input checks that return true when the value passes: checkPassword reports each
 * problem through ToastUtil, while checkPhone only tests a pattern.
 */
package com.galrimex.zdh.tools;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ValidateTools {


    /**
     * 检验密码
     *
     * @return true-格式正确
     */
    public static boolean checkPassword(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(context.getApplicationContext(), "密码不能为空");
            return false;
        }

        // The length bounds are inclusive, so 6 and 16 characters pass and a 5-character password
        // fails.
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.showToast(context.getApplicationContext(), "请输入6-16位密码");
            return false;
        }
        return true;
    }


    /**
     * 检验手机号
     *
     * @return true-格式正确
     */
    public static boolean checkPhone(Context context, String phone) {
        try {
            // Requires exactly 11 digits, one of the listed 3-digit prefixes followed by 8 more;
            // for example 138 followed by eight digits matches.
            Pattern p = Pattern
                    .compile("^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(14[57]))\\d{8}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
