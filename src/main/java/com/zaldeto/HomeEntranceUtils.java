/*
 * Inflates a home-screen entrance image whose address is a fixed media prefix followed by the
 * bean's picture path. Tapping it shows a toast saying certification is under review when the auth
 * status is "3". Otherwise it opens JoinVipDialog tied to the home fragment. The status is copied
 * at construction, so later changes to the bean are not seen.
 */
package com.zaldeto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.Quarovex.R;
import com.bean.HomeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dialog.JoinVipDialog;
import com.zenvafen.HomeFragment;
import com.jalvibex.utils.ToastUtils;
import com.squareup.picasso.Picasso;

/**
 * 首页招生特权呢进入组件
 */
@SuppressLint("InflateParams")
public class HomeEntranceUtils {
    Context context;
    View view;
    String pic_url;
    HomeFragment homeFragment;
    ImageView imageView;
    String auth_status;

    public HomeEntranceUtils(Context context, HomeFragment homeFragment, HomeBean homeBean) {
        this.context = context;
        this.homeFragment = homeFragment;
        // Copied once here; the click handler compares this copy, not the bean.
        this.auth_status = homeBean.getAuth_status();
        this.pic_url = homeBean.getBm_pic();
        view = LayoutInflater.from(context).inflate(R.layout.activity_cert_upgrade, null);
        initVie(view);
    }


    public View getView() {
        return view;
    }

    public void initVie(View view) {
        imageView =  view.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("3".equals(auth_status)){
                    ToastUtils.show(context,"认证审核中");
                }else {
                    new JoinVipDialog(context, homeFragment).show();
                }
            }
        });
        // String concatenation turns a null picture path into the text "null", so setValue always
        // receives a non-null string.
        setValue("http://media.example/"+pic_url);

    }

    public void setValue(String uriPathImage) {
        // Any URL containing ".gif" is loaded through Glide, which can decode animated GIFs, here
        // with ARGB_8888 decoding. Every other URL goes through Picasso. Both use the same
        // drawable as placeholder and error image.
        if(uriPathImage.contains(".gif")){
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .load(uriPathImage).error(R.drawable.bg_home_entry).placeholder(R.drawable.bg_home_entry).into(imageView);
        }else {
            Picasso.with(context).load(uriPathImage)
                    .error(R.drawable.bg_home_entry).placeholder(R.drawable.bg_home_entry).into(imageView);
        }

    }

}
