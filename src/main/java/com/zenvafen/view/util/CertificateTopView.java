/*
 * Shows up to six certificate images from a Top_modlist list, each clickable with its list index
 * stored as the view tag. onClick picks a target for that entry. A name or id match routes to the
 * ICAP, FIA or FJQ handler. Otherwise the entry's link opens in a web view, or, when there is no
 * link, slots 0 and 1 fall back to the ICAP and FIA handlers. Each handler scans zt_list for its
 * cert_type and opens a screen based on has_sign. For the passed state it goes through
 * fragment.startActivityForResult when a fragment was supplied.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.AntiAboutActivity;
import com.zenvafen.homeutil.AntiClassActivity;
import com.zenvafen.homeutil.FIAActivity;
import com.zenvafen.homeutil.FIAIndexActivity;
import com.zenvafen.homeutil.FIANoActivity;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.model.ZSIndexModel;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CertificateTopView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private List<ZSIndexModel.Top_modlist> list;
	private List<ZSIndexModel.CertZt> zt_list;
	private MyApplication application;
	private Fragment fragment;
	/**
	 * Six fixed slots: entries past the sixth are not shown, and slots without an entry get no
	 * image or listener.
	 */
	private int[] ids={R.id.imageView0,R.id.imageView1,R.id.imageView2,R.id.imageView3,R.id.imageView4,R.id.imageView5};
	
	public CertificateTopView(Context context,Fragment fragment,List<ZSIndexModel.Top_modlist> list,List<ZSIndexModel.CertZt> zt_list) {
		super(context);
		this.context = context;
		this.fragment=fragment;
		this.list = list;
		this.zt_list = zt_list;
		this.application=(MyApplication) context.getApplicationContext();
		initView();
	}
	/**
	 * The XML constructor gives empty lists, so no slot is filled. fragment stays null, so the
	 * handlers fall back to context.startActivity.
	 */
	public CertificateTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.list = new ArrayList<ZSIndexModel.Top_modlist>();
		this.zt_list = new ArrayList<ZSIndexModel.CertZt>();
		this.application=(MyApplication) context.getApplicationContext();
		initView();
	}
	
	private void initView() {
		View convertView = LayoutInflater.from(context).inflate(R.layout.view_certificate_top, null);
		for (int i = 0; i < ids.length; i++) {
			ImageView iv=(ImageView) convertView.findViewById(ids[i]);
			if (i < list.size()) {
				ImageLoader.getInstance().displayImage(list.get(i).getPic_url(), iv,application.getOptions(), null);
				// The tag holds the list index that onClick reads back to find the entry.
				iv.setTag(i);
				iv.setOnClickListener(this);
			}
		}
		addView(convertView);
	}
	@Override
	public void onClick(View v) {
		// Any exception thrown while handling the click is caught and ignored, so the click simply
		// has no effect.
		try {
			int position=(int) v.getTag();
			// Either the name or the id is enough to match. Tests run in the order ICAP, FIA, FJQ,
			// and the first match wins.
			if ("ICAP".equals(list.get(position).getName()) || "1".equals(list.get(position).getId())) {
				openICAP();
			} else if ("FIA".equals(list.get(position).getName()) || "2".equals(list.get(position).getId())) {
				openFIA();
			} else if ("FJQ".equals(list.get(position).getName()) || "7".equals(list.get(position).getId())) {
				openFJQ();
			} else {  //其他证书详情
				if (!TextUtils.isEmpty(list.get(position).getLinkurl())) {  //有链接，用webview打开
					Intent intent= new Intent(context, StudyWebViewtActivity.class);
					intent.putExtra("title",list.get(position).getName());
					intent.putExtra("type","0");
					// Query parameters are appended with "&", so the link is expected to already
					// carry a query. For example, ?p=1 becomes ?p=1&token=<stored
					// token>&class_id=<entry id>.
					intent.putExtra("url",list.get(position).getLinkurl()+"&token="+SPFUtile.getSharePreferensFinals("token",context)+"&class_id="+list.get(position).getId());
					context.startActivity(intent);
				}else {	//无链接，按位置打开
					// With no link, only slot 0 (ICAP) and slot 1 (FIA) open anything; other slots
					// do nothing.
					if(position == 0){
						openICAP();
					}else if(position == 1){
						openFIA();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void openICAP() {
		// Every entry with a matching cert_type starts its own screen, so duplicates would open
		// several. has_sign values 0/1 (under review), 3 (passed) and 2 (not registered) are
		// handled, and other values open nothing.
		for(int i=0;i<zt_list.size();i++){
			if(zt_list.get(i).getCert_type().equals("1")){
				if(zt_list.get(i).getHas_sign().equals("0") || zt_list.get(i).getHas_sign().equals("1")){	//审核状态
					Intent intent = new Intent(context,FIAActivity.class);					
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					context.startActivity(intent);
				}else if (zt_list.get(i).getHas_sign().equals("3")) {	//已通过
					Intent intent = new Intent(context,FIAIndexActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					intent.putExtra("class_id", zt_list.get(i).getClass_id());
					// The position extra is 0 here and 1 in openFIA and openFJQ.
					intent.putExtra("position", 0);
					if(fragment!=null){

						// Request code 2 returns the result to the fragment's onActivityResult
						// rather than to the Activity's.
						fragment.startActivityForResult(intent, 2);
					}else {
						context.startActivity(intent);
					}
				}else if (zt_list.get(i).getHas_sign().equals("2")) {	//未报名
					Intent intent = new Intent(context,FIANoActivity.class);	
					context.startActivity(intent);
				}				
			}
		}
	}

	private void openFIA() {
		for(int i=0;i<zt_list.size();i++){
			if(zt_list.get(i).getCert_type().equals("2")){
				if(zt_list.get(i).getHas_sign().equals("0") || zt_list.get(i).getHas_sign().equals("1")){	//审核状态
					Intent intent = new Intent(context,FIAActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					context.startActivity(intent);
				}else if (zt_list.get(i).getHas_sign().equals("3")) {	//已通过
					Intent intent = new Intent(context,FIAIndexActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					intent.putExtra("class_id", zt_list.get(i).getClass_id());
					intent.putExtra("position", 1);
					if(fragment!=null){

						fragment.startActivityForResult(intent, 2);
					}else {
						context.startActivity(intent);
					}
				}else if (zt_list.get(i).getHas_sign().equals("2")) {  //未报名状态
					Intent intent = new Intent(context,FIANoActivity.class);	
					context.startActivity(intent);
				}	
			}
			
		}
	}

	/**
	 * FJQ sends both the review and not-registered states to AntiAboutActivity with cert_id. Only
	 * the passed state goes to AntiClassActivity.
	 */
	private void openFJQ() {
		for(int i=0;i<zt_list.size();i++){
			if(zt_list.get(i).getCert_type().equals("7")){
				if(zt_list.get(i).getHas_sign().equals("0") || zt_list.get(i).getHas_sign().equals("1")){//审核状态
					Intent intent = new Intent(context,AntiAboutActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					context.startActivity(intent);
				}else if (zt_list.get(i).getHas_sign().equals("3")) {	//已通过
					Intent intent = new Intent(context,AntiClassActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					intent.putExtra("class_id", zt_list.get(i).getClass_id());
					intent.putExtra("position", 1);
					if(fragment!=null){

						fragment.startActivityForResult(intent, 2);
					}else {
						context.startActivity(intent);
					}
				}else if (zt_list.get(i).getHas_sign().equals("2")) {
					Intent intent = new Intent(context,AntiAboutActivity.class);	
					intent.putExtra("cert_id", zt_list.get(i).getCert_id());
					context.startActivity(intent);
				}
			}
		}
	}
	
}
