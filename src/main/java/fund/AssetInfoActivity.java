/*
 * Activity with a two-page ViewPager: AssetFragment at position 0 and LiabilityFragment at
 * position 1. onCreate replaces the application-wide list_zc and list_fz with the intent extras,
 * then builds the fragments and views and applies skin colors. Tapping a tab header or swiping a
 * page restyles the headers and indicators the same way. The back key and left button both call
 * isFinish, which returns both fragments' lists with result code 2. dicNameList and
 * onActivityResult route data into the matching fragment.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseFragmentActivity;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资产/负债信息界面
 */
public class AssetInfoActivity extends BaseFragmentActivity implements
		View.OnClickListener,ViewPager.OnPageChangeListener {
	
	private TextView title;
	private ImageView leftBtn;
	RequestQueue mQueue;
	Context mContext;
	AssetFragment mAssetFragment;
	LiabilityFragment mLiabilityFragment;
	private ViewPager vPager;
	private List<Fragment> list;
	MyApplication mBaseApplication;
	private TextView zican_tv,fuzai_tv;
	private TextView zican_pic,fuzai_pic;
	FamilyInformationAdapter adapter;
	ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asset_info);
		mBaseApplication = MyApplication.getInstance();
		mBaseApplication.addActivity(this);
		mQueue = mBaseApplication.getRequestQueue();
		mContext = this;
		// Both lists are replaced before initFragment, so the fragments build their views from
		// this intent's data.
		mBaseApplication.list_zc.clear();
		mBaseApplication.list_fz.clear();
		mBaseApplication.list_zc = (List) getIntent().getSerializableExtra("list_zc");
		mBaseApplication.list_fz = (List) getIntent().getSerializableExtra("list_fz");
		initFragment();
		initView();
		
		changeColor();
	}

	/**
	 * After the activity is recreated, the fragment manager already holds the old fragments.
	 * Reusing them keeps the pager pages and these fields pointing at the same instances that
	 * receive data later.
	 */
	public void initFragment(){
		if (list == null) {
			list = new ArrayList<Fragment>();
		}
		mAssetFragment = new AssetFragment();
		mLiabilityFragment = new LiabilityFragment();
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof AssetFragment) {
				mAssetFragment = (AssetFragment) f;
			} else if (f instanceof LiabilityFragment) {
				mLiabilityFragment = (LiabilityFragment) f;
			}
		}
		// Position 0 is always the asset fragment and position 1 the liability fragment; onClick,
		// onPageSelected and the adapter rely on this order.
		list.add(mAssetFragment);
		list.add(mLiabilityFragment);

	}

	public void initView() {
		vPager = (ViewPager) findViewById(R.id.viewPager);
		// 为ViewPage绑定适配器
		vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
		vPager.setOnPageChangeListener(this);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("资产/负债信息");
		leftBtn = (ImageView)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		zican_tv = (TextView) findViewById(R.id.zican_tv);
		zican_tv.setOnClickListener(this);
		fuzai_tv = (TextView) findViewById(R.id.fuzai_tv);
		fuzai_tv.setOnClickListener(this);
		zican_pic = (TextView) findViewById(R.id.zican_pic);
		fuzai_pic = (TextView) findViewById(R.id.fuzai_pic);

		// The screen opens with the asset header in the skin color; the indicator drawable is
		// built once and shared by both headers.
		zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
		Drawable drawable =ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, R.drawable.zcfz_pic),mContext);

		zican_pic.setBackground(drawable);
		fuzai_pic.setBackground(drawable);


	}
	public void changeColor(){
		findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this, leftBtn, R.drawable.img_back,Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		((TextView)findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isFinish();
		}
		
		return false;
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {// 返回
		isFinish();
		} else if (id == R.id.zican_tv) {//资产

			// setCurrentItem also fires onPageSelected, which applies the same styling. Keeping
			// both means taps and swipes leave the headers in the same state.
			zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
			fuzai_tv.setTextColor(getResources().getColor(R.color.text));
			zican_pic.setVisibility(View.VISIBLE);
			fuzai_pic.setVisibility(View.INVISIBLE);
			vPager.setCurrentItem(0);
		} else if (id == R.id.fuzai_tv) {//负债
			zican_tv.setTextColor(getResources().getColor(R.color.text));
			fuzai_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
			fuzai_pic.setVisibility(View.VISIBLE);
			zican_pic.setVisibility(View.INVISIBLE);
			vPager.setCurrentItem(1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}


	@Override
	public void onPageSelected(int arg0) {
		// Page 0 highlights the asset header and page 1 the liability header; any other index
		// changes nothing.
		switch (arg0) {
			case 0://资产
				zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
				fuzai_tv.setTextColor(getResources().getColor(R.color.text));
				zican_pic.setVisibility(View.VISIBLE);
				fuzai_pic.setVisibility(View.INVISIBLE);
				break;
			case 1://负债
				zican_tv.setTextColor(getResources().getColor(R.color.text));
				fuzai_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
				fuzai_pic.setVisibility(View.VISIBLE);
				zican_pic.setVisibility(View.INVISIBLE);
				break;
		
			default:
				break;

		}
	}

	public class DiagnoseAdapter extends FragmentPagerAdapter {
		public DiagnoseAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int id) {
			return list.get(id);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	/**
	 * Only "ASSETTYPE" goes to the asset fragment; every other interface name is sent to the
	 * liability fragment.
	 */
	public void dicNameList(List<DicNameListModer> list,String interfaceName){
		if ("ASSETTYPE".equals(interfaceName)) {
			mAssetFragment.zcDicNameList(list);
		}else {
			mLiabilityFragment.fzDicNameList(list);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with data is used, and its name and code extras go to the asset
		// fragment.
		if (resultCode == 1 && data != null) {

			mAssetFragment.setCode(data.getStringExtra("name"),data.getStringExtra("code"));
		}
	}

	public void isFinish() {
		// When either fragment field is unset, the activity stays open and sets no result.
		if (mAssetFragment == null || mLiabilityFragment == null) {
			return;
		}
		Intent mintent = new Intent();
		// Each list is returned under "zc_list" or "fz_list" with result code 2. A fragment whose
		// util has not been built yet contributes null.
		mintent.putExtra("zc_list", (Serializable) mAssetFragment.getListValues());
		mintent.putExtra("fz_list",(Serializable) mLiabilityFragment.getListValues());
		setResult(2, mintent);
		finish();
	}
}
