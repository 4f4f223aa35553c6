/*
 * Returns the telephony device id, or an empty string when that id is null or the lookup throws,
 * for example without the needed permission.
 */
package com.renrolin.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IMEIUtil {

    public static String getIMEI(Context mContext){
        try {
            TelephonyManager phoneMgr = (TelephonyManager)mContext.getSystemService
                    (Context.TELEPHONY_SERVICE);
            return phoneMgr.getDeviceId()!=null?phoneMgr.getDeviceId():"";
        } catch (Exception e) {
            return "";
        }
    }
}
