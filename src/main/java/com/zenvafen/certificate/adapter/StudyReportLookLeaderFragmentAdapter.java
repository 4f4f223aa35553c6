/*
 * Page i shows fragments.get(i) under titles.get(i), and the title list sets the page count.
 * addTitlesAndFragments must run before first use because both lists start as null. The fragment
 * list needs at least as many entries as the title list, and both lists are kept by reference.
 */
package com.zenvafen.certificate.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StudyReportLookLeaderFragmentAdapter extends FragmentPagerAdapter {



    private List<Fragment> mFragments;
    private List<String> mTitles;

    public StudyReportLookLeaderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }



    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void addTitlesAndFragments(List<String> mTitles, List<Fragment> fragments)
    {
        this.mTitles=mTitles;
        this.mFragments=fragments;
    }
}
