/*
 * ListView asks getView for each row. A recycled row view is reused when one is offered, otherwise
 * item_main_drawer is inflated, and in both cases the title at that position is written into its
 * text view. getItem returns the title string and getItemId the position itself.
 */
package cn.fennoto.weather.features.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.weather.R;

import java.util.List;

/**
 * Rows of the side drawer, one title per row. The list is held by reference, so the activity adds
 * the titles and calls notifyDataSetChanged.
 */
public class MainDrawerAdapter extends BaseAdapter {
    Context mContext;
    List<String> mList;

    public MainDrawerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row that has scrolled off screen; reusing it avoids inflating a layout
        // for every row, which is why the text is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_drawer, parent, false);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txt_drawer_title);
        txtTitle.setText(mList.get(position));
        return convertView;
    }
}
