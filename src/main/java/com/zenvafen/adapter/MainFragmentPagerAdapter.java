/*
 * Serves pages from a list of fragments given at construction: position n returns the n-th
 * fragment, and a null list yields no pages.
 */
package com.zenvafen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, with positions indexing straight into it.
     */
    private List<Fragment> fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
