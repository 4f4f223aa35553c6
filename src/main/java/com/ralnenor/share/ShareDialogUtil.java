/*
 * Opens the share dialog with the three default icons and turns a tapped cell into a ShareUtile
 * share of the given content, URL, title and type.
 */
package com.ralnenor.share;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.Quarovex.R;
import com.weltevel.utils.ShareUtile;

public class ShareDialogUtil {

	public static void shareDialog(final Context context, final String content, final String extendUrl, final String title, final String type) {

		final UmengDialog dialog = new UmengDialog(context, R.style.DialogControl, new UmengGloble().getAllIconModels());
		dialog.setItemLister(new UmengDialog.OnListItemClickListener() {

			@Override
			public void OnItemClick(AdapterView<?> parent, View view, int position, long id, Object model) {
				// Positions 0, 1 and 2 follow the order in which getAllIconModels adds its models,
				// so they pass types 3, 4 and 5, matching each cell's IconModel type.
				switch (position) {
				case 0:
					new ShareUtile(context, 3, content, extendUrl, title).share(type);
					break;
				case 1:
					new ShareUtile(context, 4, content, extendUrl, title).share(type);
					break;
				case 2:
					new ShareUtile(context, 5, content, extendUrl, title).share(type);
					break;
				default:
					break;
				}

			}
		});

		dialog.setClickLister(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

}
