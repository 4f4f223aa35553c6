/*
 * Shows one image, loaded by Picasso from the "imgPath" intent extra. Tapping the image closes the
 * screen with an exit animation.
 */
package com.zenvafen.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.base.BaseAppCompatActivity;
import com.squareup.picasso.Picasso;

/**
 * Displays img details.
 *
 */
public class ImgDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_img_details)
    ImageView ivImgDetails;

    private Context mContext;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_details);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        // A missing or empty path skips loading, so the image view stays blank.
        mImgPath = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(mImgPath)) {
            Picasso.with(mContext).load(mImgPath).into(ivImgDetails);
        }
    }

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife routes taps on the image here.
     */
    @OnClick(R.id.iv_img_details)
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). The 0 means no enter animation for the screen being returned
        // to.
        overridePendingTransition(0, R.anim.anim_activity_center_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
