/*
 * Builds the view for one daily quiz question held in an InferInformationModel and lets the user
 * answer and review it. The constructor inflates the layout, initView binds the option views, and
 * getValues fills in the text and, when the model already holds a stored answer, draws the result
 * marks. Option taps either toggle a multi-choice flag or highlight one option, until the submit
 * button's label changes to view-analysis; that label then locks the options. Submitting posts the
 * answer through SubmitAnswerasyn, and getAnswerDanXuan then takes the score and correct answer
 * and redraws the options as results.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.SubmitAnswerasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.Util;

import java.util.ArrayList;
import java.util.List;

/*
*每日一测
* */
public class MRYCUtils implements View.OnClickListener {
    Context context;
    View view;
    RequestQueue mQueue;
    ChangeColorUtil changeColorUtil;
    TextView infor_tv,choose_one_infor,choose_two_infor,choose_three_infor,choose_four_infor;
    TextView submit_tv,share_tv,title_tv;
    /**
     * Index i maps to option i+1 (A to D); buttonTv is filled in the same order, so index 0 is
     * always option 1.
     */
    int[] buttonId =new int[]{R.id.choose_one,R.id.choose_two,R.id.choose_three,R.id.choose_four};
    TextView[] buttonTv=new TextView[4];
    InferInformationModel model;
    /**
     * Each flag is 0 when its option is unselected, and otherwise the option's 1-based number
     * (A=1, B=2, C=3, D=4), which the submit path checks to build the answer list.
     */
    int chooseA=0;int chooseB=0;int chooseC=0;int chooseD=0;
    /**
     * -1 means no option has been tapped yet; otherwise it is the 0-based index of the last option
     * tapped, which is what single-answer submit sends.
     */
    int clickNum=-1;
    /**
     * Built only when a multi-choice answer is submitted, then read again by getAnswerDanXuan to
     * draw the results.
     */
    StringBuffer answerBuffer;
    /**
     * Stays "F" until duoxuanValues stores the letter of an option the user picked; its second
     * pass uses these letters to decide correct or wrong marks.
     */
    String A="F",B="F",C="F",D="F";
    String title;
    /**
     * initView must run before getValues, because getValues writes into the views initView looks
     * up; title is assigned first because initView puts it into title_tv.
     */
    public MRYCUtils(Context context, String title, InferInformationModel model, RequestQueue mQueue){
        this.context=context;
        this.title=title;
        this.view=LayoutInflater.from(context).inflate(R.layout.mryc,null);
        changeColorUtil=new ChangeColorUtil(context);
        this.mQueue=mQueue;
        this.model=model;
        initView(view);
        getValues();
    }

