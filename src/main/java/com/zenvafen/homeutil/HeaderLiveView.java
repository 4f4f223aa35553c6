/*
 * Builds a header view holding a ViewPager of live-stream cards that moves on every four seconds.
 * The constructor inflates the layout and sets the pager container's height. openPagers installs
 * the adapter, sets up the indicator, and starts a daemon Timer; hidePager stops it. Tapping a
 * card opens the stream at once when it is bought, free, or the user's own. Otherwise the tapped
 * index is stored in posi and a ValidGoldAsyn check is posted. getType then shows MoneyDia to buy
 * or recharge, and live_buy marks the item bought and opens it; all three share posi and
 * liveListModels.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.live.BuyLiveasyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.CirclePageIndicator;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;
import com.weltevel.utils.LiveIntentModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HeaderLiveView {

    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private LinearLayout pagerlay;
    ChangeColorUtil changeColorUtil;
    private Context context;
    MyApplication application;
    RequestQueue mQueue;
    private View headerView;
    /**
     * Non-null only while auto-advance runs; openPagers creates it and hidePager clears it.
     */
    private Timer mTimer;
    /**
     * Never scheduled itself; the TimerTask built in openPagers calls its run on the timer thread,
     * and it only posts a message.
     */
    private TimerTask changeTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * pager changes run there rather than on the timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            // Advances by one and wraps at the end. With 3 items, item 2 goes to 0 and item 0 goes
            // to 1; with an empty list, 0 >= -1, so it stays at 0.
            if (mPager.getCurrentItem() >= liveListModels.size() - 1) {
                mPager.setCurrentItem(0);
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        }
    };
    public HeaderLiveView(Context context,int height, RequestQueue mQueue, MyApplication application) {
        this.context = context;
        this.application = application;
        this.mQueue = mQueue;
        changeColorUtil = new ChangeColorUtil(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.view_headertwo, null);
        mPager = headerView.findViewById(R.id.pager);
        // Page events are not used; the listener bodies are empty.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        pagerlay=headerView.findViewById(R.id.pagerlay);
        // The cast requires pagerlay to sit inside a LinearLayout; only the height is changed, to
        // the value passed in.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pagerlay.getLayoutParams();
        layoutParams.height=height;
        pagerlay.setLayoutParams(layoutParams);

    }

    /**
     * Shared by the auto-advance handler, the click paths and getType; openPagers replaces it.
     */
    List<LiveListModel> liveListModels=new ArrayList<>();
    public void openPagers(List<LiveListModel> liveListModels) {
        this.liveListModels=liveListModels;
        mPager.setAdapter(new ImagePagerAdapter(liveListModels));
        mIndicator = headerView.findViewById(R.id.indicator);
        mIndicator.setFillColor(changeColorUtil.color());
        // The indicator is attached only when there is more than one page, so a single card shows
        // no dots.
        if (liveListModels.size() > 1) {
            mIndicator.setViewPager(mPager);
        }
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PointF downP = new PointF();
                PointF curP = new PointF();
                int action = event.getAction();
                // Stops parent views from intercepting the pager's swipes. downP and curP are both
                // fresh zero points, so both branches return false and the pager still handles the
                // touch itself.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    boolean f1 = downP.x == curP.x;
                    boolean f2 = downP.y == curP.y;
                    if (f1 && f2) {
                        return false;
                    }
                }
                return false;
            }
        });
        // The null check stops a second timer when openPagers runs again; after hidePager clears
        // it, a new call starts a new one. The first advance comes 4000 ms after scheduling, then
        // every 4000 ms.
        if (mTimer == null) {
            mTimer = new Timer(true);
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    changeTask.run();
                }
            }, 4000, 4000);
        }

    }

    public void hidePager() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    public View getView() {
        return headerView;
    }

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Casts context to Activity, so this view must be built with an Activity context.
         */
        private LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        List<LiveListModel> liveListModels;

        ImagePagerAdapter(List<LiveListModel> liveListModels) {
            this.liveListModels = liveListModels;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return liveListModels.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            CircleImageView imageView = imageLayout.findViewById(R.id.image);

            RelativeLayout redu_live_rl=imageLayout.findViewById(R.id.redu_live_rl);
            TextView zhibo_tv=imageLayout.findViewById(R.id.zhibo_tv);
            TextView renqi_tv=imageLayout.findViewById(R.id.renqi_tv);
            TextView title_tv=imageLayout.findViewById(R.id.title_tv);
            redu_live_rl.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            DensityUtil.widthOrhighRelativeLayout(context, imageView, 702, 340, 20);
            // A live_status of "1" labels the card as live (直播); any other value labels it as a
            // replay (回放).
            if ("1".equals(liveListModels.get(position).getLive_status())){
                zhibo_tv.setText("直播");
            }else {
                zhibo_tv.setText("回放");
            }
            renqi_tv.setText("人气:"+liveListModels.get(position).getPopularity());
            //人气心 颜色变化
            renqi_tv.setTextColor(changeColorUtil.color());
            title_tv.setText(liveListModels.get(position).getTitle());
            //直播回放 颜色变化
            zhibo_tv.setTextColor(changeColorUtil.color());
            // 网络图片
            ImageLoader.getInstance().displayImage("http://img.example/" + liveListModels.get(position).getCover(), imageView, application.getOptions(), null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the stream at once if it is already bought, its cost is "0", or its
                    // memid matches the stored "memid". Otherwise posi keeps the index for getType
                    // and live_buy, and the gold check is posted with the cost.
                    if ("1".equals(liveListModels.get(position).getBuy_flag())||"0".equals(liveListModels.get(position).getLive_cost())
                            ||SPFUtile.getSharePreferensFinals("memid",context).equals(liveListModels.get(position).getMemid())) {
                        new LiveIntentModel(context).intentActivity(liveListModels,position,"0");
                    } else {
                        posi=position;
                        new ValidGoldAsyn(context).postHttp(mQueue,liveListModels.get(position).getLive_cost());
                    }
                }
            });

            ((ViewPager) view).addView(imageLayout, 0);
            // The inflated layout itself is the page key, so isViewFromObject only needs equality.
            return imageLayout;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }

    /**
     * The buttons are crossed over: the "Cancle" slot holds the action and the OK slot, labelled
     * "取消" (cancel), only dismisses. A money_type of "0" means buy through BuyLiveasyn with number
     * and type; anything else opens the recharge screen.
     */
    public void MoneyDia(int number, final String type, String mess_titile, String mess, final String live_id, final String anchor_id, final String live_cost, final String money_type, String visiblitiy){
        final RechargeDialog alertDialog = new RechargeDialog(context, 0.8, -1.0);
        alertDialog.setMessages(mess);
        alertDialog.setViewVisite(true,visiblitiy,money_type);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The labels are set after show(), so the dialog has to be shown before they are changed.
        if (money_type.equals("0")){
            alertDialog.setCancle("购买");
        }else {
            alertDialog.setCancle("去充值");
        }
        alertDialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if (money_type.equals("0")){
                    new BuyLiveasyn(context).postHttp(mQueue,"1", live_id, anchor_id, live_cost, number, type);
                }else {
                    //充值界面
                    Intent intent=new Intent(context, GoldenricestrategyActivity.class);
                    context.startActivity(intent);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setOK("取消");
        alertDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Marks the item bought, so later taps on it skip the gold check, then opens it.
     */
    public void live_buy(int posi){
        liveListModels.get(posi).setBuy_flag("1");
        new LiveIntentModel(context).intentActivity(liveListModels,posi,"0");
    }
    /**
     * Index of the last tapped paid card, set in the click handler; it is 0 until a tap.
     */
    int posi=0;
    /**
     * A type of "0" gives money_type "0" and a buy button; any other type gives "1" and a recharge
     * button. Both use the card at posi, with its cost as the message and its memid as the anchor
     * id; money is passed as the visibility argument.
     */
    public void getType(String money,String type){
        if (type.equals("0")){
            MoneyDia(posi,"0","提示",liveListModels.get(posi).getLive_cost(),liveListModels.get(posi).getLive_id(),liveListModels.get(posi).getMemid(),
                    liveListModels.get(posi).getLive_cost(),"0",money);
        }else {
            MoneyDia(posi,"0","提示",liveListModels.get(posi).getLive_cost(),liveListModels.get(posi).getLive_id(),liveListModels.get(posi).getMemid(),
                    liveListModels.get(posi).getLive_cost(),"1",money);
        }
    }

}
