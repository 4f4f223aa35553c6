/*
 * Builds an embeddable view that shows a swipeable pager of remote images, with a back control and
 * an icon that opens an image detail screen. The constructor inflates the layout and wires the
 * listeners. openPagers must then be called to install the image URLs, and getView returns the
 * root to place in a host. The listeners read the application's list to decide whether to act.
 * When hosted in CaiSiInformationActivity, they call that activity to finish or to submit once the
 * last page is shown.
 */
package com.zenvafen.kecheng;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资源 页面
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class KCPPTView {
	private Activity context;
	private View headerView;
	RequestQueue mQueue;
	TextView title_back;
	ChangeColorUtil changeColorUtil;
	private ViewPager mPager;
	private ImageView icon,back_share;
	RelativeLayout back_linear;
	MyApplication application;
	/**
	 * ms supplies both the list that gates the click and page callbacks and the image display
	 * options used by the adapter.
	 */
	public KCPPTView(final Activity context, int width, RequestQueue mQueue, final MyApplication ms) {
		this.context = context;
		this.application=ms;
		this.mQueue=mQueue;
		changeColorUtil=new ChangeColorUtil(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.ppt_view, null);
		icon=(ImageView) headerView.findViewById(com.Quarovex.R.id.icon);
		icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing happens while the application's list is empty; this checks ms.list, not
				// the list passed to openPagers.
				if(ms.list.size()<=0){
					return;
				}
				
				// Without storage write permission, it only requests it under code 4 and does not
				// open the detail screen, so the user must tap again after granting.
				int granted=ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE);
				if(granted!= PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(
											   context,
											   new String[]{permission.WRITE_EXTERNAL_STORAGE},
										       4);
				}else{			
					// Always opens at index 0 rather than the current page; the result returns to
					// the host under request code 2.
					Intent intent = new Intent(context,ImageDetailActivity.class);
				    intent.putExtra("extra_image", 0);
					context.startActivityForResult(intent,2);
				}
			}
		});
		title_back=(TextView) headerView.findViewById(R.id.title_back);
		title_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back acts only in a CaiSiInformationActivity host that is not already finishing;
				// in any other host the tap does nothing.
				if(context instanceof CaiSiInformationActivity  ){
					if(!context.isFinishing())
						((CaiSiInformationActivity) context).getFinish();
				}
				
				
			}
		});
		back_share=(ImageView) headerView.findViewById(R.id.back_share);
		back_share.setVisibility(View.GONE);
		back_linear=(RelativeLayout) headerView.findViewById(R.id.back_linear);
		// 80 of 255 leaves the bar roughly 31% opaque.
		back_linear.getBackground().setAlpha(80);//0~255透明度值 ，0为完全透明，255为完全不透明
		mPager=(ViewPager) headerView.findViewById(R.id.pager);
		mPager.addOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// With 5 items, selecting position 4 gives 4+1 == 5, so getSubmit runs on reaching
				// the last page.
				if (position+1 == ms.list.size()) {
					if(context instanceof CaiSiInformationActivity ){
						if( !context.isFinishing()){
							((CaiSiInformationActivity)context).getSubmit();
						}
						
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	/**
	 * The pager stays empty until this installs an adapter.
	 */
	public void openPagers(List<String> list){
		mPager.setAdapter(new ImagePagerAdapter(list));
	}
	public View getView() {
		return headerView;
	}
	private class ImagePagerAdapter extends PagerAdapter {
		 List<String> list;
		 private LayoutInflater inflater = context.getLayoutInflater();

		 ImagePagerAdapter(List<String> list) {
            this.list=list;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	       ((ViewPager) container).removeView((View) object);
	    }

	    @Override
	    public int getCount() {
	    	  return list.size();
	    }

	    @Override
	    public Object instantiateItem(ViewGroup view, int position) {
	        // Each page is inflated fresh, and the URL at position is loaded into it with the
	        // application's options.
	        View imageLayout = inflater.inflate(R.layout.ppt_image, view, false);
	        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image_logo);
	        ImageLoader.getInstance().displayImage(list.get(position).toString(), imageView,application.getOptions(), null);
	        ((ViewPager) view).addView(imageLayout, 0);
	        // Returning the page view itself as the key lets isViewFromObject match it with equals
	        // and lets destroyItem remove it directly.
	        return imageLayout;
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view.equals(object);
	    }

	    @Override
	    public void finishUpdate(View container) {
	    }
	}
}
