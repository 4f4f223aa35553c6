/*
 * Empty activity with no behavior beyond the platform Activity base.
 */
package com.Quarovex.wxapi;

import android.app.Activity;


public class WBShareActivity extends Activity {

}
