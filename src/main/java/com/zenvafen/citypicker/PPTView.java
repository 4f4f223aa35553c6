/*
 * Builds a header view from R.layout.ppt_view holding an image icon, a share button, a back title
 * and a ViewPager, and wires their taps. The icon passes the held image list to the application
 * object and opens ImageDetailActivity, once storage write permission is granted. The share button
 * reads text and links from the held course-detail model. The back title asks a hosting
 * CoursePackageInformationActivity to finish. ImagePagerAdapter turns a list of image URLs into
 * pager pages.
 */
package com.zenvafen.citypicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.kecheng.ImageDetailActivity;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PPTView {

    private View headerView;
    private Activity context;
    /**
     * Image URLs handed to ImageDetailActivity through application.list.
     */
    List<String> list = new ArrayList<String>();
    private ImageView icon, back_share;
    TextView title_back;
    RelativeLayout back_linear;

    /**
     * Source of the share text, title, link and picture; starts as an empty instance.
     */
    GetSeriesCourseDetailModel getSeriesCourseDetailModel = new GetSeriesCourseDetailModel();
    MyApplication application;

    private ViewPager mPager;

    RequestQueue mQueue;

    public PPTView(Activity context, int i, RequestQueue mQueue, MyApplication application) {
        this.context = context;
        this.application = application;
        this.mQueue = mQueue;
        // Inflated without a parent; callers get the detached view from getView and attach it
        // themselves.
        headerView = LayoutInflater.from(context).inflate(
                R.layout.ppt_view, null);
        icon = (ImageView) headerView.findViewById(butterknife.R.id.icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage write permission, a tap only requests it with request code 4,
                // and the user must tap again after granting it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                else {
                    // Clears the old shared list only when it is a different object, so this
                    // view's list is never emptied. The application then holds this list by
                    // reference.
                    if (application.list != list)
                        application.list.clear();
                    application.list = list;
                    Intent intent = new Intent(context, ImageDetailActivity.class);
                    // Opens the detail screen at the first image with type "10".
                    intent.putExtra("extra_image", 0);
                    intent.putExtra("type", "10");
                    context.startActivity(intent);
                }
            }
        });
        back_share = (ImageView) headerView.findViewById(R.id.back_share);
        back_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share link is ConstGloble.url joined with the model's share path.
                ShareDialogUtil.shareDialog(context, getSeriesCourseDetailModel.getShare_brief(),
                        ConstGloble.url + getSeriesCourseDetailModel.getShare_url(),
                        getSeriesCourseDetailModel.getShare_title(), getSeriesCourseDetailModel.getPic_path());
            }
        });
        title_back = (TextView) headerView.findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a CoursePackageInformationActivity host that is not finishing is asked to
                // close; other hosts ignore the tap.
                if (context instanceof CoursePackageInformationActivity && !context.isFinishing()) {
                    CoursePackageInformationActivity instance = (CoursePackageInformationActivity) context;
                    instance.getFinish();
                }
            }
        });

        back_linear = (RelativeLayout) headerView.findViewById(R.id.back_linear);
        // Sets the back bar to 30% opacity so the content underneath shows through.
        back_linear.setAlpha((float) (0.3));

        mPager = (ViewPager) headerView.findViewById(R.id.pager);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    public View getView() {
        return headerView;
    }

    public void openPagers(List<String> list,
                           GetSeriesCourseDetailModel getSeriesCourseDetailModel) {
    }

    /**
     * Inflates one ppt_image page per URL and loads it with Universal Image Loader, using the
     * application's display options.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Takes the inflater from the activity when the adapter is built, so context must already
         * be set.
         */
        private LayoutInflater inflater = context.getLayoutInflater();
        List<String> list;

        ImagePagerAdapter(List<String> list) {
            this.list = list;
        }

        /**
         * The object here is the page view that instantiateItem returned, so it can be removed
         * directly.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.ppt_image, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image_logo);
            ImageLoader.getInstance().displayImage(list.get(position).toString(), imageView, application.getOptions(), null);
            ((ViewPager) view).addView(imageLayout, 0);
            // Returns the page view itself as the key, which lets isViewFromObject compare by
            // equality.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }
}
