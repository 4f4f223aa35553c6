package com.fenvilor.activity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the rich-text question editor: an image picked from the gallery is copied into a
 * private folder, so the editor can show and upload it by path; the copies are deleted when the
 * editor closes.
 */
public class FileUtils {
	private Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	private File richTextDir() {
		return new File(context.getCacheDir(), "richtext");
	}

	/**
	 * The path of a picked image: a file uri's own path, or a copy of a content uri's data. Null
	 * when the uri is null or can't be read.
	 */
	public String getFilePathFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File dir = richTextDir();
		dir.mkdirs();
		File out = new File(dir, System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri);
			 OutputStream os = new FileOutputStream(out)) {
			if (in == null) {
				return null;
			}
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				os.write(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return out.getAbsolutePath();
	}

	/** Deletes the images copied for the editor. */
	public void deleteRichTextImage() {
		File[] files = richTextDir().listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