    public View getView() {
        return view;
    }
    public void initView(View view){
        submit_tv=(TextView)view.findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        share_tv=(TextView)view.findViewById(R.id.share_tv);
        share_tv.setOnClickListener(this);
        ChangeColorUtil.BitmapDra(submit_tv, ContextCompat.getColor(context, R.color.submit), DensityUtil.dip2px(context, 5));
        ChangeColorUtil.BitmapDra(share_tv, ContextCompat.getColor(context, R.color.kkhy), DensityUtil.dip2px(context, 5));

        title_tv=(TextView)view.findViewById(R.id.title);
        title_tv.setText(title);
        infor_tv=(TextView)view.findViewById(R.id.infor_tv);
        choose_one_infor=(TextView)view.findViewById(R.id.choose_one_infor);
        choose_one_infor.setOnClickListener(this);
        choose_two_infor=(TextView)view.findViewById(R.id.choose_two_infor);
        choose_two_infor.setOnClickListener(this);
        choose_three_infor=(TextView)view.findViewById(R.id.choose_three_infor);
        choose_three_infor.setOnClickListener(this);
        choose_four_infor=(TextView)view.findViewById(R.id.choose_four_infor);
        choose_four_infor.setOnClickListener(this);
        // Both the letter view and its text view share this listener, so tapping either one
        // selects the same option.
        for (int i=0;i<4;i++){
            buttonTv[i]=(TextView)view.findViewById(buttonId[i]);
            buttonTv[i].setOnClickListener(this);
        }
    }
    public void getValues(){
        // The question line puts the type in parentheses before the description, e.g. type "多选"
        // shows as "(多选)" followed by the question text.
        infor_tv.setText("("+model.getQsttype()+")"+model.getQstdesc());
        choose_one_infor.setText(model.getOption1());
        choose_two_infor.setText(model.getOption2());
        choose_three_infor.setText(model.getOption3());
        choose_four_infor.setText(model.getOption4());


        /**
         * 跟服务器返回的做对比    用户是否做过改题 如果做过 就将结果显示
         */
        if(!"".equals(model.getRsmemid())&&model.getRsmemid()!=null){
            submit_tv.setText("查看解析");
            // Multi-choice answers are comma lists such as "1,3", so duoxuanValues compares them
            // option by option.
            if("多选".equals(model.getQsttype())){
               duoxuanValues(model.getRealanswer(),model.getRsanswer());
            }else{//单选或者判断题
                // Single and true/false answers are one 1-based number. A match, e.g. real "2" and
                // user "2", calls danxuan(1, true, 100), and 100 means there is no separate wrong
                // pick to show.
                if(TextUtils.equals(model.getRealanswer(),model.getRsanswer())){
                    if(!TextUtils.isEmpty(model.getRealanswer())&&!TextUtils.isEmpty(model.getRsanswer())){
                        danxuan(Integer.valueOf(model.getRealanswer())-1,true,100);
                    }
                }else{
                    // On a mismatch, e.g. real "2" and user "4", danxuan(1, true, 3) gives index 1
                    // the cuo_three background and index 3 the tinted selection drawable; if
                    // either answer is empty, nothing is marked.
                    if(!TextUtils.isEmpty(model.getRealanswer())&&!TextUtils.isEmpty(model.getRsanswer())){
                        danxuan(Integer.valueOf(model.getRealanswer())-1,true,Integer.valueOf(model.getRsanswer())-1);
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.choose_one:
            case R.id.choose_one_infor:
                // In review mode option taps return early, so the answer cannot change after
                // submitting or for a question that was already answered.
                if("查看解析".equals(submit_tv.getText())){
                    return;
                }
                clickNum=0;
                clickTextview(clickNum);
                break;
            case R.id.choose_two:
            case R.id.choose_two_infor:
                if("查看解析".equals(submit_tv.getText())){
                    return;
                }
                clickNum=1;
                clickTextview(clickNum);
                break;
            case R.id.choose_three:
            case R.id.choose_three_infor:
                if("查看解析".equals(submit_tv.getText())){
                    return;
                }
                clickNum=2;
                clickTextview(clickNum);
                break;
            case R.id.choose_four:
            case R.id.choose_four_infor:
                if("查看解析".equals(submit_tv.getText())){
                    return;
                }
                clickNum=3;
                clickTextview(clickNum);
                break;
            case R.id.submit_tv:
                  // This Getasyn post runs on every submit tap, before the review or submit branch
                  // is chosen.
                  Getasyn asyn1=new Getasyn(context);
                  asyn1.postHttps(mQueue,"submitMedth","find");
                  if("查看解析".equals(submit_tv.getText())){
                      // In review mode the button opens MRYCActivity with an empty qstid instead
                      // of submitting again.
                      Intent intent=new Intent(context,MRYCActivity.class);
                      intent.putExtra("qstid","");
                      context.startActivity(intent);
                  }else{
                      if("多选".equals(model.getQsttype())){//多选

                          // A multi-choice submit with nothing chosen returns without a toast,
                          // unlike the single-answer branch.
                          if(chooseA==0&&chooseB==0&&chooseC==0&&chooseD==0){
                              return;
                          }
                          // Chosen options are collected in A-to-D order and joined with commas;
                          // with A and C chosen the answer is "1,3".
                          answerBuffer=new StringBuffer("");
                          List<String> integerList=new ArrayList<String>();
                          if(chooseA==1){
                              integerList.add("1");
                          }
                          if(chooseB==2){
                              integerList.add("2");
                          }
                          if(chooseC==3){
                              integerList.add("3");
                          }
                          if(chooseD==4){
                              integerList.add("4");
                          }
                          for (int i=0;i<integerList.size();i++){
                              answerBuffer.append(integerList.get(i));
                              if(i!=integerList.size()-1){
                                  answerBuffer.append(",");
                              }
                          }
                          SubmitAnswerasyn submitAnswerasyn=new SubmitAnswerasyn(context);
                          submitAnswerasyn.postHttp(mQueue,model.getQstid(),model.getBuilddate(),answerBuffer.toString());
                      }else{//单选 判断
                          // The single answer is sent 1-based, so clickNum 2 goes out as "3".
                          if(-1==clickNum){
                              Toast.makeText(context,"请选择答案",Toast.LENGTH_SHORT).show();
                              return;
                          }
                          SubmitAnswerasyn submitAnswerasyn=new SubmitAnswerasyn(context);
                          submitAnswerasyn.postHttp(mQueue,model.getQstid(),model.getBuilddate(),(clickNum+1)+"");
                      }
                  }
                break;
            case R.id.share_tv:
                Getasyn asyn=new Getasyn(context);
                // Fires a Getasyn "share" post before the share dialog opens.
                asyn.postHttps(mQueue,"share","find");
                shareDialog();
                break;
        }
    }
    public void clickTextview(int clickNum){
        // Acts only when there is no stored answer (Rsmemid empty or null); otherwise taps leave
        // the options unchanged.
        if("".equals(model.getRsmemid())||model.getRsmemid()==null){
            if("多选".equals(model.getQsttype())){
                duoxuan(clickNum);
            }else{//单选或者判断题
                // 100 lies outside 0 to 3, so danxuan highlights only the tapped option and resets
                // the other three.
                danxuan(clickNum,false,100);
            }
        }
    }
    //多选的
    public void duoxuan(int value){
        // Each case flips its flag between 0 and the option's number and swaps the background
        // between the tinted register_radiobutton and the plain register_radiobuttons; tapping
        // twice restores the starting state.
        switch (value){
            case 0://A
                if(chooseA==0){
                    chooseA=1;
                    Util.newColorPic(context,buttonTv[0], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    chooseA=0;
                    buttonTv[0].setBackgroundResource(R.drawable.register_radiobuttons);
                }
                break;
            case 1://B
                if(chooseB==0){
                    chooseB=2;
                    Util.newColorPic(context,buttonTv[1], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    chooseB=0;
                    buttonTv[1].setBackgroundResource(R.drawable.register_radiobuttons);
                }
                break;
            case 2://C
                if(chooseC==0){
                    chooseC=3;
                    Util.newColorPic(context,buttonTv[2], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    chooseC=0;
                    buttonTv[2].setBackgroundResource(R.drawable.register_radiobuttons);
                }
                break;
            case 3://D
                if(chooseD==0){
                    chooseD=4;
                    Util.newColorPic(context,buttonTv[3], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    chooseD=0;
                    buttonTv[3].setBackgroundResource(R.drawable.register_radiobuttons);
                }
                break;
        }
    }

    /**
     * 展示单选或者判断题结果
     */
    public void danxuan(int value,boolean isFlag,int value1){
        // value is the main index, isFlag picks selection mode (false) or result mode (true), and
        // value1 is a second index given the selection tint, with 100 meaning none. Every other
        // index is reset to the plain drawable on each call, which gives one-at-a-time radio
        // behaviour.
        for (int i=0;i<4;i++){
            if(i==value){
                if(!isFlag){
                    Util.newColorPic(context, buttonTv[i], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    // In result mode, 100 means the main index is the user's correct pick: it gets
                    // dui_three tinted with changeColorUtil's RGB. Otherwise it gets cuo_three.
                    if(value1==100){
                        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.dui_three);
                        buttonTv[i].setBackground(Util.ChangeBitmap(bitmap, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                    }else{
                        buttonTv[i].setBackgroundResource(R.drawable.cuo_three);
                    }
                }
            }else{
                if(i==value1){
                    Util.newColorPic(context,buttonTv[i], R.drawable.register_radiobutton, changeColorUtil.color());
                }else{
                    buttonTv[i].setBackgroundResource(R.drawable.register_radiobuttons);
                }
            }
        }

    }
    /*
     *多选 查看解析 
     */
    public void duoxuanValues(String RealAnswer,String userAnswer){
        // First pass: every number in the user's list stores its letter and tints that option;
        // numbers outside 1 to 4 fall through the switch and are ignored.
        if(!TextUtils.isEmpty(userAnswer)){
            String[] rsanSwerStr=userAnswer.split(",");
            for (int i=0;i<rsanSwerStr.length;i++){
                switch (Integer.valueOf(rsanSwerStr[i])){
                    case 1:
                        A="A";
                        Util.newColorPic(context,buttonTv[0], R.drawable.register_radiobutton, changeColorUtil.color());
                        break;
                    case 2:
                        B="B";
                        Util.newColorPic(context,buttonTv[1], R.drawable.register_radiobutton, changeColorUtil.color());
                        break;
                    case 3:
                        C="C";
                        Util.newColorPic(context,buttonTv[2], R.drawable.register_radiobutton, changeColorUtil.color());
                        break;
                    case 4:
                        D="D";
                        Util.newColorPic(context,buttonTv[3], R.drawable.register_radiobutton, changeColorUtil.color());
                        break;
                }
            }
        }
        // Second pass over the correct answers: a correct option the user picked gets the tinted
        // dui_three, and a correct option the user missed gets cuo_three. With user "1,2" and real
        // "1,3", A shows dui_three, B keeps the selection tint, C shows cuo_three and D is left as
        // it was.
        if(!TextUtils.isEmpty(RealAnswer)){
            String[] rsanSwerStr=RealAnswer.split(",");
            for (int i=0;i<rsanSwerStr.length;i++){
                switch (Integer.valueOf(rsanSwerStr[i])){
                    case 1:
                        if(A.equals("A")){
                            Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.dui_three);
                            buttonTv[0].setBackground(Util.ChangeBitmap(bitmap, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                        }else{
                            buttonTv[0].setBackgroundResource(R.drawable.cuo_three);
                        }
                        break;
                    case 2:
                        if(B.equals("B")){
                            Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.dui_three);
                            buttonTv[1].setBackground(Util.ChangeBitmap(bitmap, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                        }else{
                            buttonTv[1].setBackgroundResource(R.drawable.cuo_three);
                        }
                        break;
                    case 3:
                        if(C.equals("C")){
                            Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.dui_three);
                            buttonTv[2].setBackground(Util.ChangeBitmap(bitmap, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                        }else{
                            buttonTv[2].setBackgroundResource(R.drawable.cuo_three);
                        }
                        break;
                    case 4:
                        if(D.equals("D")){
                            Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.dui_three);
                            buttonTv[3].setBackground(Util.ChangeBitmap(bitmap, changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
                        }else{
                            buttonTv[3].setBackgroundResource(R.drawable.cuo_three);
                        }
                        break;
                }
            }
        }
    }
    /**
     *    分享弹窗
     */
    public void shareDialog(){
        // Passes the question description as the share text, a link built on ConstGloble.url with
        // fixed query parameters, the daily-test label and "2".
        ShareDialogUtil.shareDialog(context,model.getQstdesc(), ConstGloble.url+"dailytest/doTest.php?shareflag=1&type=8","每日一测","2");
    }
    /**
     *  提交答案 返回的结果跟踪
     */
    public void getAnswerDanXuan(String score,String cio){
        // Switching the label first puts the view into review mode, so later option taps are
        // ignored.
        submit_tv.setText("查看解析");
        if("多选".equals(model.getQsttype())){
            // Multi-choice results read answerBuffer, so this path expects the multi-choice submit
            // branch to have built it first.
            duoxuanValues(cio,answerBuffer.toString());
        }else{
           // cio is the correct answer, compared against the 1-based pick; clickNum 1 with cio "2"
           // marks index 1 as correct.
           if(((clickNum+1)+"").equals(cio)){
                danxuan(clickNum,true,100);
            }else{
               if(!TextUtils.isEmpty(cio)){
                   // On a wrong pick, the correct option (cio minus 1) gets cuo_three and the
                   // user's clickNum gets the selection tint; an empty cio leaves the options
                   // unmarked.
                   danxuan(Integer.valueOf(cio)-1,true,clickNum);
               }
           }
        }

        // A score of "0" shows the dialog with message1 and title1; any other score shows message
        // and title, and a toast with the getPrice points value.
        if("0".equals(score)){
            AlertDialogUtil.dialogShow(context,4,model.getMessage1(),model.getTitle1(),"查看解析");
        }else{
            AlertDialogUtil.dialogShow(context,4,model.getMessage(),model.getTitle(),"查看解析");
            Toast.makeText(context,"恭喜获得"+model.getPrice()+"积分",Toast.LENGTH_SHORT).show();
        }
    }
}
