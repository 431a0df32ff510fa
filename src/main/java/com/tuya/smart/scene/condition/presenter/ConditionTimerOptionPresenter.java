/*
 * Holds the weekday repeat choice for a timer condition as a string of '0'/'1' characters, one per
 * day, indexed in the same Sunday-first order as sWeekDay. The caller passes the current string
 * through initOption. Each row click flips one character and animates that row's checkbox.
 * updateAdapter pushes the day labels and string to the list. back returns the string as the
 * activity result. When the intent's effective-period extra equals 1, the last selected day cannot
 * be cleared.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.adapter.TimerOptionAdapter;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

import java.util.ArrayList;

public class ConditionTimerOptionPresenter extends BasePresenter {

    private Activity mActivity;
    private ArrayList<Integer> mOptionItem;
    private int mType;
    private String mOption;
    private static final int[] sWeekDay = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
    /**
     * Value of extra_type_effective_period that turns on effective-period mode. The extra defaults
     * to 0, which leaves the mode off.
     */
    private int TYPE_EFFECTIVE_PERIOD = 1;


    public ConditionTimerOptionPresenter(Activity activity) {
        mActivity = activity;
        mType = mActivity.getIntent().getIntExtra("extra_type_effective_period", 0);
        initData();
    }

    private void initData() {
        mOptionItem = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mOptionItem.add(sWeekDay[i]);
        }
    }

    public boolean tipNeedHide() {
        return mType == TYPE_EFFECTIVE_PERIOD;
    }

    /**
     * Must be called before onItemClick or updateAdapter, since both read mOption.
     */
    public void initOption(String option) {
        mOption = option;
    }


    public void onItemClick(View view, int position) {
        CheckBoxWithAnim checkBox = (CheckBoxWithAnim) view.getTag();
        checkBox.setClickable(false);
        // mOption needs at least position + 1 characters, and its character at position is the
        // day's current state.
        char chooseDay = mOption.charAt(position);

        // an effective period must keep at least one selected day
        if (mType == TYPE_EFFECTIVE_PERIOD && chooseDay == '1' && getKeyTime(mOption, "1") == 1) {
            TYToast.showIcon(mActivity, mActivity.getString(R.string.scene_no_repeat_selected), ToastIcon.ATTENTION);
            return;
        }

        if (chooseDay == '1') {
            checkBox.setChecked(false, true);
        } else {
            checkBox.setChecked(true, true);
        }
        // Rebuilds the string with one character flipped. For "0100000" at position 3, head "010"
        // plus '1' plus tail "000" gives "0101000". The tail is always cut at index 7.
        String headOption = mOption.substring(0, position);
        String tailOption = position < 7 ? mOption.substring(position + 1, 7) : "";
        mOption = headOption + (chooseDay == '1' ? '0' : '1') + tailOption;
    }

    public void updateAdapter(TimerOptionAdapter adapter) {
        adapter.setOptionList(mOptionItem, mOption);
        adapter.notifyDataSetChanged();
    }

    public void back() {
        Intent intent = new Intent();
        intent.putExtra("extra_choose_day", mOption);
        // Only sets the result; the activity still has to finish for the caller's onActivityResult
        // to get it.
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    private boolean isOnlyOneChoose(String option) {
        boolean onlyOne = false;
        int nums = 0;
        for (int i = 0; i < option.length(); i++) {
            if (option.charAt(i) == '1') {
                nums++;
            }
        }

        if (nums == 1) {
            onlyOne = true;
        }

        return onlyOne;
    }

    /**
     * Counts non-overlapping occurrences of s2 in s1 by resuming the search after each match. For
     * example, "0101000" and "1" give 2.
     */
    public static int getKeyTime(String s1, String s2) {
        int count = 0;
        int index = 0;
        while ((index = s1.indexOf(s2, index)) != -1) {
            index = index + s2.length();
            count++;
        }
        return count;
    }

}
