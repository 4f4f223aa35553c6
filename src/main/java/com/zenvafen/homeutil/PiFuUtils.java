/*
 * Keeps the external storage root as a string ending in a slash, worked out once when the class is
 * first loaded.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.os.Environment;

import com.zenvafen.model.LoginModel;

public class PiFuUtils {
    public static String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/";
    public static void getValues(Context context, LoginModel loginBean) {
    }
}
