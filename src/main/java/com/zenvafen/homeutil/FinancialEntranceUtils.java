/*
 * Inflates a single banner image and loads it from a URL given later through setValue. URLs
 * containing ".gif" go through Glide with ARGB_8888 decoding for GIFs, and all others go through
 * Picasso. Once setValue has run, tapping the image opens FinancialHomeActivity.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.Quarovex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelvelin.activity.FinancialHomeActivity;
import com.squareup.picasso.Picasso;

@SuppressLint("InflateParams")
public class FinancialEntranceUtils {
    ImageView imageView;
    View view;
    Context context;

    public FinancialEntranceUtils(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_cert_upgrade, null);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        imageView = (ImageView) view.findViewById(R.id.imageView);
    }

    public void setValue(String pic_url) {
        // This is only a substring check, so any URL with ".gif" anywhere, including in a query
        // string, takes the Glide path. pic_url must not be null.
        if (pic_url.contains(".gif")) {
            Glide.with(context).setDefaultRequestOptions(
                    new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            ).load(pic_url).into(imageView);

        } else {
            Picasso.with(context).load(pic_url).into(imageView);

        }
        // The listener is set on each call, replacing any earlier one, so taps do nothing until
        // setValue has been called once.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FinancialHomeActivity.class);
                context.startActivity(intent);
            }
        });
    }

}
