/*
 * Builds the tools module card with four fixed icon-and-label slots. initView fills the slots in
 * order from the bean's button list, stores each entry's numeric module id as the icon's tag, and
 * loads its picture. onClick reads that tag back to choose which screen to open. Because slots are
 * bound by position, the list order decides which icon carries which id and therefore which
 * screen.
 */
package com.pelvelin.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.pelvelin.model.FinancialHomeUtilsModel;
import com.jalvibex.activity.DiagnoseActivity;
import com.jalvibex.activity.FundManageActivity;
import com.jalvibex.activity.FundPledgeActivity;
import com.jalvibex.activity.ProductActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FinancialToolsView implements View.OnClickListener{

    Context context;
    View view;
    MyApplication application;
    TextView tv_module_name;
    TextView tv_module_desc;
    RequestQueue mQueue;
    List<FinancialHomeUtilsModel.ModuleListBean.ButtonListBean> buttonListBeans;
    /**
     * Slots one to four pair each icon with the label at the same index.
     */
    ImageView view_item1,view_item2,view_item3,view_item4;
    TextView tv_item1,tv_item2,tv_item3,tv_item4;
    String title;
    String desc;
    public FinancialToolsView(Context context,FinancialHomeUtilsModel.ModuleListBean bean){
        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.view_financial_tools,null);
        application=(MyApplication) context.getApplicationContext();
        mQueue = MyApplication.getInstance().getRequestQueue();
        buttonListBeans=bean.getButtonList();
        title=bean.getModule_name();
        desc=bean.getModule_desc();
        initView(view);
    }

    public View getView(){
        return view;
    }
    public void initView(View view){
        tv_module_name=view.findViewById(R.id.tv_module_name);
        tv_module_name.setText(title);
        tv_module_desc=view.findViewById(R.id.tv_module_desc);
        tv_module_desc.setText(desc);
        tv_item1=(TextView)view.findViewById(R.id.tv_item1);
        tv_item2=(TextView)view.findViewById(R.id.tv_item2);
        tv_item3=(TextView)view.findViewById(R.id.tv_item3);
        tv_item4=(TextView)view.findViewById(R.id.tv_item4);
        view_item1=(ImageView)view.findViewById(R.id.view_item1);
        // Listeners go on all four icons even when the list is shorter; an icon left without a tag
        // is skipped in onClick.
        view_item1.setOnClickListener(this);
        view_item2=(ImageView)view.findViewById(R.id.view_item2);
        view_item2.setOnClickListener(this);
        view_item3=(ImageView)view.findViewById(R.id.view_item3);
        view_item3.setOnClickListener(this);
        view_item4=(ImageView)view.findViewById(R.id.view_item4);
        view_item4.setOnClickListener(this);
        // Only indexes 0 to 3 match a case, so entries past the fourth are ignored. When there are
        // fewer entries, the remaining slots keep no label text and no tag.
        for (int i=0;i<buttonListBeans.size();i++) {
            switch (i) {
                case 0:
                    tv_item1.setText(buttonListBeans.get(i).getModule_name());
                    // Integer.valueOf parses the id string, so each module id must be a decimal
                    // integer or this throws NumberFormatException. For example, "107" becomes the
                    // tag 107.
                    view_item1.setTag(Integer.valueOf(buttonListBeans.get(i).getModule_id()));
                    // The picture path is appended to a fixed media base address, and Picasso
                    // loads it into the icon asynchronously.
                    Picasso.with(context).load("http://course-media.example/" + buttonListBeans.get(i).getModule_pic()).into(view_item1);
                    break;
                case 1:
                    tv_item2.setText(buttonListBeans.get(i).getModule_name());
                    view_item2.setTag(Integer.valueOf(buttonListBeans.get(i).getModule_id()));
                    Picasso.with(context).load("http://course-media.example/" + buttonListBeans.get(i).getModule_pic()).into(view_item2);

                    break;
                case 2:
                    tv_item3.setText(buttonListBeans.get(i).getModule_name());
                    view_item3.setTag(Integer.valueOf(buttonListBeans.get(i).getModule_id()));
                    Picasso.with(context).load("http://course-media.example/" + buttonListBeans.get(i).getModule_pic()).into(view_item3);

                    break;
                case 3:
                    tv_item4.setText(buttonListBeans.get(i).getModule_name());
                    view_item4.setTag(Integer.valueOf(buttonListBeans.get(i).getModule_id()));
                    Picasso.with(context).load("http://course-media.example/" + buttonListBeans.get(i).getModule_pic()).into(view_item4);
                    break;

            }
        }
    }

    @Override
    public void onClick(View view) {
        // The cast unboxes the tag, so a slot not given an id in initView is ignored first.
        if (view.getTag() == null) return;
        // Ids 107 to 110 open the fund pledge, diagnosis, fund management and product screens. Any
        // other id does nothing.
        switch ((int)view.getTag()){
            case 107:
                // For 107 and 110, a click record is posted through Getasyn before the screen
                // starts; 108 and 109 only navigate.
                new Getasyn(context).postHttps(mQueue,"clickFundInvestment","find");
                Intent pledgeintent=new Intent(context, FundPledgeActivity.class);
                context.startActivity(pledgeintent);
                break;
            case 108:
                Intent diagnoseintent=new Intent(context, DiagnoseActivity.class);
                context.startActivity(diagnoseintent);
                break;
            case 109:
                Intent manageintent=new Intent(context, FundManageActivity.class);
                context.startActivity(manageintent);
                break;
            case 110://理财产品
                new Getasyn(context).postHttps(mQueue,"financialProducts","find");
                Intent productintent=new Intent(context, ProductActivity.class);
                context.startActivity(productintent);
                break;
        }
    }

}
