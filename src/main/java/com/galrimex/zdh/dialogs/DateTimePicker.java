/*
 * Shows a bottom popup with three wheels for year, month and day, and returns the chosen date
 * through OnDateTimeCallback. onCreate reads the current date, fills the wheels and registers this
 * class as their change listener. onChanged rebuilds the dependent wheels and stores the selection
 * as the indices curIndex1 to curIndex3. Unless setEnableLast(true) was called, the lists start at
 * the current year, month and day. On confirm, the indices are resolved against freshly rebuilt
 * lists and joined into a string that StringUtils.timeFormat formats.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class DateTimePicker extends BottomPopupView implements OnWheelChangedListener {


    /**
     * Year range bounds; onCreate resets both, moving startYear to the current year when earlier
     * dates are disabled.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    OnDateTimeCallback dateTimeCallback;
    @BindView(R.id.dialogTitleTv)
    TextView dialogTitleTv;
    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    @BindView(R.id.options3)
    WheelView options3;
    String title;
    /**
     * When true, the year list starts at 1900 and the months and days are not trimmed to the
     * present.
     */
    boolean isEnableLast;

    public DateTimePicker(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_date_time_picker;
    }

    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getRootView());
        dialogTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);

        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        startYear = isEnableLast ? 1900 : nowYear;
        endYear = 2100;
        // Calendar.MONTH is zero-based, so nowMonth 0 is the first month; the month labels add
        // one.
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DATE);
        yearList = getYears();
        // With earlier dates disabled each starting index is 0, since each list begins at the
        // current value; otherwise the indices point at the current year, month and day.
        curIndex1 = yearList.indexOf(String.valueOf(nowYear));
        List<String> monthList = getMonths();
        curIndex2 = monthList.indexOf((nowMonth + 1) + "月");
        List<String> dayList = getDays(nowYear, nowMonth);
        curIndex3 = dayList.indexOf(nowDay + "日");

        setAdapter(options1, yearList, curIndex1);
        setAdapter(options2, monthList, curIndex2);
        setAdapter(options3, dayList, curIndex3);

        options1.addChangingListener(this);
        options2.addChangingListener(this);
        options3.addChangingListener(this);
    }

    public DateTimePicker setEnableLast(boolean is) {
        isEnableLast = is;
        return this;
    }

    public DateTimePicker setTitle(String title) {
        this.title = title;
        return this;
    }


    public DateTimePicker setOnDateTimeCallback(OnDateTimeCallback dateTimeCallback) {
        this.dateTimeCallback = dateTimeCallback;
        return this;
    }

    /**
     * Replaces the wheel's adapter each time its list changes, showing five rows with index cur
     * selected.
     */
    void setAdapter(WheelView wheelView, List<String> list, int cur) {
        ArrayWheelAdapter mAdapter = new ArrayWheelAdapter(getContext(), list);
        mAdapter.setItemResource(R.layout.list_item_wheel_view);
        mAdapter.setItemTextResource(R.id.itemTv);
        wheelView.setViewAdapter(mAdapter);
        // 设置可见条目数量
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(cur);
        wheelView.setDrawShadows(true);
    }

    List<String> getYears() {
        List<String> years = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
        return years;
    }

    int nowYear, nowMonth, nowDay, curIndex1, curIndex2, curIndex3;
    List<String> yearList;

    /**
     * Month labels run from 1月 to 12月. When earlier dates are disabled and the first (current)
     * year is selected, the list starts at the current month, e.g. nowMonth 3 gives 4月 through
     * 12月, nine entries. Reads curIndex1, so that index must be up to date.
     */
    List<String> getMonths() {
        int startMonths = 0;
        if (!isEnableLast) {
            //check year
            if (curIndex1 == 0) {
                startMonths = nowMonth;
            }
        }

        List<String> months = new ArrayList<>();
        for (int i = startMonths; i < 12; i++) {
            months.add(String.valueOf(i + 1).concat("月"));
        }
        return months;
    }

    /**
     * 根据年 , 月 获取对应的日
     */
    List<String> getDays(int year, int month) {
        List<String> days = new ArrayList<>();
        // 先获取当月的最后一天日期
        Calendar cd = Calendar.getInstance();
        // start from the 1st so setting the month cannot roll over into the next one
        cd.set(Calendar.DAY_OF_MONTH, 1);
        cd.set(Calendar.YEAR, year);
        cd.set(Calendar.MONTH, month);
        int maxDays = cd.getActualMaximum(Calendar.DAY_OF_MONTH);//获取当月的最大天数

        // In the current month of the current year, the list starts at today when earlier dates
        // are disabled; a 30-day month with nowDay 28 gives 28日, 29日, 30日.
        int startDays = 1;
        if (!isEnableLast) {
            if (year == nowYear && month == nowMonth) {
                startDays = nowDay;
            }
        }
        Timber.i(year + "年" + (month + 1) + "月有" + maxDays + "天startDays->" + startDays);
        for (int i = startDays; i <= maxDays; i++) {
            days.add(i + "日");
        }
        return days;
    }


    @OnClick({R.id.closeDateDialogIv, R.id.postTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeDateDialogIv:
                dismiss();
                break;
            case R.id.postTv:
                // Dismisses first, then reports the date only if a callback was set.
                dismiss();
                if (dateTimeCallback != null) {
                    // Labels are looked up again from the stored indices; the month label must be
                    // resolved before getDays, because the day list depends on the parsed month.
                    String year = yearList.get(curIndex1);
                    String month = getMonths().get(curIndex2);
                    String day = getDays(Integer.parseInt(year), formatMonth(month)).get(curIndex3);
                    // Joins the labels, e.g. year Y with 4月 and 15日 gives Y年4月15日, before
                    // StringUtils.timeFormat converts it.
                    String dataString = year + "年" + month + day;
                    dateTimeCallback.onDate(DateTimePicker.this, StringUtils.timeFormat(dataString));
                }
                break;
        }
    }


    /**
     * Turns a label such as 4月 into the zero-based month 3 used by Calendar and getDays.
     */
    int formatMonth(String month) {
        return Integer.parseInt(month.replace("月", "")) - 1;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new year resets month and day to their first entries, because the month list may
        // change length, then rebuilds the wheels with the new lists.
        if (wheel == options1) {
            curIndex1 = newValue;
            curIndex2 = 0;
            curIndex3 = 0;
            List<String> months = getMonths();

            setAdapter(options1, yearList, curIndex1);
            setAdapter(options2, months, curIndex2);
            setAdapter(options3, getDays(Integer.parseInt(yearList.get(curIndex1)), formatMonth(months.get(curIndex2))), curIndex3);
        } else if (wheel == options2) {
            curIndex2 = newValue;
            curIndex3 = 0;
            List<String> months = getMonths();
            setAdapter(options2, months, curIndex2);
            setAdapter(options3, getDays(Integer.parseInt(yearList.get(curIndex1)), formatMonth(months.get(curIndex2))), curIndex3);
        } else if (wheel == options3) {
            // A day change only records the index, since no other wheel depends on it.
            curIndex3 = newValue;
        }
    }

    public interface OnDateTimeCallback {
        void onDate(DateTimePicker dialogView, String date);
    }

}
