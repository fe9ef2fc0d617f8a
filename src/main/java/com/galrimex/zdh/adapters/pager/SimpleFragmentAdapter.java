/*
 * Pages a list of fragments through a FragmentStatePagerAdapter that resumes only the current
 * page. setFragments swaps in a new list by first removing the old fragments synchronously and
 * then notifying the pager. Because getItemPosition always reports POSITION_NONE, every page is
 * rebuilt on each refresh.
 */
package com.galrimex.zdh.adapters.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SimpleFragmentAdapter extends FragmentStatePagerAdapter {
    List<Fragment> mFragmentList;
    FragmentManager fm;

    public SimpleFragmentAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    public SimpleFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
        this.mFragmentList = fragments;
    }

    /**
     * Needs the two-argument constructor, since it is the only one that sets fm and the fragment
     * list.
     */
    public void setFragments(List<Fragment> fragments) {
        FragmentTransaction transaction = fm.beginTransaction();

        for (Fragment fragment : mFragmentList) {
            transaction.remove(fragment);
        }
        transaction.commit();
        // Forces the removals to run now, before the old list is replaced.
        fm.executePendingTransactions();
        this.mFragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
    @Override
    public int getItemPosition(@NonNull Object object) {// 每次刷新都重新创建所有页面
        return POSITION_NONE;
    }
}
