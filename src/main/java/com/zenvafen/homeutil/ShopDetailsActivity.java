/*
 * Shows one shop item's details in two swipeable tabs, an intro page and a comment page, under a
 * 16:9 header image. onCreate sizes the header, wires the views and posts a detail request for the
 * book_id extra. setValue then takes a ShopDetailsModel, builds both fragments and the pager, and
 * enables the buy button. Tapping the title strip or swiping the pager keeps the tab highlight and
 * the current page in step through setTitle. Comment-related callbacks are forwarded to the
 * comment fragment, and each does nothing until setValue has created it.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.ralnenor.kechengku.XianHuaUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetShopDetailasyn;
import com.zenvafen.citypicker.CommentShopFragment;
import com.zenvafen.citypicker.InfoShopFragment;
import com.zenvafen.model.ShopDetailsModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
@SuppressLint("NewApi")
public class ShopDetailsActivity extends FragmentActivity implements View.OnClickListener {
    //标题顶部切换需要设置颜色与背景的控件
    TextView[] title_type_tv = new TextView[2];
    /**
     * Resource ids in tab order, index 0 intro and 1 comment. initView fills the arrays of the
     * same index from these ids, so both pairs must keep the same length and order.
     */
    int[] title_type_id = {R.id.jieshao_tv, R.id.pingjia_tv};
    TextView[] title_line_tv = new TextView[2];
    int[] title_line_id = {R.id.jieshao_line, R.id.pingjia_line};
    //页面fragment集合
    List<Fragment> listFragment;
    ViewPager viewPager;
    InfoShopFragment introFragment;//简介
    CommentShopFragment commentFragment;//评价
    String gold_cost = "";
    /**
     * Screen width in pixels, with height derived as width*9/16 using integer division: a 1080 px
     * wide screen gives 9720/16 = 607 px.
     */
    int width = 0;
    int height = 0;
    String book_id;
    ImageView bac_pic;
    TextView title_back;
    RelativeLayout pic_rl;
    RelativeLayout pinglun_relative;
    TextView buy_text;
    LinearLayout bottom_linear;

    //评价
    LinearLayout commentLinear;
    EditText commentEdit;
    Button commentButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the saved fragment entry before super.onCreate reads the state, so a recreated
        // activity does not restore the old pager fragments. Fresh ones are made by initFragment
        // when setValue runs.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        book_id = getIntent().getStringExtra("book_id");

        width = DensityUtil.getScreenWidth(this);
        height = width * 9 / 16;
        // The queue must be set before the request below and before any tap on pinglun_relative,
        // since both pass it on.
        mQueue = MyApplication.getInstance().getRequestQueue();
        initView();
        setTitle(0);
        new GetShopDetailasyn(this).postHttp(mQueue, book_id);
    }

    /**
     * 设置标题效果与切换View
     *
     * @param position
     */
    @Override
    public void setTitle(int position) {

        // Position 0 highlights the intro tab and 1 the comment tab. The loop always runs over
        // both tabs, so any other value leaves both in the plain color with no underline.
        for (int m = 0; m < 2; m++) {
            if (m == position) {
                //设置字体颜色
                title_type_tv[m].setTextColor(SkinPackageUtil.getSkin_color());
                //显示底部下划线
                title_line_tv[m].setVisibility(View.VISIBLE);
                //设置底部下划线颜色
                title_line_tv[m].setBackgroundColor(SkinPackageUtil.getSkin_color());
                //设置下划线加粗
                title_line_tv[m].getPaint().setFakeBoldText(true);
            } else {
                //设置字体颜色
                title_type_tv[m].setTextColor(ContextCompat.getColor(this, R.color.three_six));
                //隐藏底部下划线
                title_line_tv[m].setVisibility(View.GONE);
                //设置下划线不加粗
                title_line_tv[m].getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 初始fragment
     */
    public void initFragment() {
        if (listFragment == null)
            listFragment = new ArrayList<Fragment>();
        // New fragment instances are created on each call. Their order in the list is the pager
        // order that setTitle and onClick rely on.
        introFragment = new InfoShopFragment();
        commentFragment = new CommentShopFragment();
        listFragment.add(introFragment);
        listFragment.add(commentFragment);
    }

    @Override
    public void onBackPressed() {
        // While the comment fragment's setUserVisible returns true, back only calls setLinearGone.
        // The activity closes on a later press, once that call returns false.
        if (commentFragment != null) {
            if (commentFragment.setUserVisible()) {
                commentFragment.setLinearGone();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * init
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        pinglun_relative = (RelativeLayout) findViewById(R.id.pinglun_relative);
        for (int i = 0; i < title_type_tv.length; i++) {
            title_type_tv[i] = (TextView) findViewById(title_type_id[i]);
            title_type_tv[i].setOnClickListener(this);
            title_line_tv[i] = (TextView) findViewById(title_line_id[i]);
        }
        pinglun_relative.setOnClickListener(this);
        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        pic_rl = (RelativeLayout) findViewById(R.id.pic_rl);
        // The header container must sit in a LinearLayout and the image in a RelativeLayout,
        // because their layout params are cast to those types. Both get the same 16:9 height.
        setHeight(pic_rl);
        bac_pic = (ImageView) findViewById(R.id.bac_pics);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bac_pic.getLayoutParams();
        layoutParams.height = height;
        bac_pic.setLayoutParams(layoutParams);


        title_back = (TextView) findViewById(R.id.title_backs);
        title_back.setOnClickListener(this);
        buy_text = (TextView) findViewById(R.id.buy_text);
        buy_text.setOnClickListener(this);
        commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
        commentEdit = (EditText) findViewById(R.id.commentEdit);
        commentButton = (Button) findViewById(R.id.commentButton);
        commentButton.setOnClickListener(this);
    }

    public void setHeight(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

    }

    public RequestQueue mQueue;
    ShopDetailsModel shopDetailsModel;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jieshao_tv:// 简介
                setTitle(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.pingjia_tv:// 评价
                setTitle(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.buy_text:
                // Disabled before launching, so repeated taps cannot open several purchase
                // screens. onActivityResult re-enables it when request code 2 comes back.
                buy_text.setEnabled(false);
                Intent intent1 = new Intent(this, ShopSubmitMoneyActivity.class);
                intent1.putExtra("book_id", book_id);
                startActivityForResult(intent1, 2);
                break;
            case R.id.pinglun_relative:
                // Reads the book id from the loaded model, so it relies on setValue having run.
                XianHuaUtil.gradeShop(this, pinglun_relative, mQueue, shopDetailsModel.getBookInfo().getBook_id());
                break;
            case R.id.title_backs:
                finish();
                break;
            case R.id.commentButton:
                if (commentFragment != null)
                    commentFragment.setSendMessage();
                break;
            default:
                break;
        }
    }

    public void setValue(ShopDetailsModel shopDetailsModel) {
        initFragment();
        this.shopDetailsModel = shopDetailsModel;
        // The adapter reads listFragment, which initFragment fills just above. Page 0 is the intro
        // and page 1 the comments.
        viewPager.setAdapter(new CPIAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        setTitle(0);
                        break;
                    case 1:
                        setTitle(1);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 2 keeps both pages alive off screen, so the comment fragment is not destroyed
        // when the user swipes back to the intro.
        viewPager.setOffscreenPageLimit(2);
        bottom_linear.setVisibility(View.VISIBLE);
        if (introFragment != null)
            introFragment.setValues(this.shopDetailsModel);
        if (commentFragment != null)
            commentFragment.setId(this.shopDetailsModel.getBookInfo().getBook_id(), commentLinear, commentEdit, commentButton);
        ImageLoader.getInstance().displayImage("http://images.shop.example/" + this.shopDetailsModel.getBookInfo().getBook_pic(), bac_pic, MyApplication.getInstance().getOptions());
        gold_cost = shopDetailsModel.getBookInfo().getBook_money();
        // The button is enabled only here, after the model has arrived, and takes the current skin
        // color.
        buy_text.setEnabled(true);
        buy_text.setText("立即购买");
        buy_text.setBackgroundColor(SkinPackageUtil.getSkin_color());
    }

    /**
     * 评论成功
     */
    public void addComment() {
        if (commentFragment != null)
            commentFragment.setAsyn();
    }


    /**
     * 点赞
     *
     * @param message_id
     * @param gradeNumber
     */
    public void dianzhan(String message_id, String gradeNumber) {
        if (commentFragment != null)
            commentFragment.dianzhan(message_id, gradeNumber);
    }

    /**
     * 删除评论成功
     */
    public void delSuccess(int state, int position) {
        if (commentFragment != null)
            commentFragment.delSuccess(state, position);
    }

    public void getPLList(List<getCourseCommentlayerModel> dataCommentList1) {
        if (commentFragment != null)
            commentFragment.setValues(dataCommentList1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result of request code 2, including a cancel, so the buy button is
        // re-enabled whenever that screen returns.
        if (requestCode == 2) {
            buy_text.setEnabled(true);
        }
        // Result code 1 is checked regardless of request code. Its "change" extra is passed on
        // only when both the comment fragment and the data intent exist.
        if (resultCode == 1) {
            if (commentFragment == null)
                return;
            if (data == null)
                return;
            commentFragment.setChange(data.getStringExtra("change"));
        }
    }


    /**
     * Serves pages straight from listFragment, so its count and order follow that list.
     */
    public class CPIAdapter extends FragmentPagerAdapter {
        public CPIAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

    }


}
