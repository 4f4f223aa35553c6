/*
 * Full-screen dialog that steps through six guide images, advancing on each tap of the image and
 * dismissing itself after the last one.
 */
package com.pelvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Quarovex.R;

public class FinancialGuideDialog extends Dialog implements View.OnClickListener{

    /**
     * Starts at -1 so the first showNextImage call shows index 0. Callers must make that call once
     * before the first image appears.
     */
    int position = -1;
    int[] images = new int[]{
            R.drawable.bg_financial_guide1,
            R.drawable.bg_financial_guide2,
            R.drawable.bg_financial_guide3,
            R.drawable.bg_financial_guide4,
            R.drawable.bg_financial_guide5,
            R.drawable.bg_financial_guide6
    };

    ImageView imageView;


    public FinancialGuideDialog(@NonNull Context context) {
        super(context, R.style.FullDialog);
        setContentView(R.layout.dialog_guide);
        imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
    }


    public void showNextImage(){
        // With six images, calls one to six show indices 0 to 5, and the seventh call makes
        // position 6, which dismisses the dialog.
        position ++;
        if(position < images.length){
            imageView.setImageResource(images[position]);
        }else{
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.equals(imageView)){
            showNextImage();
        }
    }
}
