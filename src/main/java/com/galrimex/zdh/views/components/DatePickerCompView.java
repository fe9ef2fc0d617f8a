/*
 * A form field that opens a date-time picker titled with the component title and shows the picked
 * value as its text; getValue returns that text converted by StringUtils.localTimeToNet instead of
 * the raw displayed string.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.util.AttributeSet;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.dialogs.DateTimePicker;
import com.galrimex.zdh.tools.StringUtils;

public class DatePickerCompView extends SelectCompView {
    public DatePickerCompView(Context context, TsdComp comp) {
        super(context, comp);
    }

    public DatePickerCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Object getValue() {
        return StringUtils.localTimeToNet(super.getValue().toString());
    }

    @Override
    protected void showSelectDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        // The picker callback writes the chosen date-time straight into the displayed value, which
        // getValue later converts.
        DateTimePicker pickerDialog = new DateTimePicker(context)
                .setTitle(comp.getTitle())
                .setEnableLast(false)
                .setOnDateTimeCallback((popupView, dateTime) -> setValue(dateTime));
        builder.asCustom(pickerDialog).show();
    }
}
