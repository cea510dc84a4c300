/*
 * Backs a fragment pager that shows one medal per page: the fragment list and the medal list are
 * matched by index. The fragment count sets the number of pages, and each tab title is the medal
 * name at the same position. Only the visible fragment is moved to the resumed state.
 */
package com.velterex.goo.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velterex.goo.model.MedalBean;

import java.util.ArrayList;
import java.util.List;

public class MedalPagerAdapter extends FragmentStatePagerAdapter {
    private List<MedalBean> medalBeans;
    private List<Fragment> mFragments;

    public MedalPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<MedalBean> medalBeans) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.medalBeans = medalBeans == null ? new ArrayList<MedalBean>() : medalBeans;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // medalBeans must have at least as many entries as mFragments, or the lookup throws.
        return medalBeans.get(position).getMedalName();
    }
}
