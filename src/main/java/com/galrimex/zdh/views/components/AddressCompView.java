/*
 * Edits an address in two parts: a province/city/district picked in a CityPicker, and a free-text
 * street address. Both parts live in one TsdArea, which getValue returns. onCreate binds the views
 * and seeds the TsdArea from the comp value or a new instance. It fills the views and then
 * attaches the focus and text listeners. Picker choices and typed text write into the same
 * TsdArea. Each title shows as a floating label or a fixed one, depending on canHideTitle.
 */
package com.galrimex.zdh.views.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.TsdArea;
import com.galrimex.zdh.data.model.TsdComp;
import com.galrimex.zdh.dialogs.CityPicker;
import com.galrimex.zdh.tools.ToastUtil;

import timber.log.Timber;

public class AddressCompView extends BaseCompView implements View.OnFocusChangeListener, TextWatcher {


    @BindView(R.id.areaTitleTv)
    TextView areaTitleTv;
    @BindView(R.id.areaTitleT2)
    TextView areaTitleT2;
    @BindView(R.id.areaContentTv)
    TextView areaContentTv;
    @BindView(R.id.addressTitleTv)
    TextView addressTitleTv;
    @BindView(R.id.addressTitleTv2)
    TextView addressTitleTv2;
    @BindView(R.id.addressContentEt)
    EditText addressContentEt;
    /**
     * The single mutable value object; getValue hands out this same instance, and picker and text
     * edits change it in place.
     */
    TsdArea tsdArea;


    /**
     * When false, the fixed titles are always shown; when true, each floating title appears only
     * when its field has text.
     */
    boolean canHideTitle;

    public AddressCompView(Context context, TsdComp comp) {
        super(context, comp);
    }


    public AddressCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressCompView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any bound field is used; onCreate is called from BaseCompView.init
        // inside the constructor, after the layout is inflated.
        ButterKnife.bind(this, getRootView());

        canHideTitle = comp.isCanHideTitle();
        // A null value or any other type starts with an empty TsdArea.
        if (comp.getValue() instanceof TsdArea) {
            tsdArea = (TsdArea) comp.getValue();
        } else {
            tsdArea = new TsdArea();
        }

        areaTitleTv.setText(comp.getTitle());
        areaTitleT2.setText(comp.getTitle());
        addressTitleTv.setText("详细地址");
        addressTitleTv2.setText("详细地址");

        areaContentTv.setHint(getHint());
        addressContentEt.setHint("请输入街道门牌地址");

        // Runs before the listeners are attached, so the initial fill does not pass through
        // afterTextChanged.
        setValue(tsdArea);

        addressContentEt.setOnFocusChangeListener(this);
        addressContentEt.addTextChangedListener(this);
    }


    /**
     * Uses the comp hint when it is non-empty, otherwise "请选择" plus the title.
     */
    String getHint() {
        return TextUtils.isEmpty(comp.getHint()) ? "请选择" + comp.getTitle() : comp.getHint();
    }


    @Override
    protected int getCompLayoutId() {
        return R.layout.comp_address;
    }

    @Override
    public Object getValue() {
        return tsdArea;
    }


    /**
     * Rewriting the EditText fires afterTextChanged, which stores the same address back into
     * tsdArea.
     */
    void setValue(TsdArea tsdArea) {
        this.tsdArea = tsdArea;
        areaContentTv.setText(formatValue(tsdArea.getArea()));
        addressContentEt.setText(formatValue(tsdArea.getAddress()));
        showOrHideTitle();
    }


    @OnClick(R.id.addressRootLl)
    void onViewClicked(View view) {
        if (view.getId() == R.id.addressRootLl) {
            new XPopup.Builder(getContext())
                    .asCustom(new CityPicker(getContext())
                            .setMust(true)
                            .setNeedQ(false)
                            .setTitle("选择" + comp.getTitle())
                            .setOnCitySelectListener((provinceItem, cityItem, areaItem) -> {
                                Timber.i("CityPicker->" + provinceItem + cityItem + areaItem);

                                // Only the province and city ids are stored; the district adds
                                // only its name to the area text.
                                tsdArea.setPCode(provinceItem.getId());
                                tsdArea.setCCode(cityItem.getId());
                                // Builds slash-joined names, e.g. province A, city B, district C
                                // gives "A/B/C"; with no district it gives "A/B".
                                StringBuffer sb = new StringBuffer();
                                if (provinceItem != null) {
                                    sb.append(provinceItem.getName());
                                }
                                if (cityItem != null) {
                                    sb.append("/").append(cityItem.getName());
                                }
                                if (areaItem != null) {
                                    sb.append("/").append(areaItem.getName());
                                }
                                tsdArea.setArea(sb.toString());
                                // Refreshes both text views and recomputes title visibility.
                                setValue(tsdArea);
                            }))
                    .show();
        }
    }


    /**
     * Turns null or empty into "" so setText never receives null.
     */
    String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Title visibility is recomputed only on focus changes and setValue, not on each
        // keystroke.
        showOrHideTitle();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit is written straight into tsdArea, so getValue always sees the current text.
        tsdArea.setAddress(s.toString());
    }


    @Override
    public boolean checkValue() {
        // Returns true when the field is invalid: it is required and any of province code, city
        // code, area text or address is empty.
        boolean noValue = TextUtils.isEmpty(tsdArea.getCCode())
                || TextUtils.isEmpty(tsdArea.getPCode())
                || TextUtils.isEmpty(tsdArea.getArea())
                || TextUtils.isEmpty(tsdArea.getAddress());
        return isMust() && noValue;
    }

    @Override
    public void showTips() {
        // A missing region falls back to the generic "title 不能为空" toast; only when the region is
        // complete does a missing street address get its own message.
        boolean noArea = TextUtils.isEmpty(tsdArea.getCCode())
                || TextUtils.isEmpty(tsdArea.getPCode())
                || TextUtils.isEmpty(tsdArea.getArea());
        if (noArea) {
            super.showTips();
        } else if (TextUtils.isEmpty(tsdArea.getAddress())) {
            ToastUtil.showToast(getContext(), "详细地址不能为空");
        }
    }

    /**
     * Reads the displayed text and trims it, so whitespace-only content counts as empty and hides
     * the floating title.
     */
    public void showOrHideTitle() {
        if (!canHideTitle) {
            areaTitleT2.setVisibility(VISIBLE);
            areaTitleTv.setVisibility(GONE);
            addressTitleTv.setVisibility(GONE);
            addressTitleTv2.setVisibility(VISIBLE);
            return;
        }

        //地区
        String area = areaContentTv.getText().toString().trim();
        areaTitleTv.setVisibility(TextUtils.isEmpty(area) ? GONE : VISIBLE);
        areaTitleT2.setVisibility(GONE);

        //详细地址
        String addressContent = addressContentEt.getText().toString().trim();
        addressTitleTv.setVisibility(TextUtils.isEmpty(addressContent) ? GONE : VISIBLE);
        addressTitleTv2.setVisibility(GONE);
    }

}
