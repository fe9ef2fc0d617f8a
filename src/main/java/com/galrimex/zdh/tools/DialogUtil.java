/*
 * Builds the app's dialogs. A two-button prompt uses XPopup and SimplePopup, and a call
 * confirmation and an API-error notice are both built on that prompt. A full-screen image viewer
 * is made from a ViewPager2 and a page counter. showApiExceptionDialog needs no context because it
 * takes the top activity from AppDalvikActivityMgr, and it skips the notice when that activity is
 * missing or finishing.
 */
package com.galrimex.zdh.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.dialogs.SimplePopup;

import java.util.List;

/**
 * 常用弹窗
 */
public class DialogUtil {

    /**
     * 标题、内容（可带标签）和左右两个按钮的提示框；文字为空的按钮不显示
     */
    public static void showSimpleDialog(Context context, String title, String content, String leftText,
                                        String rightText, SimplePopup.SimpleClickListener listener) {
        new XPopup.Builder(context)
                .asCustom(new SimplePopup(context)
                        .setTitle(title)
                        .setSubTitle(content)
                        .setLeftText(leftText)
                        .setRightText(rightText)
                        .setSimpleClickListener(listener))
                .show();
    }

    /**
     * 确认后打开拨号界面
     */
    public static void showCallPhone(Context context, String phone) {
        // A null or empty number gets a toast instead of the dialog, so the dial step never
        // receives an empty number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "暂无联系电话");
            return;
        }
        // Only the right 呼叫 button dials; the left button has no override here.
        showSimpleDialog(context, "拨打电话", phone, "取消", "呼叫", new SimplePopup.SimpleClickListener() {
            @Override
            public void onRight(SimplePopup popup) {
                CommonUtil.callPhone(context, phone);
            }
        });
    }

    /**
     * 后台返回异常（code 9000）时在当前界面提示
     */
    public static void showApiExceptionDialog(String msg) {
        Activity activity = AppDalvikActivityMgr.getScreenManager().currentActivity();
        // A missing or finishing activity cannot host a popup, so the message is dropped without
        // any notice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No left text and no listener are passed, so the notice shows only the 知道了 button.
        showSimpleDialog(activity, "提示", msg, null, "知道了", null);
    }

    /**
     * 全屏看图：左右滑动翻页，点图片关闭
     */
    public static void showViewer(Context context, int index, List<String> urls) {
        // A null or empty list has nothing to show, so no dialog is created.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Uses a plain Dialog with the system full-screen black theme; the whole view tree is
        // built in code below rather than from a layout file.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(context);
        TextView indexTv = new TextView(context);
        indexTv.setTextColor(Color.WHITE);
        indexTv.setTextSize(16);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // ImageView.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide ties each load to the item view, and loading into a recycled view replaces
                // the earlier request for it.
                Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the label adds 1; page 0 of 5 URLs reads 1/5.
                indexTv.setText((position + 1) + "/" + urls.size());
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexLp.bottomMargin = DisplayUtil.dp2px(context, 24);
        root.addView(indexTv, indexLp);
        // Clamps index into 0..size-1: with 3 URLs, index 7 opens page 2 and -1 opens page 0. The
        // false argument skips the scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(index, urls.size() - 1)), false);
        // Sets the label at once rather than waiting for a page-change callback, so the counter is
        // right from the first frame.
        indexTv.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
