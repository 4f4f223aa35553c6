/*
 * Supplies a ViewPager with one fragment per theme and titles each page with that theme's
 * theme_name. addTitlesAndFragments must run before the pager asks for a count, because getCount
 * reads the theme list. Both lists are kept by reference. The fragment list needs at least as many
 * entries as the theme list.
 */
package com.zenvafen.certificate.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvafen.certificate.bean.StudyReportBean;

import java.util.List;

public class StudyReportFragmentAdapter extends FragmentPagerAdapter {



    private List<Fragment> mFragments;
    private List<StudyReportBean.ThemelistBean> mThemelistBeans;

    public StudyReportFragmentAdapter(FragmentManager fm) {
        super(fm);
    }



    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mThemelistBeans.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mThemelistBeans.get(position).getTheme_name();
    }

    public void addTitlesAndFragments(List<StudyReportBean.ThemelistBean> mThemelistBeans,List<Fragment> fragments)
    {
        this.mThemelistBeans=mThemelistBeans;
        this.mFragments=fragments;
    }
}
