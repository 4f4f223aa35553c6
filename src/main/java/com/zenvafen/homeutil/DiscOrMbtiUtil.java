/*
 * Opens TestInforActivity for one of two character tests, copying the chosen paper's name, id,
 * type code and attention text into the intent.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;

import com.ralnenor.ceping.GetCharacterListModel;
import com.ralnenor.ceping.TestInforActivity;

import java.util.List;

public class DiscOrMbtiUtil {
	Context context;

	public DiscOrMbtiUtil(Context context) {
		this.context = context;
	}

	public void getValuesIntent(List<GetCharacterListModel> characterListModels,
			String which) {
		// "1" uses the first list entry and "2" the second, so "2" needs at least two entries; any
		// other value starts nothing.
		if (which.equals("1")) {
			// 是Disc
			Intent intent = new Intent(context, TestInforActivity.class);
			intent.putExtra("title", characterListModels.get(0).getPaper_name());
			intent.putExtra("paper_id", characterListModels.get(0).getPaper_id());
			intent.putExtra("type_code", characterListModels.get(0).getType_code());
			intent.putExtra("paperAttention", characterListModels.get(0).getPaperAttention());
			context.startActivity(intent);
		} else if (which.equals("2")) {
			// 是mBti
			Intent intent = new Intent(context, TestInforActivity.class);
			intent.putExtra("title", characterListModels.get(1).getPaper_name());
			intent.putExtra("paper_id", characterListModels.get(1).getPaper_id());
			intent.putExtra("type_code", characterListModels.get(1).getType_code());
			intent.putExtra("paperAttention", characterListModels.get(1).getPaperAttention());
			context.startActivity(intent);
		}
	}

}
