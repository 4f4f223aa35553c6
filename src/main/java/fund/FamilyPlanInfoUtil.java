/*
 * Drives a panel inflated from util_family_plan_info, with two amount inputs, zican_et and
 * fuzai_et, and under each a list of InsuranceTypeModel entries shown by its own
 * FamilyMoneyAdapter. Construction inflates the layout, binds the annotated views and runs
 * initView. initView wires the lists, applies the skin colors and picks read-only or editable mode
 * from isFlag. add_money sends both lists to AssetInfoActivity for a result. setZCList takes entry
 * lists and fills empty amounts with their sums or raises smaller ones, setViewValues shows stored
 * values read-only, and isFlag, isZC and string read the inputs back.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.NoScrollListView;
import com.jalvibex.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method touches views, so calls belong on the thread that owns the inflated layout.
 */
public class FamilyPlanInfoUtil implements View.OnClickListener{
    /**
     * Inflated without a parent, so the caller must attach the view returned by getView before
     * anything shows.
     */
    View view;
    /**
     * This field and the six tvTable fields are filled only by ButterKnife.bind, while initView
     * finds the other views by id.
     */
    @BindView(R.id.iv_family_info_money)
    ImageView ivFamilyInfoMoney;
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    @BindView(R.id.tv_table_4)
    TextView tvTable4;
    @BindView(R.id.tv_table_5)
    TextView tvTable5;
    @BindView(R.id.tv_table_6)
    TextView tvTable6;
    TextView add_money;
    NoScrollListView zican_listview, fuzhai_listview;
    FamilyMoneyAdapter adapter, adapters;
    /**
     * Entries under zican_et. setZCList and setViewValues replace it by reference, and clearValues
     * empties it in place.
     */
    List<InsuranceTypeModel> list = new ArrayList<>();
    /**
     * Same role as list, for fuzai_et and the adapters adapter.
     */
    List<InsuranceTypeModel> lists = new ArrayList<>();
    Context mContext;
    EditText zican_et, fuzai_et;
    MyApplication mBaseApplication;
    LinearLayout zican_linear, fuzai_linear;
    /**
     * Only initView reads it. Changing it afterwards does nothing unless setOnClick is called.
     */
    boolean isFlag;
    /**
     * Entry sums, rebuilt from zero by each setZCList call and reset by clearValues.
     */
    double zc = 0.0;
    double fz = 0.0;


    public FamilyPlanInfoUtil(Context context, boolean isFlag ) {
        this.mContext=context;
        this.isFlag = isFlag;
        mBaseApplication = MyApplication.getInstance();
        this.view= LayoutInflater.from(mContext).inflate(R.layout.util_family_plan_info,null);
        // Must precede initView, which uses ivFamilyInfoMoney and the tvTable fields. Without
        // binding they stay null and initView throws NullPointerException.
        ButterKnife.bind(this, view);
        initView();
    }

    public View getView(){
        return view;
    }

