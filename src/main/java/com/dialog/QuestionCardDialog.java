/*
 * Shows a bottom sheet answer card that pages question numbers 12 at a time in six columns.
 * setValue splits the question list into sublists, one GridView with its own GridViewAdapter per
 * page, puts the grids in a ViewPager and opens the page holding the given position. Each cell
 * shows a 1-based number and picks one of four backgrounds from whether the question has an answer
 * and whether it is the selected one. Tapping a cell, unless refused by the in-order rule outside
 * exam mode, reports the global index to OnSelectQuestionListener, makes it the selection and
 * refreshes every page's adapter.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.bean.QuestionBean;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionCardDialog extends Dialog {

    public QuestionCardDialog(@NonNull Context context) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_question_card);
        initWindow();
        initView();

    }

    private void initWindow() {
        setCancelable(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    ViewPager viewPager;
    ViewPagerAdapter adapter;

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionCardDialog.this.dismiss();
            }
        });
    }

    /**
     * A global index across all pages, shared by every GridViewAdapter, so only one cell in the
     * whole card is highlighted.
     */
    int selectPosition = 0;
    /**
     * One adapter per page, kept so a tap can refresh all pages.
     */
    List<GridViewAdapter> gridViewAdapterList = new ArrayList<>();

    // 题号卡片，每页 12 题
    public void setValue(List<QuestionBean.PaperListBean> paperListBeanList, int position) {

        selectPosition = position;

        // Cleared on each setValue so taps do not refresh adapters of pages that are gone.
        gridViewAdapterList.clear();

        List<View> lists = new ArrayList<View>();

        // Keeps the whole list so the in-order check can look at the question just before a tapped
        // one even when it sits on the previous page.
        allList = paperListBeanList;
        // 6 columns times 2 rows gives 12 per page; getView and setCurrentItem hard-code 12 as
        // well, so all three must change together.
        int number = 6 * 2;
        // The page count is size / 12 rounded up, and at least 1. For example, 25 questions give
        // 3 pages (12, 12, 1), 24 give 2 pages, and 0 give one empty page.
        for (int i = 0; i < Math.max(1, (paperListBeanList.size() + number - 1) / number); i++) {
            GridView gridView = new GridView(getContext());

            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(6);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // For page i = 2 with 25 questions, s = 24 and e = 36 clamped to 25, giving one cell;
            // with 0 questions the single page gets subList(0, 0), an empty grid.
            int s = i * number;
            int e = (i + 1) * number;

            if (e > paperListBeanList.size())
                e = paperListBeanList.size();

            // subList is a view of the caller's list, so answers later stored on the same beans
            // show after a refresh; page lets the adapter turn local positions into global ones.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(paperListBeanList.subList(s, e), i);

            gridView.setAdapter(gridViewAdapter);

            gridViewAdapterList.add(gridViewAdapter);

            lists.add(gridView);
        }

        adapter = new ViewPagerAdapter(lists);
        viewPager.setAdapter(adapter);

        // Integer division picks the page: position 13 gives 1, the second page.
        viewPager.setCurrentItem(position / 12);
    }

    boolean isExam = false;

    public void setExam(boolean isExam) {
        this.isExam = isExam;
    }

    List<QuestionBean.PaperListBean> allList = new ArrayList<>();

    /**
     * Serves pages from the fixed view list built in setValue; the page views are not recreated
     * while paging.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> lists;

        public ViewPagerAdapter(List<View> lists) {
            this.lists = lists;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                // If the page view is still attached, every child of its parent is removed before
                // it is added again, since addView throws for a view that already has a parent.
                ViewGroup parent = (ViewGroup) lists.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                ((ViewPager) container).addView(lists.get(position), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lists.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(lists.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity check is enough.
            return view == object;
        }
    }

    class GridViewAdapter extends BaseAdapter {

        /**
         * Page index used to turn a position inside this page's sublist into a position in the
         * whole list.
         */
        int page = 0;

        List<QuestionBean.PaperListBean> list;

        public GridViewAdapter(List<QuestionBean.PaperListBean> list, int page) {
            this.page = page;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh cell on each call and ignores convertView, so a cell's look comes
            // only from list and selectPosition.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_question_card, null);

            TextView textView = (TextView) itemView.findViewById(R.id.textView);
            // Example: on page 1, local position 3 shows 16 and stores global index 15 as the tag.
            textView.setText((position + 1 + 12 * page) + "");

            int pos = position + 12 * page;
            textView.setTag(pos);


            // Four states: answered and selected, answered, unanswered and selected, unanswered.
            if (!TextUtils.isEmpty(list.get(position).getMyAnswer())) {
                if (selectPosition == pos) {
                    textView.setBackgroundResource(R.drawable.shape_theme_bg_stoke_45dp);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_e5e5e5_45dp);
                }
            } else {
                if (selectPosition == pos) {
                    textView.setBackgroundResource(R.drawable.shape_theme_stoke_2_45dp);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_gray_stoke_45dp);
                }
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        // Reads the global index from the tag, not the adapter's local position.
                        int position = (int) v.getTag();
                        // 非考试模式下须按顺序作答
                        if(!isExam && position != 0 && TextUtils.isEmpty(allList.get(position - 1).getMyAnswer())){
                            ToastUtils.show(getContext(),"请按顺序答题");
                            return;
                        }

                        if (onSelectQuestionListener != null) {
                            // The listener hears the index before the card moves its own
                            // highlight.
                            onSelectQuestionListener.select(position);
                        }

                        selectPosition = position;

                        // Every page is refreshed because the old selection may sit on a different
                        // page from the new one.
                        for (int i = 0; i < gridViewAdapterList.size(); i++) {
                            gridViewAdapterList.get(i).notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                }
            });

            return itemView;
        }
    }

    OnSelectQuestionListener onSelectQuestionListener;

    public void setOnSelectQuestionListener(OnSelectQuestionListener onSelectQuestionListener) {
        this.onSelectQuestionListener = onSelectQuestionListener;
    }

    public interface OnSelectQuestionListener {
        void select(int position);
    }

}
