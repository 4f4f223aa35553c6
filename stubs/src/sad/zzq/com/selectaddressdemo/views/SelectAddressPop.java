/*
 * Stand-in for the select-address picker (sad.zzq.com.selectaddressdemo), which no registry
 * serves. It works on the app's own GetBankprovModel and bank-area requests (stubs/src is a
 * second source root of the same build).
 * A dialog in three steps: it lists the provinces it was given; picking one asks the server for
 * that province's cities (NewGetBankareaOneasyn, answered through the activity's getcity ->
 * setCityValues); picking a city asks for the banks (NewGetBankListasyn -> getbank ->
 * setBankValues); picking a bank hands everything to SelectAddresFinish and closes.
 */
package sad.zzq.com.selectaddressdemo.views;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrero.model.GetBankprovModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetBankListasyn;
import com.zenvafen.asyn.NewGetBankareaOneasyn;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressPop extends DialogFragment {

    public interface SelectAddresFinish {
        void finish(String BankId, String areanNo, String codeno, String province, String city,
                    String bankname, String markek_id);
    }

    private final Context context;
    private final List<GetBankprovModel> provinces;
    private List<GetBankprovModel> shown = new ArrayList<GetBankprovModel>();
    private SelectAddresFinish selectAddresFinish;
    private int step;
    private GetBankprovModel province;
    private GetBankprovModel city;
    private TextView title;
    private ArrayAdapter<String> adapter;

    public SelectAddressPop(Context context, List<GetBankprovModel> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    public void setSelectAddresFinish(SelectAddresFinish selectAddresFinish) {
        this.selectAddresFinish = selectAddresFinish;
    }

    public void setCityValues(List<GetBankprovModel> cities) {
        step = 1;
        show(cities, province.getAreaname() + " - 选择城市");
    }

    public void setBankValues(List<GetBankprovModel> banks) {
        step = 2;
        show(banks, province.getAreaname() + city.getAreaname() + " - 选择银行");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(getActivity());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked(shown.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        step = 0;
        show(provinces, "选择省份");
        return root;
    }

    private void show(List<GetBankprovModel> items, String heading) {
        shown = items == null ? new ArrayList<GetBankprovModel>() : items;
        if (adapter == null) {
            return;
        }
        title.setText(heading);
        adapter.clear();
        for (GetBankprovModel m : shown) {
            adapter.add(step == 2 ? m.getBankname() : m.getAreaname());
        }
        adapter.notifyDataSetChanged();
    }

    private void picked(GetBankprovModel item) {
        if (step == 0) {
            province = item;
            new NewGetBankareaOneasyn(context).postHttp(MyApplication.getInstance().getRequestQueue(), item.getAreano());
        } else if (step == 1) {
            city = item;
            new NewGetBankListasyn(context).postHttp(MyApplication.getInstance().getRequestQueue());
        } else {
            if (selectAddresFinish != null) {
                selectAddresFinish.finish(item.getBankcode(), city.getAreano(), item.getBankcode(),
                        province.getAreaname(), city.getAreaname(), item.getBankname(), item.getProduct_flag());
            }
            dismiss();
        }
    }
}
