/*
 * Pairs each value in picturestwo with the label at the same index in titlestwo, drawn into a
 * studentgridview cell that also holds a unit label. The number of cells comes from picturestwo.
 * Positions 0 to 5 each give the value and unit text their own color resource. Views are reused
 * through a ViewHolder stored in the view tag.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;

import java.util.List;

public class StudentGridviewAdapter extends BaseAdapter {
    /**
     * Read by position only inside the branches for 0 to 5, so it needs at least as many entries
     * as there are cells, up to six; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    String[] titlestwo;
    private List<String> picturestwo;
    private LayoutInflater inflater;

    Context contexttwo;
    public StudentGridviewAdapter(String[] titlestwo,List<String> picturestwo,Context contexttwo) {
        this.picturestwo=picturestwo;
        this.titlestwo=titlestwo;
        this.contexttwo = contexttwo;
        inflater=LayoutInflater.from(contexttwo);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never called against it.
        if(picturestwo!=null){
            return picturestwo.size();
        }
        else{
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return picturestwo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Only the three text views are held; danwei keeps its text from the layout and is
            // only recolored.
            view=inflater.inflate(R.layout.studentgridview, null);
            holder = new ViewHolder();
            holder.tv_powergrade = (TextView) view.findViewById(R.id.tv_powergrade);
            holder.tv_power = (TextView) view.findViewById(R.id.tv_power);
            holder.danwei = (TextView) view.findViewById(R.id.danwei);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each of the first six positions gets its own text color

        if(i==0)
        {
            // Each branch sets both colors and both texts for its position, so a recycled cell is
            // fully rewritten when it lands on positions 0 to 5.
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.fcc));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.fcc));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        // These are separate ifs rather than else-if, but the positions are distinct, so at most
        // one branch runs per call.
        if(i==1)
        {
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.ff));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.ff));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        if(i==2)
        {
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.a));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.a));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        if(i==3)
        {
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.fdace));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.fdace));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        if(i==4)
        {
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.aaff));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.aaff));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        if(i==5)
        {
            holder.tv_powergrade.setTextColor(ContextCompat.getColor(contexttwo,R.color.aba));
            holder.danwei.setTextColor(ContextCompat.getColor(contexttwo,R.color.aba));
            holder.tv_powergrade.setText(picturestwo.get(i));
            holder.tv_power.setText(titlestwo[i]);
        }
        // Positions 6 and above match no branch, so the cell keeps the texts and colors it had
        // when it was inflated or recycled.
        return view;
    }

    class ViewHolder {
        public TextView tv_powergrade,tv_power,danwei;
    }
}
