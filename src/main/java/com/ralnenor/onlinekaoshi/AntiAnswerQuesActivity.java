/*
 * Runs a practice quiz one question at a time. onCreate asks AntiGetQuseAsyn for the first
 * question with isfirst "1". The reply comes back through join, which picks a fragment by question
 * type, or through joinString, which shows a message instead. commit forwards an answer to the
 * fragment chosen by the last join. When a reply marks the last question, the activity opens the
 * finish screen and closes.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.GetPracQuesBean;

@SuppressLint("NewApi")
public class AntiAnswerQuesActivity extends BaseFragmentActivity implements OnClickListener{

	Context mContext;//页面上下文信息
	TextView tv_no;
	View frameLayout;
	
	QuesCheckMoreFragment quesCheckMoreFragment;//多选题
	QuesCheckSingleFragment quesCheckSingleFragment;
	QuesShortAnswerFragment quesShortAnswerFragment;
	
	/**
	 * Set by join and read by commit, so commit goes to the fragment of the most recently loaded
	 * question; before any join it matches no branch.
	 */
	String quesType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anti_answer_quse);
		mContext=this;
		initView();
		// mContext is passed twice: once for the dialog and token, once as the target of the
		// callbacks.
		new AntiGetQuseAsyn(mContext).postHttp(mQueue, "1", mContext, ConstGloble.anti_getPracQues);
	}
	
	private void initView(){
		tv_no = (TextView)findViewById(R.id.tv_no);
		
		frameLayout = findViewById(R.id.frameLayout);
		
	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}
	}

	//切换答题内容Fragment
	private void ChangeFragment(Fragment fragment){
		FragmentManager manager=getSupportFragmentManager();
		FragmentTransaction transaction=manager.beginTransaction();
		transaction.replace(R.id.frameLayout, fragment);
		transaction.commit();
	}
	
	/**
	 * Called by AntiGetQuseAsyn when returncode is "0". A result with isLastQues "1" sends its
	 * wclc text to AntiQuesFinishActivity as the "content" extra and skips the fragment logic.
	 */
	public void join(GetPracQuesBean result){
		if("1".equals(result.getIsLastQues())){
			Intent intent = new Intent(mContext,AntiQuesFinishActivity.class);
			intent.putExtra("content", result.getWclc());
			startActivity(intent);
			finish();
			return;
		}
		frameLayout.setVisibility(View.VISIBLE);
		tv_no.setVisibility(View.GONE);
		
		quesType = result.getQsttype();
		// Types "1" and "4" share the single-choice fragment. Each fragment is created once and
		// reused, so later questions of the same type replace and refill the same instance.
		if("1".equals(quesType) || "4".equals(quesType)){
			if(quesCheckSingleFragment == null)
				quesCheckSingleFragment = new QuesCheckSingleFragment();
			ChangeFragment(quesCheckSingleFragment);
			quesCheckSingleFragment.join(result);
			
		}else if("2".equals(quesType)){
			if(quesCheckMoreFragment == null)
				quesCheckMoreFragment = new QuesCheckMoreFragment();
			ChangeFragment(quesCheckMoreFragment);
			quesCheckMoreFragment.join(result);
			
		}else if("3".equals(quesType)){
			if(quesShortAnswerFragment == null)
				quesShortAnswerFragment = new QuesShortAnswerFragment();
			ChangeFragment(quesShortAnswerFragment);
			quesShortAnswerFragment.join(result);
			
		}
	}
	
	/**
	 * Used when the server answers with returncode "1": the question area is hidden and the
	 * message takes its place.
	 */
	public void joinString(String value){
		frameLayout.setVisibility(View.GONE);
		tv_no.setVisibility(View.VISIBLE);
		tv_no.setText(value);
	}
	
	/**
	 * If no fragment of the current type exists yet, the answer is dropped.
	 */
	public void commit(String answer,String title){
		if("1".equals(quesType) || "4".equals(quesType)){
			if(quesCheckSingleFragment != null)
				quesCheckSingleFragment.commit(answer,title);
		}else if("2".equals(quesType)){
			if(quesCheckMoreFragment != null)
				quesCheckMoreFragment.commit(answer,title);
		}else if("3".equals(quesType)){
			if(quesShortAnswerFragment != null)
				quesShortAnswerFragment.commit(answer,title);
		}
	}
}
