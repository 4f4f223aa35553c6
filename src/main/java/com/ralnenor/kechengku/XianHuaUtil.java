/*
 * Static helpers that each build, wire and show a centred popup with a bottom-up animation and a
 * dimmed background. showDialog collects a number and sends it through one of three requests,
 * chosen by sentinel values of teacher_id. grade pairs a star rating with a comment. gradeShop and
 * comment take text only. Popup sizes are given in dp and converted to pixels. The static score
 * field is shared by grade and comment across calls.
 */
package com.ralnenor.kechengku;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AddCommentLayerasyn;
import com.zenvafen.asyn.ShopAddCommentLayerasyn;
import com.zenvafen.citypicker.courseRewardasyn;
import com.zenvafen.kecheng.CourseSendFlowerasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvilor.activity.sendFlowerasyn;

public class XianHuaUtil {

	/**
	 * Current score on a 0–10 scale. Because it is static, it outlives each popup, and comment
	 * sends whatever value the last grade call or rating change left, starting at 10.
	 */
	static int number = 10;
	/**
	 * Text form of the score, written by grade's rating listener.
	 */
	static String string;

	/**
	 * head_url is a relative image path appended to the image base address. teacher_id must be
	 * non-null, because equals is called on it when the user submits.
	 */
	public static void showDialog(final Context context, ChangeColorUtil colorUtil, MyApplication application, View view, String head_url, final RequestQueue mQueue, final String course_id,
			final String teacher_id) {
		final MyPopupWindow popupWindow = new MyPopupWindow(context);
		View viewcontent = LayoutInflater.from(context).inflate(R.layout.xianhua_pop, null);

		ImageView bac_pic = (ImageView) viewcontent.findViewById(R.id.bac_pic);
		bac_pic.setBackgroundResource(R.drawable.white_yuan);

		CircleImageView photo_pop = (CircleImageView) viewcontent.findViewById(R.id.photo_pop);

		TextView suiji_tv = (TextView) viewcontent.findViewById(R.id.suiji_tv);
		final EditText enter_num = (EditText) viewcontent.findViewById(R.id.enter_num);
		ChangeColorUtil.BitmapDra(enter_num, context.getResources().getColor(R.color.background), DensityUtil.dip2px(context, 5));
		// Places the cursor after any text the layout already holds.
		enter_num.setSelection(enter_num.length());
		// Candidate values for the random button.
		final int num[] = { 1, 2, 3, 5, 6, 8 };

		suiji_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Math.random() is below 1, so the product is below 6 and the cast truncates it to
				// an index from 0 to 5; for example 0.55 gives 3.3, then 3, then num[3] = 5.
				int type = (int) (Math.random() * 6);
				enter_num.setText(num[type] + "");
			}
		});

		ImageView close_cs = (ImageView) viewcontent.findViewById(R.id.close_cs);
		close_cs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		TextView submit_num = (TextView) viewcontent.findViewById(R.id.submit_num);
		submit_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup closes before the request, and the entered text is sent as typed,
				// without trimming or a numeric check.
				popupWindow.dismiss();
				// The value "-200" selects courseRewardasyn and "-100" selects sendFlowerasyn; any
				// other value is passed on to CourseSendFlowerasyn as teacher_id.
				if (teacher_id.equals("-200")) {
					new courseRewardasyn(context).postHttp(mQueue, course_id, enter_num.getText().toString());
				} else if (teacher_id.equals("-100")) {
					new sendFlowerasyn(context).postHttp(mQueue, course_id, enter_num.getText().toString());
				} else {
					new CourseSendFlowerasyn(context).postHttp(mQueue, course_id, teacher_id, enter_num.getText().toString());
				}
			}
		});
		// With no head URL, a default drawable is set as the background instead of loading an
		// image.
		if (TextUtils.isEmpty(head_url)) {
			photo_pop.setBackgroundResource(R.drawable.moren_touxiang);
		} else {
			ImageLoader.getInstance().displayImage("http://images.example/" + head_url, photo_pop, application.getOptions(), null);
		}

		popupWindow.setParentView(view);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(viewcontent);
		// The window is 300 by 400 dp, converted to pixels for the current density.
		popupWindow.setWindowSize(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 400));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.CENTER, 0, 0);

	}

	public static void grade(final Context context, ChangeColorUtil colorUtil, MyApplication application, View view, final RequestQueue mQueue, final String course_id, String number1,
			final String asyn_url) {
		// An empty starting score defaults to 10, while non-numeric text makes Integer.valueOf
		// throw NumberFormatException.
		if (TextUtils.isEmpty(number1)) {
			number = 10;
		} else {
			number = Integer.valueOf(number1);
		}

		final MyPopupWindow popupWindow = new MyPopupWindow(context);
		View viewcontent = LayoutInflater.from(context).inflate(R.layout.kecheng_pinglun_pop, null);

		RatingBar room_ratingbar = (RatingBar) viewcontent.findViewById(R.id.room_ratingbar);
		// Integer division maps the 0–10 score to stars and drops the remainder, so a score of 7
		// shows 3 stars.
		room_ratingbar.setRating(number / 2);
		room_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Doubling and rounding turns half-star steps into the 0–10 score; for example 3.5
				// stars gives 7. The whole-star cases below assign the same values the rounding
				// already produced, and 0 stars gives 0.
				number = Math.round(rating * 2);
				string = number + "";
				if (rating == 1) {
					string = "2";
					number = 2;
				}
				if (rating == 2) {
					string = "4";
					number = 4;
				}
				if (rating == 3) {
					string = "6";
					number = 6;
				}
				if (rating == 4) {
					string = "8";
					number = 8;
				}
				if (rating == 5) {
					string = "10";
					number = 10;
				}
			}
		});

		final EditText pl_et = (EditText) viewcontent.findViewById(R.id.pl_et);

		TextView del = (TextView) viewcontent.findViewById(R.id.del);
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		TextView textview = (TextView) viewcontent.findViewById(R.id.textview);
		TextView textview_sure = (TextView) viewcontent.findViewById(R.id.textview_sure);
		ChangeColorUtil.BitmapDraSbfour(textview_sure, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 15));

		textview_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A score of 0 or below shows a prompt and leaves the popup open.
				if (number <= 0) {
					Toast.makeText(context, "请打分", Toast.LENGTH_LONG).show();
				} else {
					// Sends the trimmed comment text, which may be empty, together with the
					// current score.
					new AddCommentLayerasyn(context).postHttp(mQueue, course_id, "1", "0", pl_et.getText().toString().trim(), "", number + "", "", "", "1", "1", asyn_url);
					popupWindow.dismiss();
				}
			}
		});


		popupWindow.setParentView(view);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(viewcontent);
		popupWindow.setWindowSize(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 300));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.CENTER, 0, 0);
	}

	/**
	 * Shop variant: there is no rating, and the text is submitted without any emptiness check.
	 */
	public static void gradeShop(final Context context, View view, final RequestQueue mQueue, final String book_id) {

		final MyPopupWindow popupWindow = new MyPopupWindow(context);
		View viewcontent = LayoutInflater.from(context).inflate(R.layout.shop_pinglun_pop, null);


		final EditText pl_et = (EditText) viewcontent.findViewById(R.id.pl_et);

		TextView del = (TextView) viewcontent.findViewById(R.id.del);
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		TextView textview = (TextView) viewcontent.findViewById(R.id.textview);
		TextView textview_sure = (TextView) viewcontent.findViewById(R.id.textview_sure);
		ChangeColorUtil.BitmapDraSbfour(textview_sure, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(context, 15));
		textview_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ShopAddCommentLayerasyn(context).postHttp(mQueue, book_id, pl_et.getText().toString().trim(), "", "", "1", "1");
				popupWindow.dismiss();
			}
		});


		popupWindow.setParentView(view);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(viewcontent);
		popupWindow.setWindowSize(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 300));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.CENTER, 0, 0);
	}

	/**
	 * Reuses the course rating layout with the stars hidden, but still sends the shared static
	 * score.
	 */
	public static void comment(final Context context, ChangeColorUtil colorUtil, View view, final RequestQueue mQueue, final String course_id, final String asyn_url) {
		final MyPopupWindow popupWindow = new MyPopupWindow(context);
		View viewcontent = LayoutInflater.from(context).inflate(R.layout.kecheng_pinglun_pop, null);


		RatingBar room_ratingbar = (RatingBar) viewcontent.findViewById(R.id.room_ratingbar);
		room_ratingbar.setVisibility(View.GONE);
		final EditText pl_et = (EditText) viewcontent.findViewById(R.id.pl_et);

		TextView del = (TextView) viewcontent.findViewById(R.id.del);
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		TextView textview = (TextView) viewcontent.findViewById(R.id.textview);
		TextView textview_sure = (TextView) viewcontent.findViewById(R.id.textview_sure);
		// The confirm button takes its colour from the supplied colorUtil, whereas grade and
		// gradeShop use the skin colour.
		ChangeColorUtil.BitmapDraSbfour(textview_sure, colorUtil.color(), DensityUtil.dip2px(context, 15));
		textview_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AddCommentLayerasyn(context).postHttp(mQueue, course_id, "1", "0", pl_et.getText().toString().trim(), "", number + "", "", "", "1", "1", asyn_url);
				popupWindow.dismiss();
			}
		});


		popupWindow.setParentView(view);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(viewcontent);
		popupWindow.setWindowSize(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 300));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.showAsLocation(Gravity.CENTER, 0, 0);
	}

}
