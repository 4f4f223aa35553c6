/*
 * Builds a full-screen ViewPager that shows one ImageDetailFragment per index of MyApplication's
 * list and opens at the requested index. It also exposes a single ImageWorker through
 * getImageWorker.
 */
package com.zenvafen.kecheng;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ImageWorker;

/**
 * Pages through the PPT images (MyApplication.list) full screen, one ImageDetailFragment a page,
 * starting at extra "extra_image".
 */
public class ImageDetailActivity extends FragmentActivity {

    private ImageWorker mImageWorker;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageWorker = new ImageWorker();
        mPager = new ViewPager(this);
        // FragmentStatePagerAdapter needs a pager with an id to host its fragments, so a view
        // built in code must be given one.
        mPager.setId(View.generateViewId());
        setContentView(mPager);
        // The count is read only once, so items added to or removed from the list later don't
        // change the number of pages.
        final int size = MyApplication.getInstance().list.size();
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(position);
            }
        });
        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to page 0; ViewPager clamps an index beyond the last page to the last one.
        mPager.setCurrentItem(getIntent().getIntExtra("extra_image", 0));
    }

    public ImageWorker getImageWorker() {
        return mImageWorker;
    }
}
