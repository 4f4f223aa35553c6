/*
 * Investment planning screen. The user sets a risk value with a ruler (mirrored into an editable
 * field) and picks a short, medium or long term before starting StartPlanningActivity. The term
 * choice lives in time_period, and setBacPic resizes and re-images the three term buttons to show
 * which is selected. Ruler, field, title bar and buttons are tinted from the skin colours. The
 * begin button forwards the incoming user_id along with the risk value, term and a to_activity
 * flag.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

public class InvestmentPlanningActivity extends BaseActivity implements View.OnClickListener {
    private ImageView leftBtn;
    private TextView title, begin_tv, go_test_tv;
    private EditText edit;
    /**
     * term_tv, term_id, pic_pro_id and pic_id are parallel arrays indexed 0 to 2 for short, medium
     * and long; they must stay the same length.
     */
    private TextView term_tv[] = new TextView[3];
    private int term_id[] = {R.id.short_term_tv, R.id.metaphase_term_tv,
            R.id.long_term_tv};
    Context mContext;
    // 基础组件
    MyApplication mBaseApplication;
    RequestQueue mQueue;
    private RulerView ruler;
    /**
     * width is one term button's size in dp, derived from screen width; setBacPic reads it.
     */
    private int screenWidth = 0, width = 0;
    private int pic_pro_id[] = {R.drawable.duanqi_pro_pic,
            R.drawable.zhongqi_pro_pic, R.drawable.changqi_pro_pic};
    private int pic_id[] = {R.drawable.duanqi_pic, R.drawable.zhongqi_pic,
            R.drawable.changqi_pic};

    /**
     * Defaults to medium ("2"), matching setBacPic(1) in initView; indices 0,1,2 map to
     * "1","2","3".
     */
    String time_period = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_planning);
        mBaseApplication = MyApplication.getInstance();
        mBaseApplication.addActivity(this);
        mQueue = mBaseApplication.getRequestQueue();
        mContext = this;
        screenWidth = DensityUtil.getScreenWidth(this);
        // Converts to dp, removes a 50 dp margin and splits the rest three ways. For a 1080 px
        // screen at density 3 that is 360 dp, so (360 - 50) / 3 = 103 with integer division. Must
        // run before initView because setBacPic uses it.
        width = (DensityUtil.px2dip(this, screenWidth) - 50) / 3;

        initView();
        // Must follow initView, since it tints leftBtn, which initView assigns.
        changeColor();

    }

    /**
     * 初始化布局
     */
    public void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("投资规划");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        go_test_tv = (TextView) findViewById(R.id.go_test_tv);
        go_test_tv.setOnClickListener(this);
        edit = (EditText) findViewById(R.id.edit);
        // Field and ruler both start at 5 so they agree before any scrolling.
        edit.setText("5");
        ruler = (RulerView) findViewById(R.id.ruler);
        ruler.setCurrentValue(5);
        ruler.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onChanged(RulerView rulerView, String oldValue, String newValue) {
                // The ruler overwrites the field, but typing in the field does not move the ruler;
                // the field's text is what gets sent as risk_id.
                edit.setText(String.valueOf(newValue));//newValue 是你拉动的数值
            }

            @Override
            public void onScrollingStarted(RulerView rulerView) {

            }

            @Override
            public void onScrollingFinished(RulerView rulerView) {


            }
        });
        // Color.parseColor throws IllegalArgumentException if the skin colour string is not a
        // valid colour.
        ruler.mBottomLineColor = Color.parseColor(SkinPackageUtil.getSkin_colors());
        ruler.mMaxScaleColor = Color.parseColor(SkinPackageUtil.getSkin_colors());
        ruler.mMidScaleColor = Color.parseColor(SkinPackageUtil.getSkin_colors());
        ruler.mMinScaleColor = Color.parseColor(SkinPackageUtil.getSkin_colors());


        Bitmap newBitmap = ImageUtil.changeBackgroundColor(mContext, R.drawable.app_line);
        ruler.mMiddleImg = newBitmap;// 中间的那条线


        // Wires each term button to onClick through the shared id array.
        for (int i = 0; i < term_id.length; i++) {
            this.term_tv[i] = (TextView) findViewById(this.term_id[i]);
            this.term_tv[i].setOnClickListener(this);
        }//添加所有的点击事件

        setBacPic(1);//默认选中中期

        begin_tv = (TextView) findViewById(R.id.begin_tv);

        begin_tv.setOnClickListener(this);

        DensityUtil.BitmapDra(begin_tv, getResources().getColor(R.color.black), DensityUtil.dip2px(this, 5.0F));
        edit.setBackgroundColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        go_test_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        DensityUtil.BitmapDraS(go_test_tv, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 5.0F), 1, Color.parseColor(SkinPackageUtil.getSkin_colors()));

    }

    public void changeColor() {
//标题
        View mTitleView = findViewById(R.id.title_bar_layout);
        mTitleView.setBackgroundColor(Color.parseColor(SkinPackageUtil
                .getFund_title_bgcolor()));
        Util.newColorPicIV(mContext, leftBtn, R.drawable.img_back, Color
                .parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView mTitle_text = (TextView) findViewById(R.id.title_text);
        mTitle_text.setTextColor(Color
                .parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }


    /**
     * The selected button gets the full width with height width / 1.17, and the others are 8
     * smaller. With width 103 the selected one is 103 by 88 and the others 95 by 81. Each button
     * also gets its highlighted or plain picture from the matching array.
     */
    public void setBacPic(int index) {
        for (int j = 0; j < this.term_id.length; j++) {
            if (j == index) {
                DensityUtil.widthOrhighLinearLayout(this, this.term_tv[j],
                        this.width,
                        (int) (this.width / 1.17), 0);
                this.term_tv[j].setBackgroundResource(this.pic_pro_id[j]);

            } else {
                DensityUtil.widthOrhighLinearLayout(this, this.term_tv[j],
                        this.width - 8,
                        (int) ((this.width - 8) / 1.17), 0);
                this.term_tv[j].setBackgroundResource(this.pic_id[j]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;

        // Each term case sets time_period and the highlighted button together so the two stay in
        // step.
        switch (id) {
            case R.id.leftBtn:
                finish();
                break;

            case R.id.short_term_tv:    //--短期
                time_period = "1";
                setBacPic(0);

                break;
            case R.id.metaphase_term_tv: //--中期
                time_period = "2";

                setBacPic(1);

                break;
            case R.id.long_term_tv: //--长期
                time_period = "3";

                setBacPic(2);

                break;
            case R.id.go_test_tv:

                startActivity(new Intent(this, WebviewActivity.class));

                break;

            case R.id.begin_tv:
                intent = new Intent(this, StartPlanningActivity.class);
                // getStringExtra yields null when the caller sent no user_id, and that null is
                // forwarded unchanged.
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                // Sends whatever text the field holds, which may differ from the ruler if the user
                // typed.
                intent.putExtra("risk_id", edit.getText().toString());
                intent.putExtra("time_period", time_period);
                intent.putExtra("to_activity", "true");

                startActivity(intent);
                break;

            default:
                break;
        }

    }

}
