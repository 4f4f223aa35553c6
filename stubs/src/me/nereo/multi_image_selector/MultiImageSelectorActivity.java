/*
 * Stand-in for multi_image_selector (me.nereo.multi_image_selector), which Maven Central does not
 * serve. It lists the pictures (jpg, jpeg, png, gif, webp) found in the device's DCIM and Pictures
 * folders and the app's own Pictures folder, newest first; the caller's extra "type" is how many
 * may be picked (default 1). Tapping a picture ticks or unticks it; 完成 returns RESULT_OK with the
 * chosen paths under "select_result" (what the app reads); back returns nothing.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_RESULT = "select_result";

    private final List<File> pictures = new ArrayList<File>();
    private final ArrayList<String> chosen = new ArrayList<String>();
    private int max = 1;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            max = Math.max(1, Integer.parseInt(getIntent().getStringExtra("type")));
        } catch (RuntimeException e) {
            max = 1;
        }
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_RESULT, chosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(done);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<String>();
        for (File f : pictures) names.add(f.getName());
        // Rows show only each file's name with a checkbox, where the real selector shows a grid of
        // picture thumbnails.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pictures.get(position).getAbsolutePath();
                if (chosen.remove(path)) {
                    list.setItemChecked(position, false);
                } else if (chosen.size() < max) {
                    chosen.add(path);
                    list.setItemChecked(position, true);
                } else {
                    list.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                }
                showCount();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (pictures.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            root.addView(empty);
        }
        setContentView(root);
        showCount();
    }

    private void showCount() {
        done.setText("完成(" + chosen.size() + "/" + max + ")");
    }

    /**
     * The real library finds pictures by querying Android's MediaStore image table; this stub
     * instead walks the given folders recursively, so pictures stored elsewhere are not offered,
     * and a folder whose listFiles gives null is skipped.
     */
    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f);
            } else {
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp")) {
                    pictures.add(f);
                }
            }
        }
    }
}
