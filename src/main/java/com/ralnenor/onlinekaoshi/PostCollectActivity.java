/*
 * Shows a subject's question-type groups from either the wrong-answer set or the favorites set,
 * and opens the matching practice screen when a group is tapped. The intent extras "type", "zs"
 * and "subject_id" drive everything. "type" picks the title and the data set, and "zs" picks
 * between two endpoint constants. onResume requests the groups again each time the screen shows.
 * The async helpers hand the result back through join_shortsc or sp_classlist, which replace
 * list_bean and bind a new PostCollectAdapter. The back key and the left title button both set
 * result 1000 and finish.
 */
package com.ralnenor.onlinekaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.GetPracQuesBean;

import java.util.ArrayList;
import java.util.List;

public class PostCollectActivity extends BaseActivity implements View.OnClickListener{
    Button leftBtn;
    ListView postcollect_listview;
    PostCollectAdapter adapter;
    /**
     * Starts empty, so the click handler has nothing to index until a callback arrives; each
     * non-empty callback replaces it with the list it received.
     */
    List<GetPracQuesBean> list_bean=new ArrayList<GetPracQuesBean>();
   Intent intent_mymore;
   TextView title_text;
   TextView tv_zanwu;
   private RelativeLayout title_bar_layout;
/**
 * setContentView must run before initView and changeColor, because both look up views in this
 * layout.
 */
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_postcollect);
	initView();
	changeColor();
}
//得到标题的颜色
public void changeColor(){
	title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
	title_bar_layout.setBackgroundColor(changeColorUtil.color());
}
/**
 * The request is repeated on every resume, not only in onCreate, so returning from a practice
 * screen reloads the groups and their counts. "type", "zs" and "subject_id" must all be present,
 * because equals on a missing extra throws NullPointerException.
 */
protected void onResume() {
	super.onResume();
	//如果从收藏跳到收藏（正式或者智能组卷）
	if(getIntent().getStringExtra("type").equals("2")){
		
		//如果从智能组卷
		if(getIntent().getStringExtra("zs").equals("2")){
			// Favorites: "zs" equal to "2" selects the zs_ endpoint, and any other value selects
			// the plain one.
			new GetQuesTypeNunListasyn(PostCollectActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra("subject_id"), ConstGloble.zs_getQuesTypeNumList);
		}else{
			//正式系统
			new GetQuesTypeNunListasyn(PostCollectActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra("subject_id"), ConstGloble.getQuesTypeNumList);
		}
		//如果从错题集跳到错题集（正式或者智能组卷）
	}else { 
		//如果从智能组卷
		if(getIntent().getStringExtra("zs").equals("2")){
			// Any "type" other than "2" lands here and loads the wrong-answer groups, again using
			// the zs_ endpoint only when "zs" is "2".
			new wrongListAsyn(PostCollectActivity.this).postHttp(mQueue,
					getIntent().getStringExtra("subject_id"), ConstGloble.zs_wrongList); 
		}else{
		//正式系统
		new wrongListAsyn(PostCollectActivity.this).postHttp(mQueue,
				getIntent().getStringExtra("subject_id"), ConstGloble.wrongList);
   }
	}
}

