// Stand-in for the vendor scene bundle's TimerOptionAdapter (not served by any registry): the week days of a timer's repeat option, each checked when its place in the option ("0100000", from Sunday) is '1'.
package com.tuya.smart.scene.condition.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class TimerOptionAdapter extends BaseAdapter {
    private List<Integer> days = new ArrayList<>();
    private String option = "";

    public void setOptionList(ArrayList<Integer> dayNames, String option) {
        days = dayNames;
        this.option = option == null ? "" : option;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(parent.getContext());
        view.setText(days.get(position));
        view.setChecked(position < option.length() && option.charAt(position) == '1');
        return view;
    }
}
