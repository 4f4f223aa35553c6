/*
 * Binds the activity's four @BindView organisation and job fields and clears them again. The
 * one-argument constructor searches from the window's decor view; the two-argument one searches
 * from the view it is given. Each lookup fails with an exception naming the field if the id is
 * missing or has the wrong type. unbind nulls the target before clearing the fields, so a second
 * call throws.
 */
package com.zenvafen.homeutil;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Quarovex.R;

public class UserInfoMessageActivity_ViewBinding implements Unbinder {
    private UserInfoMessageActivity target;

    @UiThread
    public UserInfoMessageActivity_ViewBinding(UserInfoMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoMessageActivity_ViewBinding(UserInfoMessageActivity target, View source) {
        this.target = target;

        target.etMeUserinfoProvinceBranch = Utils.findRequiredViewAsType(source, R.id.et_me_userinfo_province_branch, "field 'etMeUserinfoProvinceBranch'", EditText.class);
        target.etMeUserinfoSecondBranch = Utils.findRequiredViewAsType(source, R.id.et_me_userinfo_second_branch, "field 'etMeUserinfoSecondBranch'", EditText.class);
        target.etMeUserinfoSubBranch = Utils.findRequiredViewAsType(source, R.id.et_me_userinfo_sub_branch, "field 'etMeUserinfoSubBranch'", EditText.class);
        target.etMeUserinfoJob = Utils.findRequiredViewAsType(source, R.id.et_me_userinfo_job, "field 'etMeUserinfoJob'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoMessageActivity target = this.target;
        // Guards against a second unbind, which would otherwise write nulls through a reference
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMeUserinfoProvinceBranch = null;
        target.etMeUserinfoSecondBranch = null;
        target.etMeUserinfoSubBranch = null;
        target.etMeUserinfoJob = null;
    }
}