private void initView() {
	postcollect_listview=(ListView) findViewById(R.id.postcollect_listview);
	title_text = (TextView) findViewById(R.id.title_text);
	//如果是错题集
	if(getIntent().getStringExtra("type").equals("1")){
		title_text.setText("错题集");
		//是收藏
	}else{
		title_text.setText("我的收藏");
	}
	tv_zanwu = (TextView) findViewById(R.id.tv_zanwu);
	leftBtn=(Button) findViewById(R.id.leftBtn);
	leftBtn.setOnClickListener(this);
	postcollect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			//如果是单选或者判断
			if(list_bean.get(position).getQsttype().toString().equals("1")||
					list_bean.get(position).getQsttype().toString().equals("4")){
				//如果是收藏集
				if(getIntent().getStringExtra("type").equals("2")){
					intent_myradio=new Intent(PostCollectActivity.this, MyCollectRadioActivity.class);
					//错题集
				}else{
					intent_myradio=new Intent(PostCollectActivity.this, NewWrongTitleRadioActivity.class);
				}
				intent_myradio.putExtra("question_type", list_bean.get(position).getQsttype());
				intent_myradio.putExtra("zs", getIntent().getStringExtra("zs"));//判断智能
				intent_myradio.putExtra("subject_id", getIntent().getStringExtra("subject_id"));//科目id
				// The group's count is passed on so the next screen knows how many questions to
				// page through.
				intent_myradio.putExtra("collect_num", list_bean.get(position).getCollect_num());//	总共多条数据
				startActivity(intent_myradio);
			}else if(list_bean.get(position).getQsttype().toString().equals("2")){
				if(getIntent().getStringExtra("type").equals("2")){
				intent_mymore=new Intent(PostCollectActivity.this, MyCollectMoreActivity.class);
				}else{
					intent_mymore=new Intent(PostCollectActivity.this, NewWrongTitleMoreActivity.class);
				}
				intent_mymore.putExtra("question_type", list_bean.get(position).getQsttype());
				intent_mymore.putExtra("zs", getIntent().getStringExtra("zs"));//判断智能
				intent_mymore.putExtra("subject_id", getIntent().getStringExtra("subject_id"));//科目id
				intent_mymore.putExtra("collect_num", list_bean.get(position).getCollect_num());//	总共多条数据
				startActivity(intent_mymore);
				//如果是简答题
			}else if(list_bean.get(position).getQsttype().toString().equals("3")){
				Intent intent=new Intent(PostCollectActivity.this, MyCollectShortActivity.class);
				intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));//科目id
				intent.putExtra("collect_num", list_bean.get(position).getCollect_num());//	总共多条数据
				intent.putExtra("zs", getIntent().getStringExtra("zs"));//判断智能
				startActivity(intent);
			}
		}
	});
	
}

//返回键
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Result 1000 is set before finish so the caller's onActivityResult receives it; false is
	// returned for every key, including back.
	if(keyCode==KeyEvent.KEYCODE_BACK){
		setResult(1000);
		finish();
	}
	return false;
}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	// The title's left button behaves exactly like the back key.
	case R.id.leftBtn:
		setResult(1000);
		finish();
		break;

	default:
		break;
	}
}

/**
 * 简答错题集和简答收藏集返回的接口
 * @param list_bean2
 */
public void join_shortsc(List<GetPracQuesBean> list_bean2){
	// Because an earlier callback made list_bean point at its own list, clear() empties that
	// earlier list. When the new list is non-empty, the field is pointed at it and a fresh adapter
	// is bound. When it is empty, the list is hidden and a toast is shown, while tv_zanwu keeps
	// its current visibility.
	list_bean.clear();	
	if(list_bean2.size()>0){
		list_bean=list_bean2;
		postcollect_listview.setVisibility(View.VISIBLE);
		tv_zanwu.setVisibility(View.GONE);
		adapter=new PostCollectAdapter(PostCollectActivity.this, list_bean2);
		postcollect_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}else{
		postcollect_listview.setVisibility(View.GONE);
		Toast.makeText(PostCollectActivity.this,"暂无收藏", Toast.LENGTH_SHORT).show();
	}
}

/**
 * 综合的
 * @param list_bean2
 */
public void sp_classlist(List<GetPracQuesBean> list_bean2) {
	// Same replace-and-rebind flow as join_shortsc, except that an empty result shows the tv_zanwu
	// placeholder instead of a toast.
	list_bean.clear();
	if(list_bean2.size()>0){
		list_bean=list_bean2;
		postcollect_listview.setVisibility(View.VISIBLE);
		tv_zanwu.setVisibility(View.GONE);
		adapter=new PostCollectAdapter(PostCollectActivity.this, list_bean);
		postcollect_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}else{
		postcollect_listview.setVisibility(View.GONE);
		tv_zanwu.setVisibility(View.VISIBLE);//暂无收藏
	}
}

/**
 * Reused for every radio-type tap and overwritten each time.
 */
Intent intent_myradio;

}
