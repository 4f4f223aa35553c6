/*
 * Builds a header view around a looping image pager of courses. The constructor inflates
 * fia_view_header and fixes the pager height. openPagers binds a list of St_course items and
 * installs the touch handling and a scaling page transformer. It then turns on auto looping. Each
 * page loads the course picture and, when tapped, opens ZSSTKCInformationActivity with the course
 * id and this header's cert_id. getView hands the inflated root to a caller to attach. The context
 * must be an Activity, because the adapter casts it.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.CertInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.ly.viewpagerdemo.LoopViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部广告栏
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FIAHeaderView {
	private Context context;
	private LoopViewPager mPager;
	private View headerView;
	// Replaced by openPagers; the adapter keeps its own reference to the same list.
	List<CertInfoModel.St_course> list_cycle=new ArrayList<CertInfoModel.St_course>();
	ChangeColorUtil changeColorUtil;
	String cert_id="";
	public FIAHeaderView(Context context,int pagersize,String cert_id) {
		this.context = context;
		changeColorUtil=new ChangeColorUtil(context);
		this.cert_id=cert_id;
		headerView = LayoutInflater.from(context).inflate(
				R.layout.fia_view_header, null);
		mPager = (LoopViewPager) headerView.findViewById(R.id.pagers);
		

		// The cast requires the pager's parent in fia_view_header to be a LinearLayout; otherwise
		// it throws ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPager.getLayoutParams();
		params.height=pagersize;
		mPager.setLayoutParams(params);
	}

	public void openPagers(List<CertInfoModel.St_course> list_cycle) {

		this.list_cycle=list_cycle;

		mPager.setAdapter(new ImagePagerAdapter(list_cycle));
		
		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				PointF downP = new PointF();
				PointF curP = new PointF();
		        switch (event.getAction())         
		        {
		        case MotionEvent.ACTION_DOWN:
		        case MotionEvent.ACTION_MOVE:
		        case MotionEvent.ACTION_UP:
					((ViewGroup) v).requestDisallowInterceptTouchEvent(true);// 通知其父控件只能有它处理
		        	if(downP.x==curP.x && downP.y==curP.y){  
		                return false;
		            }
		        }  
				return false;
			}
		});
		
		mPager.setPageTransformer(true, new ViewPager.PageTransformer() {  
            final float scale = 0.8f;  
  
            @Override  
            public void transformPage(View view, float position) {  
                // With scale 0.8: position 0 gives full height 1.0, position 0.5 gives
                // 0.8+0.2*0.5=0.9, position -0.5 gives 1-0.1=0.9, and pages a full step away or
                // more stay at 0.8.
                if (position >= 0 && position <= 1) {  
                    view.setScaleY(scale + ((1 - scale) * (1 - position)));  
                } else if (position > -1 && position < 0) {  
                    view.setScaleY(1 + ((1 - scale) * position));  
                } else {  
                    view.setScaleY(scale);  
                }  
            }  
        });
		mPager.autoLoop(true);
		mPager.setSlide(true);
	}

	private class ImagePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		List<CertInfoModel.St_course> list_cycle;
		
		ImagePagerAdapter(List<CertInfoModel.St_course> list_cycle) {
			// Casting fails with ClassCastException unless the constructor was given an Activity.
			inflater = ((Activity) context).getLayoutInflater();
			this.list_cycle=list_cycle;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// The page count equals the list size, so an empty list shows no pages.
			return list_cycle.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// Inflated without attaching, then added at index 0 below; the layout itself is
			// returned as the key that isViewFromObject matches.
			View imageLayout = inflater.inflate(
					R.layout.fia_item_pager_image, view, false);

			CircleImageView imageView = (CircleImageView) imageLayout
					.findViewById(R.id.image_logo);

			// ImageLoader fetches the picture asynchronously with the app-wide display options
			// from MyApplication.
			ImageLoader.getInstance().displayImage(
					list_cycle.get(position).getPic_path(), imageView,
					MyApplication.getInstance().getOptions(), null);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 Intent intent=new Intent(context, ZSSTKCInformationActivity.class);
					 // The final position is captured, so the click reads the list entry for this
					 // page when the tap happens.
					 intent.putExtra("course_id", list_cycle.get(position).getCourse_id());
					 intent.putExtra("cert_id", cert_id);
					 context.startActivity(intent);
				}
			});
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view.equals(object);
		}
	}

	// The root was inflated with no parent, so it shows only after a caller adds it to a layout.
	public View getView() {

		return headerView;
	}
}
