/*
 * Shows a member's evaluation summary for the class whose id is passed to the constructor: six
 * ability scores in a grid, the member's name and avatar, and the latest comments with a link to
 * the rest. onCreateView sets up the request queue and views and starts a GetMyEvaluationasyn
 * request; getInfor then fills the views from the results. The score button opens
 * GiveStudentScoreActivity and the more link opens SayMeActivity, both with the class id.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.zuoye.GetWorkDetailBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CaisiTextstudentFragment extends Fragment implements View.OnClickListener{
    
    View view;
    TextView tv_studentscore,tv_saymore,tv_sayme,tv_zuname;
    ScrollView scrollview;
    StudentGridviewAdapter adapter;
    CaisiTextStudentListViewAdapter adapter_listview;
    CircleImageView tv_zuimage;
    private MyGridView gridview;
    NoScrollListView say_listview;
    ChangeColorUtil changeColorUtil;
    MyApplication application;
    /**
     * Total comment count as received in getInfor. It is passed on to SayMeActivity and stays null
     * until getInfor runs.
     */
    String limit;
    RequestQueue mQueue;
    List<GetWorkDetailBean> list = new ArrayList<GetWorkDetailBean>();
    List<GetWorkDetailBean> listtwo = new ArrayList<GetWorkDetailBean>();
    @SuppressLint("ValidFragment")
	String id;

    /**
     * The class id comes in through the constructor rather than fragment arguments, so it is set
     * only when this constructor creates the fragment.
     */
    @SuppressLint("ValidFragment")
    public CaisiTextstudentFragment(String id) {
		this.id = id;
	}
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.caisitextcomment_studentfragment, null);
        changeColorUtil=new ChangeColorUtil(getActivity());
        application=(MyApplication)getActivity().getApplicationContext();
        // The shared request queue must be set before initView, which sends its request through
        // it.
        mQueue=application.getRequestQueue();
        initView();
        changeColor();
        return view;
    }
    public void changeColor(){
    	// Styles the score button with the theme color from changeColorUtil.
    	ChangeColorUtil.BitmapDra(tv_studentscore, changeColorUtil.color(), 30);
    }
    private void initView() {
    	new GetMyEvaluationasyn(getActivity()).postHttp(mQueue, id);
       scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        tv_zuimage = (CircleImageView) view.findViewById(R.id.tv_zuimage);
        tv_zuname = (TextView) view.findViewById(R.id.tv_zuname);
        tv_studentscore = (TextView) view.findViewById(R.id.tv_studentscore);
        tv_studentscore.setOnClickListener(this);
        tv_saymore = (TextView) view.findViewById(R.id.tv_saymore);
        tv_saymore.setOnClickListener(this);
        tv_sayme = (TextView) view.findViewById(R.id.tv_sayme);
        gridview = (MyGridView) view.findViewById(R.id.GridView);
        gridview.setFocusable(true);
        gridview.setFocusableInTouchMode(true);
        gridview.requestFocus();
        gridview.requestFocusFromTouch();
        // A transparent selector removes the pressed highlight on grid cells.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        say_listview = (NoScrollListView) view.findViewById(R.id.say_listview);
        say_listview.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_studentscore:
                Intent intent = new Intent(getActivity(),GiveStudentScoreActivity.class);
                intent.putExtra("class_id", id);
                startActivity(intent);
                break;
            case R.id.tv_saymore:
                Intent studentintent = new Intent(getActivity(),SayMeActivity.class);
                studentintent.putExtra("class_id", id);
                studentintent.putExtra("limit", limit);
                startActivity(studentintent);
                break;
        }
    }
    
    public void getInfor(List<GetMyEvaluationModel> list,String LeaderShip,String Influence,String Communicate,
    		String Execution,String Specialty,String Expressive,String limit,String memno,String memimg){
    	scrollview.setVisibility(View.VISIBLE);
    	// Returns early when the views are not bound yet.
    	if (tv_sayme==null) {
			return;
		}
		 // Labels and scores pair by index: the first label goes with LeaderShip, and so on
		 // through the sixth with Expressive.
		 String ss [] =  {"领导力","影响力","沟通力","执行力","专业度","表达能力"} ;
		 List<String> listtwo = new ArrayList<String>();
		 this.limit = limit;
		 listtwo.add(LeaderShip);
		 listtwo.add(Influence);
		 listtwo.add(Communicate);
		 listtwo.add(Execution);
		 listtwo.add(Specialty);
		 listtwo.add(Expressive);
		 tv_sayme.setText("对我说   ("+limit+")");
		 tv_zuname.setText(memno);
		 // limit must be numeric; Integer.parseInt throws NumberFormatException otherwise.
		 int total = Integer.parseInt(limit);
		 adapter = new StudentGridviewAdapter(ss, listtwo, getActivity());
		 gridview.setAdapter(adapter);
		 // The more link shows how many comments are not in list: limit "8" with 3 comments gives
		 // 5. When every comment is already shown, the link is hidden.
		 if (total-list.size()>0) {
			 tv_saymore.setText("更多"+(total-list.size())+"条对我说...");
		}else {
			tv_saymore.setVisibility(View.GONE);
		}
		 ImageLoader.getInstance().displayImage("http://files.example/"+memimg, tv_zuimage, application.getOptions());
		// Each call builds a new adapter rather than reloading the existing one.
		adapter_listview = new CaisiTextStudentListViewAdapter(getActivity(), list);
		say_listview.setAdapter(adapter_listview);
    	
    }
    
}
