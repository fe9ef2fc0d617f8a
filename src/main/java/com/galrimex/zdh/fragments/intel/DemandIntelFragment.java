/*
 * Hosts a tab strip over a ViewPager of demand list pages, with a search box and a filter popup
 * that send the keyword and filter choices to the page on screen. `onCreateView` sets the layout
 * and the search handler. `onLazyLoad` then builds the page list before the indicator, because the
 * indicator and pager adapter read `tabList` and `fragmentList`. Typing is debounced through the
 * handler by 500 ms. Changing tabs calls `reset`, which clears the search and the filters and
 * tells the current page to reset. The filter popup is created on first use and reused; its
 * choices live in `mFilterHY`, `mFilterGY` and `entryType` and are applied again each time it
 * opens.
 */
package com.galrimex.zdh.fragments.intel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.galrimex.zdh.R;
import com.galrimex.zdh.adapters.pager.SimpleFragmentAdapter;
import com.galrimex.zdh.base.BaseFragment;
import com.galrimex.zdh.dialogs.MultiFilterPopup;
import com.galrimex.zdh.tools.HideUtil;
import com.galrimex.zdh.tools.TintUtils;
import com.galrimex.zdh.views.pager.EasyPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DemandIntelFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.filterIcIv)
    ImageView filterIcIv;
    @BindView(R.id.filterTv)
    TextView filterTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.searchEt)
    EditText searchEt;
    MultiFilterPopup filterPopup;

    /**
     * Matches `tabList` index for index, and each index is also the ViewPager position of that
     * page.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> tabList = new ArrayList<>();
    /**
     * The last selected tab, compared with the new position so that `reset` runs only on a real
     * change of tab.
     */
    int currentIndex = 0;
    /**
     * The `what` code of the delayed search message, so a new keystroke can remove the pending
     * one.
     */
    private static final int SEARCH_KEY = 1225;
    private Handler mHandler;
    /**
     * A value of 0 counts as "no entry-type filter" in `hasFilterFactor`.
     */
    int entryType;
    String mFilterGY;
    String mFilterHY;
    String keyword;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_intel_demand);
        initHandler();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initFragments();
        initIndicator();
    }

    void initFragments() {
        // Both lists are cleared before they are filled, so running this again rebuilds the pages
        // instead of adding duplicates.
        tabList.clear();
        tabList.add("等待报名");
        fragmentList.clear();
        // With the single tab, the loop runs once with i = 0, so the only page is created with
        // isDeal false and position 0.
        for (int i = 0; i < tabList.size(); i++) {
            fragmentList.add((Fragment) ARouter.getInstance().build("/tsd/fragment/intel/list/demand")
                    .withBoolean("isDeal", i == 1)
                    .withInt("position", i)
                    .navigation());
        }
    }

    void initHandler() {
        // The no-argument Handler is tied to the looper of the thread that creates it, which is
        // the thread running `onCreateView`.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SEARCH_KEY) {
                    if (getCurrentFragment() != null) {
                        getCurrentFragment().setKeywords(keyword);
                    }
                }

            }
        };
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removes any pending delayed search, so it cannot run against the fragment's pages
            // after it is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    DemandListFragment getCurrentFragment() {
        // Falls back to page 0 when the pager is not bound.
        int currentItem = viewPager == null ? 0 : viewPager.getCurrentItem();

        // The cast expects each page returned by the "/tsd/fragment/intel/list/demand" route to be
        // a DemandListFragment.
        return (DemandListFragment) fragmentList.get(currentItem);
    }

    void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(context);
        // Converts 12 dp to pixels for the strip's side padding.
        navigator.setLeftPadding(UIUtil.dip2px(context, 12));
        navigator.setRightPadding(UIUtil.dip2px(context, 12));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new EasyPagerTitleView(context);
                titleView.setText(tabList.get(index));
                titleView.setNormalColor(context.getResources().getColor(R.color.font_dark));
                titleView.setSelectedColor(context.getResources().getColor(R.color.white));
                // Tapping the tab already selected leaves the search and filters in place; only a
                // different tab triggers `reset`.
                titleView.setOnClickListener(v -> {
                    if (currentIndex != index) {
                        reset();
                    }
                    currentIndex = index;
                    indicator.onPageSelected(index);
                    // `currentIndex` is updated before the pager moves. When the pager then
                    // reports `onPageSelected`, the index already matches and `reset` does not run
                    // a second time. Passing false switches pages without a scroll animation.
                    viewPager.setCurrentItem(index, false);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline indicator is drawn; the selected tab is shown
                // by title color alone.
                return null;
            }
        });

        indicator.setNavigator(navigator);
        viewPager.setAdapter(new SimpleFragmentAdapter(getChildFragmentManager(), fragmentList));
        // The limit equals the page count, so every page stays alive and keeps its loaded state
        // across tab switches.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Handles page changes made by swiping, using the same compare-then-reset rule as
                // tab taps.
                if (currentIndex != position) {
                    reset();
                }
                currentIndex = position;
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });

    }


    @OnClick({R.id.filterLl})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filterLl:
                showFilterDialog();
                break;
        }
    }


    @OnTextChanged(value = R.id.searchEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        // Text callbacks that arrive before `initHandler` has run are ignored.
        if (mHandler == null) {
            return;
        }
        keyword = text.toString().trim();
        // debounce: drop the pending search before scheduling a new one
        mHandler.removeMessages(SEARCH_KEY);
        Message message = Message.obtain();
        message.what = SEARCH_KEY;
        mHandler.sendMessageDelayed(message, 500);
    }

    public void reset() {
        // Clearing the text fires the text-changed callback, which schedules a search with an
        // empty keyword 500 ms later.
        searchEt.setText("");
        searchEt.clearFocus();
        HideUtil.hideSoftKeyboard(searchEt);
        mFilterGY = "";
        mFilterHY = "";
        keyword = "";

        // The filter label and arrow are restyled only if the popup has been created; before that
        // they still have their initial look.
        if (filterPopup != null) {
            filterPopup.reset();

            filterTv.setTextColor(getResources().getColor(R.color.font_dark));
            filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
            TintUtils.setTint(filterIcIv, getResources().getColor(R.color.font_hint));
        }
        // The current page is told to reset last, after the keyword and filter fields here have
        // been cleared.
        getCurrentFragment().reset();

    }

    void showFilterDialog() {
        // The reused popup is loaded again with the stored choices, because `onDismiss` resets the
        // popup's own selection.
        if (filterPopup != null) {
            if (!filterPopup.isShow()) {
                filterPopup
                        .setSelectValue(true, mFilterHY)
                        .setSelectValue(false, mFilterGY)
                        .setEntryType(entryType)
                        .show();
            }
            return;
        }
        filterPopup = (MultiFilterPopup) new XPopup.Builder(context)
                .atView(getContentView().findViewById(R.id.filterRoot))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // Resetting the popup on dismiss means the stored fields, not the popup,
                        // decide what it shows next time.
                        filterPopup.reset();
                        // The label stays highlighted after closing if any filter is still active.
                        filterTv.setTextColor(getResources().getColor(hasFilterFactor() ? R.color.base
                                : R.color.font_dark));
                        filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_down);
                        TintUtils.setTint(filterIcIv, getResources().getColor(hasFilterFactor() ?
                                R.color.base : R.color.font_hint));
                    }

                    @Override
                    public void onShow() {
                        super.onShow();
                        filterTv.setTextColor(getResources().getColor(R.color.base));
                        filterIcIv.setImageResource(R.mipmap.tsd_ic_arrow_up);
                        TintUtils.setTint(filterIcIv, getResources().getColor(R.color.base));
                    }
                }).asCustom(
                        new MultiFilterPopup(context)
                                .setSelectValue(true, mFilterHY)
                                .setSelectValue(false, mFilterGY)
                                .showType(true)
                                .setEntryType(entryType)
                                .setOnMultiFilterClickListener((filterHY, filterGY, entryType) -> {
                                    // Stores the choice so it is shown again on the next open,
                                    // then applies it to the page on screen only; other tabs do
                                    // not receive it.
                                    mFilterGY = filterGY;
                                    mFilterHY = filterHY;
                                    this.entryType = entryType;
                                    getCurrentFragment().setFilters(mFilterHY, mFilterGY);
                                    getCurrentFragment().setEntryType(entryType);
                                })).show();
    }


    boolean hasFilterFactor() {
        // For example, empty HY and GY with entryType 0 give false, which shows the plain
        // unhighlighted filter label.
        return !TextUtils.isEmpty(mFilterHY) || !TextUtils.isEmpty(mFilterGY) || entryType != 0;
    }
}
