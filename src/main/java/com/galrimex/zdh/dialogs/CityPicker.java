/*
 * Bottom popup with up to three linked wheels for choosing a province, a city and a district from
 * the list that CityManager supplies. Each lower wheel shows the children of the item selected on
 * the wheel above it, so a change on an upper wheel resets the lower indices to zero and rebuilds
 * the lower adapters. On confirm, the current indices become up to three City objects that go to
 * the listener, with the optional "all" entry reported as null.
 */
package com.galrimex.zdh.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.galrimex.zdh.R;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.tools.CityManager;

import java.util.ArrayList;
import java.util.List;

public class CityPicker extends BottomPopupView implements OnWheelChangedListener {
    @BindView(R.id.cityTitleTv)
    TextView cityTitleTv;
    @BindView(R.id.options1)
    WheelView options1;
    @BindView(R.id.options2)
    WheelView options2;
    @BindView(R.id.options3)
    WheelView options3;
    String title;
    /**
     * Selected positions; the second and third are positions within child lists derived from the
     * earlier indices, not within the top list.
     */
    int curIndex1,curIndex2,curIndex3;
    List<City> list;
    /**
     * isNeedQ shows the third wheel and lets it supply a district; isMust leaves the leading id -1
     * entry out of the child lists.
     */
    boolean isNeedQ,isMust;
    OnCitySelectListener onCitySelectListener;

    public CityPicker(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this,getRootView());
        cityTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // The top-level list is fetched again each time the popup is created.
        list = CityManager.getInstance().with(getContext()).getList();
        setAdapter(options1, list, curIndex1);
        setAdapter(options2, getTwoChildList(), curIndex2);
        setAdapter(options3, getThreeChildList(), curIndex3);
        options1.addChangingListener(this);
        options2.addChangingListener(this);
        options3.addChangingListener(this);
        options3.setVisibility(isNeedQ ? View.VISIBLE : View.GONE);
    }

    public CityPicker setMust(boolean must) {
        isMust = must;
        return this;
    }

    public CityPicker setNeedQ(boolean needQ) {
        isNeedQ = needQ;
        return this;
    }

    public CityPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public CityPicker setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
        return this;
    }
    void setAdapter(WheelView wheelView,List<City> list,int index){
        ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter<City>(getContext(),list);
        wheelAdapter.setItemResource(R.layout.list_item_wheel_view);
        wheelAdapter.setItemTextResource(R.id.itemTv);
        wheelView.setViewAdapter(wheelAdapter);
        // Every call installs a fresh adapter rather than updating the existing one, which is how
        // the lower wheels are refilled.
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(index);
        wheelView.setDrawShadows(true);
    }

    public List<City> getTwoChildList(){
        return getChild(list, curIndex1);
    }

    public List<City> getThreeChildList(){
        return getChild(getTwoChildList(), curIndex2);
    }

    /**
     * Returns the children of list[index], preceded by the id -1 entry when isMust is false. An
     * index outside the list, or a node with null or empty children, gives an empty list. For
     * example, index 1 whose node has 3 children and isMust false gives 4 entries, the first being
     * the default.
     */
    List<City> getChild(List<City> list,int index){
        List<City> childList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(i == index){
                List<City> _list = list.get(index).getList();
                if(_list != null && _list.size() != 0){
                    if(!isMust) childList.add(getDefaultCity());
                    childList.addAll(_list);
                }
                break;
            }
        }
        return childList;
    }

    // "All" entry with id "-1", offered when a choice is optional
    City getDefaultCity(){
        City city = new City();
        city.setId("-1");
        city.setName("全部");
        city.setList(new ArrayList<>());
        return city;
    }

    @OnClick({R.id.closeDialogIv, R.id.postTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeDialogIv:
                dismiss();
                break;
            case R.id.postTv:
                if(onCitySelectListener != null){
                    City city1 = list == null || list.size() == 0 ? null : list.get(curIndex1);
                    City city2,city3;

                    List<City> list2 = getTwoChildList();
                    // An empty second list gives null, and the id -1 entry also becomes null, so
                    // the listener receives null when no specific city was chosen.
                    city2 = list2 == null || list2.size() == 0 ? null : "-1".equalsIgnoreCase(list2.get(curIndex2).getId()) ? null : list2.get(curIndex2);

                    List<City> list3 = getThreeChildList();
                    // The district is null whenever the third wheel is hidden, even if that level
                    // has children.
                    city3 = isNeedQ && list3 != null && list3.size() != 0 ? "-1".equalsIgnoreCase(list3.get(curIndex3).getId()) ? null : list3.get(curIndex3) : null;

                    onCitySelectListener.onItemClick(city1, city2, city3);
                }
                // The popup closes on confirm whether or not a listener is set.
                dismiss();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheelView, int i, int i1) {
        if(wheelView == options1){
            curIndex1 = i1;
            // Old lower positions refer to the previous parent's children, so they are reset
            // before the lower lists are derived again.
            curIndex2 = curIndex3 = 0;
            setAdapter(options1, list, i1);
            setAdapter(options2, getTwoChildList(), curIndex2);
            setAdapter(options3, getThreeChildList(), curIndex3);
        }else if(wheelView == options2){
            curIndex2 = i1;
            curIndex3 = 0;
            setAdapter(options2, getTwoChildList(), curIndex2);
            setAdapter(options3, getThreeChildList(), curIndex3);
        }else if(wheelView == options3){
            // The third wheel has nothing below it, so only its index is recorded.
            curIndex3 = i1;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_city_picker;
    }

    public interface OnCitySelectListener{
        void onItemClick(City province, City city, City district);
    }
}
