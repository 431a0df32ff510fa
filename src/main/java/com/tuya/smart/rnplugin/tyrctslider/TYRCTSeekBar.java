/*
 * Wraps a stock SeekBar and an ImageView, both inflated from one layout, into a slider that works
 * with real-valued min, max, value and step. Each setter stores its field and calls updateAll.
 * updateAll derives a step when none is set, makes the step count the seek bar's integer maximum,
 * and moves the thumb to the stored value. The image's drawable level follows the same position on
 * a 0 to 10000 scale.
 */
package com.tuya.smart.rnplugin.tyrctslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class TYRCTSeekBar extends LinearLayout {
    private static final int DEFAULT_TOTAL_STEPS = 128;
    private ImageView ivProgress;
    private SeekBar seekBar;
    private double mMinValue = 0;
    private double mMaxValue = 1;
    private double mValue = 0;
    private double mStep = 0;
    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTSeekBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View inflate1 = inflate.inflate(R.layout.panel_seekbar_image, null, false);

        ivProgress = inflate1.findViewById(R.id.progress);

        seekBar = inflate1.findViewById(R.id.seekbar);

        addView(inflate1);

    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Only the image is redrawn, not the seek bar. The level is progress scaled to 0..10000
     * against the seek bar max, so 64 of 128 gives 5000. The update is skipped while the max is 0,
     * which keeps the division from running on zero.
     */
    public void setProgress(int progress) {
        if (seekBar.getMax() != 0) {
            int level = progress * 10000 / seekBar.getMax();
            ivProgress.setImageLevel(level);
            ivProgress.invalidate();
        }
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
        updateAll();
    }

    public void setMinValue(double minValue) {
        mMinValue = minValue;
        updateAll();
    }

    public void setValue(double value) {
        mValue = value;
        updateAll();
    }

    public void setStep(double step) {
        mStep = step;
        updateAll();
    }

    public double toRealProgress(int progress) {
        // The top step returns mMaxValue exactly because the last step may overshoot. With range
        // 0..1 and step 0.3 there are 4 steps, and step 4 gives 1 rather than 1.2.
        return progress == seekBar.getMax() ? mMaxValue : (progress * mStep) + mMinValue;
    }

    private void updateAll() {
        // A zero step becomes a 128th of the range and is stored. Later range changes keep that
        // step until setStep is called again.
        if (mStep == 0) mStep = (mMaxValue - mMinValue) / DEFAULT_TOTAL_STEPS;
        seekBar.setMax(getTotalSteps());
        updateValue();
    }

    private void updateValue() {
        // Example: range 0..1, value 0.5 and 128 steps give progress 64.
        seekBar.setProgress((int) Math.round((mValue - mMinValue) / (mMaxValue - mMinValue) * getTotalSteps()));
        setProgress(seekBar.getProgress());
    }

    private int getTotalSteps() {
        return (int) Math.ceil((mMaxValue - mMinValue) / mStep);
    }

}