    public void initView() {
        zican_et = (EditText) view.findViewById(R.id.zican_et);
        // Only the content type the keyboard sees changes, and typed text is not filtered by this
        // call, so readers below still check or parse the text.
        zican_et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        fuzai_et = (EditText) view.findViewById(R.id.fuzhai_et);
        fuzai_et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        fuzai_linear = (LinearLayout) view.findViewById(R.id.fuzai_linear);
        zican_linear = (LinearLayout) view.findViewById(R.id.zican_linear);
        add_money = (TextView) view.findViewById(R.id.add_money);
        add_money.setOnClickListener(this);
        zican_listview = (NoScrollListView) view.findViewById(R.id.zican_listview);
        zican_listview.setFocusable(false);
        fuzhai_listview = (NoScrollListView) view.findViewById(R.id.fuzhai_listview);
        fuzhai_listview.setFocusable(false);
        // The adapters start on the empty field lists. Reassigning list or lists later does not
        // reach them, which is why setData is called after each replacement.
        adapter = new FamilyMoneyAdapter( mContext, list);
        zican_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapters = new FamilyMoneyAdapter( mContext, lists);
        fuzhai_listview.setAdapter(adapters);
        adapters.notifyDataSetChanged();
        // Called before skinning, so a locked panel is still colored; the two modes differ only in
        // enabled state, frames and visibility.
        setOnClick(isFlag);

        ////////设置皮肤
        add_money.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        Bitmap bitmap = ImageUtil.changeBackgroundColor(mContext,R.drawable.add_pic);
        ivFamilyInfoMoney.setImageBitmap(bitmap);
        // Skin strings must parse with Color.parseColor, for example #RRGGBB, or it throws
        // IllegalArgumentException. The six headers share one background color and one text color.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable4.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable5.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable6.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable4.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable5.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable6.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }

    /**
     * true disables both inputs, removes the ed_shape_2 frame so amounts look like plain text, and
     * hides the add icon and add_money. false reverses each step. No click listener is set here.
     */
    public void setOnClick(boolean flag) {
        if (flag) {
            zican_et.setEnabled(false);
            fuzai_et.setEnabled(false);
            zican_et.setBackgroundDrawable(null);
            fuzai_et.setBackgroundDrawable(null);
            ivFamilyInfoMoney.setVisibility(View.GONE);
            add_money.setVisibility(View.GONE);
        } else {
            zican_et.setEnabled(true);
            fuzai_et.setEnabled(true);
            zican_et.setBackgroundResource(R.drawable.ed_shape_2);
            fuzai_et.setBackgroundResource(R.drawable.ed_shape_2);
            ivFamilyInfoMoney.setVisibility(View.VISIBLE);
            add_money.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Unlike the isFlag field, this reads the two amount fields. It stops at the first empty or
     * non-numeric one, so at most one toast shows, asset before debt.
     */
    public boolean isFlag() {
        boolean flag = true;
        // Besides plain decimals, Double.valueOf accepts 1e3, NaN or Infinity, so those count as
        // numbers, while empty text fails.
        if (!isNumber(zican_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入资产金额");
            flag = false;
            return flag;
        }
        if (!isNumber(fuzai_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入负债金额");
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * "1" returns the trimmed zican_et text and "2" the trimmed fuzai_et text. Any other key, or
     * null, returns the empty string, because the literal calls equals.
     */
    public String string(String str) {
        String insure_id = "";
        if ("1".equals(str)) {//资产
            insure_id = zican_et.getText().toString().trim();
        }
        if ("2".equals(str)) {//负债金额
            insure_id = fuzai_et.getText().toString().trim();
        }
        return insure_id;
    }

    @Override
    public void onClick(View v) {
        // add_money is the only view with this listener. The cast needs mContext to be an
        // Activity, and that activity receives the result in onActivityResult with request code 2.
        switch (v.getId()) {
            case R.id.add_money:
                Intent intent = new Intent (mContext, AssetInfoActivity.class);
                // Each cast needs the current list to be Serializable, which the initial
                // ArrayLists are. A non-serializable list set through setZCList or setViewValues
                // would throw ClassCastException here.
                intent.putExtra("list_zc",(Serializable)list);
                intent.putExtra("list_fz",(Serializable)lists);
                ((Activity) mContext).startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Re-enables editing even after a read-only start or a setViewValues call.
     */
    public void setClick() {
        setOnClick(false);
    }

    /**
     * Keeps the given lists by reference, so a later clearValues empties the caller's lists too.
     * Neither list may be null. Each amount field is set to the sum of its entries when empty or
     * not a number, and otherwise only raised, never lowered. For example, a field of "500" with entries "300" and
     * "400" becomes "700.0", while "1000" stays. Empty entry money counts as zero. Any other entry
     * text must parse as a double, or Double.valueOf throws NumberFormatException.
     */
    public void setZCList(List<InsuranceTypeModel> zclist, List<InsuranceTypeModel> fzlist) {
        list = zclist;
        lists = fzlist;
        // Reset so this call sums only the lists it was given.
        zc = 0.0;
        fz = 0.0;
        // Both branches sum the same way and differ only in overwriting the field versus raising
        // it.
        if (!isNumber(zican_et.getText().toString().trim())) {
            for (int i = 0; i < list.size(); i++) {
                if(TextUtils.isEmpty(list.get(i).getMoney()))
                    zc+=0.0;
                else
                    zc += Double.valueOf(list.get(i).getMoney());
            }
            zican_et.setText(zc + "");
        } else {
            for (int i = 0; i < list.size(); i++) {
                if(TextUtils.isEmpty(list.get(i).getMoney()))
                    zc+=0.0;
                else
                    zc += Double.valueOf(list.get(i).getMoney());
            }
            // Parsing cannot throw here, because this branch runs only when isNumber accepted this
            // text.
            if (Double.valueOf(zican_et.getText().toString().trim()) < zc)
                zican_et.setText(zc + "");
        }
        // Same rule as for zican_et, applied to fuzai_et and lists.
        if (!isNumber(fuzai_et.getText().toString().trim())) {
            for (int i = 0; i < lists.size(); i++) {
                if(TextUtils.isEmpty(lists.get(i).getMoney()))
                    fz+=0.0;
                else
                    fz += Double.valueOf(lists.get(i).getMoney());
            }
            fuzai_et.setText(fz + "");
        } else {
            for (int i = 0; i < lists.size(); i++) {
                if(TextUtils.isEmpty(lists.get(i).getMoney()))
                    fz+=0.0;
                else
                    fz += Double.valueOf(lists.get(i).getMoney());
            }
            if (Double.valueOf(fuzai_et.getText().toString().trim()) < fz)
                fuzai_et.setText(fz + "");
        }
        // Each container is visible only while its list has entries. setData hands the new list to
        // the adapter, which still holds the previous one.
        if (list != null && list.size() > 0) {
            zican_linear.setVisibility(View.VISIBLE);
        } else
            zican_linear.setVisibility(View.GONE);
        adapter.setData(list);
        if (lists != null && lists.size() > 0) {
            fuzai_linear.setVisibility(View.VISIBLE);
        } else
            fuzai_linear.setVisibility(View.GONE);
        adapters.setData(lists);
    }

    public void clearValues() {
        // Empties the lists in place. Blank text fields make the next setZCList write plain sums
        // instead of raising old values.
        list.clear();
        lists.clear();
        zican_linear.setVisibility(View.GONE);
        adapter.setData(list);
        fuzai_linear.setVisibility(View.GONE);
        adapters.setData(lists);
        fuzai_et.setText("");
        zican_et.setText("");
        zc = 0.0;
        fz = 0.0;
    }

    /**
     * Shows member's stored amounts unchanged, not summed from entries, and always locks the panel
     * regardless of isFlag. The lists may be null here: the visibility checks allow it, and null
     * is passed to setData as is.
     */
    public void setViewValues(GetUserInfoModer member, List<InsuranceTypeModel> zclist, List<InsuranceTypeModel> fzlist) {
        fuzai_et.setText(member.getFamily_debt());
        zican_et.setText(member.getFamily_asset());
        list=zclist;
        lists=fzlist;
        setOnClick(true);
        if (list != null && list.size() > 0) {
            zican_linear.setVisibility(View.VISIBLE);
        } else
            zican_linear.setVisibility(View.GONE);
        adapter.setData(list);
        if (lists != null && lists.size() > 0) {
            fuzai_linear.setVisibility(View.VISIBLE);
        } else
            fuzai_linear.setVisibility(View.GONE);
        adapters.setData(lists);
    }

    // Only an entered asset amount of zero or less without any asset entries is rejected
    public boolean isZC(List<InsuranceTypeModel> listzc) {
        boolean flag = true;
        // Uses the listzc argument rather than the list field, and listzc must be non-null.
        // Non-numeric, non-empty text throws NumberFormatException. For example, "0" with no
        // entries returns false, while "0" with one entry, or an empty field, returns true.
        if (!TextUtils.isEmpty(zican_et.getText().toString().trim()) && listzc.size() <= 0) {
            if (Double.valueOf(zican_et.getText().toString().trim()) <= 0) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * "12.5" returns true, while "" and "abc" return false. Surrounding whitespace is ignored by
     * Double.valueOf, and callers pass toString results, already trimmed.
     */
    private static boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
