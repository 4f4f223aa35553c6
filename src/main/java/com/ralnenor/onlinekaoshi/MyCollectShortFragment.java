/*
 * Renders one collected short-answer question: its text, an optional image that opens in a detail
 * screen when tapped, the reference answer or a fixed placeholder, and the user's saved answer.
 * The header shows the 1-based position in the theme color over the total passed in. Previous and
 * next buttons move the host activity's pager by one page. That pager is found by id in the
 * activity's layout, so the fragment needs a host layout with myradio_viewpager. All content comes
 * from the constructor arguments, not from a Bundle.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ValidFragment")
public class MyCollectShortFragment extends Fragment implements View.OnClickListener {

    TextView et_collectshort_my_content;
    TextView tv_collectradio_name;
    TextView tv_radioabove;
    TextView tv_radionext;
    MyViewPager myradio_viewpager;
    TextView tv_collectshort_number;
    TextView tv_collectshort_content;
    TextView tv_collectshort_consultanswer, tv_collectshort_rightanswer;
    GetQuesListByTypeBean type_bean;
    String num_total;
    int number;
    MyApplication application;
    View view;

    ImageView imageview;
ChangeColorUtil changeColorUtil;
    /**
     * type_bean supplies every displayed field, num_total is shown as given, and number is the
     * 1-based page position.
     */
    @SuppressLint("ValidFragment")
    public MyCollectShortFragment(GetQuesListByTypeBean type_bean, String num_total, int number) {
        this.type_bean = type_bean;
        this.num_total = num_total;
        this.number = number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before initView because the header markup and changeColer both read the theme
        // color from it.
        changeColorUtil=new ChangeColorUtil(getActivity());
        application = (MyApplication) getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.mycollectshortfragment, null);
        initView(view);
        // Must run after initView, which assigns the two buttons it tints.
        changeColer();
        return view;
    }

    public void changeColer() {
        tv_radioabove.setBackgroundColor(changeColorUtil.color());
        tv_radionext.setBackgroundColor(changeColorUtil.color());
    }

    private void initView(View view) {
        // Looked up in the activity, not in this fragment's view, because the pager belongs to the
        // host layout.
        myradio_viewpager = (MyViewPager) getActivity().findViewById(R.id.myradio_viewpager);
        tv_collectradio_name = (TextView) view.findViewById(R.id.tv_collectradio_name);
        tv_collectradio_name.setText("简答题");
        tv_collectshort_number = (TextView) view.findViewById(R.id.tv_collectshort_number);
        imageview= (ImageView) view.findViewById(R.id.imageview);
        // For number 2 and num_total "7", the header reads 2/7 with only the 2 in the theme color.
        tv_collectshort_number.setText(Html.fromHtml("<font color='" + changeColorUtil.getColors() + "'>" + number + "</font>/" + num_total));
        tv_collectradio_name.setTextColor(changeColorUtil.color());
        tv_collectshort_content = (TextView) view.findViewById(R.id.tv_collectshort_content);
        tv_collectshort_consultanswer = (TextView) view.findViewById(R.id.tv_collectshort_consultanswer);
        tv_collectshort_rightanswer = (TextView) view.findViewById(R.id.tv_collectshort_rightanswer);
        et_collectshort_my_content = (TextView) view.findViewById(R.id.et_collectshort_my_content);
        tv_collectshort_consultanswer.setVisibility(View.VISIBLE);
        tv_radioabove = (TextView) view.findViewById(R.id.tv_radioabove);
        tv_radionext = (TextView) view.findViewById(R.id.tv_radionext);
        tv_radioabove.setOnClickListener(this);
        tv_radionext.setOnClickListener(this);
        tv_collectshort_content.setText(type_bean.getQstdesc());
        // An empty answer shows a fixed placeholder text instead of a blank field.
        if (TextUtils.isEmpty(type_bean.getAnswer())) {
            tv_collectshort_rightanswer.setText("暂无解析");
        } else {
            tv_collectshort_rightanswer.setText(type_bean.getAnswer());
        }
        // Blanks are removed before the emptiness check, so a picture field holding only spaces
        // hides the image.
        if(TextUtils.isEmpty(Util.removeBlanks(type_bean.getQstpic()))){
            imageview.setVisibility(View.GONE);
        }else {
            imageview.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://assets.example/" + type_bean.getQstpic(), imageview, application.getOptions(), null);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ImgDetailsActivity.class);
                    // The detail screen gets the same path the thumbnail was loaded from.
                    intent.putExtra("imgPath", "http://assets.example/" + type_bean.getQstpic());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });
        }

        et_collectshort_my_content.setText(type_bean.getMem_answer());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_radioabove:
                // Steps from the pager's current item, not from this fragment's own number.
                int num = myradio_viewpager.getCurrentItem();
                myradio_viewpager.setCurrentItem(num - 1);
                break;
            case R.id.tv_radionext:
                int num1 = myradio_viewpager.getCurrentItem();
                myradio_viewpager.setCurrentItem(num1 + 1);
                break;

            default:
                break;
        }
    }

}
