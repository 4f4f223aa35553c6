/*
 * Shows a two-page screen for editing asset and liability entries and sends the edited entries
 * back to the calling screen. onCreate copies the incoming lists into the shared application
 * object, builds the two fragments and the pager, then applies skin colours. The tab labels and
 * their indicator views are restyled both when a tab is clicked and when the user swipes, so the
 * highlighted tab follows the visible page. The back key and the back button both go through
 * isFinish, which gathers each fragment's values and returns them with result code 2.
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
 * 资产/负债信息
 */
public class MoneyInformationActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager vPager;
    /**
     * Pages served by DiagnoseAdapter, in the order initFragment adds them: index 0 is assets and
     * index 1 is liabilities, the indices onClick and onPageSelected assume.
     */
    private List<Fragment> list;
    ZiCanFragment ziCanFragment;
    FuZaiFragment fuZaiFragment;
    private ImageView leftBtn;
    Context mContext;
    MyApplication mBaseApplication;
    RequestQueue mQueue;
    ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
    FamilyInformationAdapter adapter;
    /**
     * zican_pic and fuzai_pic are the indicators under the two tabs; after a tab change only the
     * selected tab's indicator is visible.
     */
    private TextView zican_tv, fuzai_tv, zican_pic, fuzai_pic;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_information);
        mBaseApplication = MyApplication.getInstance();
        mBaseApplication.addActivity(this);
        mQueue = mBaseApplication.getRequestQueue();
        mContext = this;
        // The shared lists are emptied before the fields are replaced by the extras;
        // getSerializableExtra returns null for an absent extra, so a field can end up null.
        mBaseApplication.list_zc.clear();
        mBaseApplication.list_fz.clear();
        mBaseApplication.list_zc = (List) getIntent().getSerializableExtra("list_zc");
        mBaseApplication.list_fz = (List) getIntent().getSerializableExtra("list_fz");
        initFragment();
        initView();

        // Runs after initView because it recolours leftBtn, which initView assigns.
        changeColor();
    }

    /**
     * Fills the page list with one asset fragment and one liability fragment, preferring instances
     * the fragment manager already holds (such as those restored after recreation) over new ones.
     */
    public void initFragment() {
        if (list == null) {
            list = new ArrayList<Fragment>();
        }
        ziCanFragment = new ZiCanFragment();
        fuZaiFragment = new FuZaiFragment();
        // Fragments found here replace the freshly created ones, so the pager and the callbacks
        // below talk to the instances actually on screen.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof ZiCanFragment) {
                ziCanFragment = (ZiCanFragment) f;
            } else if (f instanceof FuZaiFragment) {
                fuZaiFragment = (FuZaiFragment) f;
            }
        }
        // Appends without clearing, so each call adds two more pages; onCreate calls it once.
        list.add(ziCanFragment);
        list.add(fuZaiFragment);
    }

    public void initView() {
        vPager = (ViewPager) findViewById(R.id.viewPager);
        DiagnoseAdapter adapter = new DiagnoseAdapter(getSupportFragmentManager());
        vPager.setAdapter(adapter);
        vPager.setOnPageChangeListener(this);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("资产/负债信息");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        zican_tv = (TextView) findViewById(R.id.zican_tv);
        zican_tv.setOnClickListener(this);
        fuzai_tv = (TextView) findViewById(R.id.fuzai_tv);
        fuzai_tv.setOnClickListener(this);

        zican_pic = (TextView) findViewById(R.id.zican_pic);
        fuzai_pic = (TextView) findViewById(R.id.fuzai_pic);
        // The asset tab starts highlighted, matching the pager's first page.
        zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        // A single recoloured drawable is set as the background of both indicators.
        Drawable drawable = ImageUtil.BitmapToDrawable(ImageUtil.changeBackgroundColor(mContext, R.drawable.zcfz_pic),
                mContext);
        zican_pic.setBackground(drawable);
        fuzai_pic.setBackground(drawable);
    }

    /**
     * Serves the pages straight from the activity's list, so the page count is that list's size.
     */
    public class DiagnoseAdapter extends FragmentPagerAdapter {
        public DiagnoseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(
                Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color
                .parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through isFinish so the edited lists are returned; false is returned
        // for every key and the superclass handler is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                isFinish();
                break;
            case R.id.zican_tv:
                zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
                fuzai_tv.setTextColor(getResources().getColor(R.color.text));
                zican_pic.setVisibility(View.VISIBLE);
                fuzai_pic.setVisibility(View.INVISIBLE);
                // setCurrentItem also fires onPageSelected when the page changes, which applies
                // the same styling again.
                vPager.setCurrentItem(0);
                break;
            case R.id.fuzai_tv:
                zican_tv.setTextColor(getResources().getColor(R.color.text));
                fuzai_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
                fuzai_pic.setVisibility(View.VISIBLE);
                zican_pic.setVisibility(View.INVISIBLE);
                vPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling in step with swipes; positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                zican_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
                fuzai_tv.setTextColor(getResources().getColor(R.color.text));
                zican_pic.setVisibility(View.VISIBLE);
                fuzai_pic.setVisibility(View.INVISIBLE);
                break;
            case 1:
                zican_tv.setTextColor(getResources().getColor(R.color.text));
                fuzai_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
                fuzai_pic.setVisibility(View.VISIBLE);
                zican_pic.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Routes a dictionary list by name: only "ASSETTYPE" goes to the asset fragment, and any other
     * name, null included, goes to the liability fragment.
     */
    public void dicNameList(List<DicNameListModer> list, String name) {
        if ("ASSETTYPE".equals(name)) {
            ziCanFragment.zcDicNameList(list);
        } else {
            fuZaiFragment.fzDicNameList(list);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with data is handled, whatever the request code, and the name and
        // code always go to the asset fragment.
        if (1 == resultCode && null != data) {
            ziCanFragment.setCode(data.getStringExtra("name"), data.getStringExtra("code"));
        }
    }

    /**
     * Returns the edited asset and liability lists to the caller and closes the screen.
     */
    public void isFinish() {
        // If either fragment were missing, nothing is returned and the screen stays open.
        if (ziCanFragment != null && fuZaiFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("zc_list", (Serializable) ziCanFragment.getListValues());
            intent.putExtra("fz_list", (Serializable) fuZaiFragment.getListValues());
            setResult(2, intent);
            finish();
        }
    }
}
