// Stand-in for the vendor UI specs' SeekBar (not served by any registry): a bar over [min, max] moved in steps, with a
// floating value label ("floater") shown while it changes.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SeekBar extends LinearLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private final android.widget.SeekBar bar;
    private final TextView floater;
    private OnProgressChangeListener listener;
    private int min;
    private int step = 1;
    private int scale;
    private int progressType;
    private String unit = "";
    private String targetUnit;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        floater = new TextView(context);
        floater.setVisibility(INVISIBLE);
        bar = new android.widget.SeekBar(context);
        addView(floater);
        addView(bar);
        bar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                floater.setText(label());
                if (listener != null) listener.onProgressChanged(SeekBar.this, getProgress(), fromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                showFloater();
                if (listener != null) listener.onStartTrackingTouch(SeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                setProgress(getProgress());
                hideFloater();
                if (listener != null) listener.onStopTrackingTouch(SeekBar.this);
            }
        });
    }

    private String label() {
        int value = getProgress();
        String text = scale > 0 ? String.valueOf(value / Math.pow(10, scale)) : String.valueOf(value);
        return progressType == 0 ? text + (unit == null ? "" : unit) : text + "%";
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        bar.setMax(max - min);
    }

    public void setMin(int min) {
        int max = bar.getMax() + this.min;
        this.min = min;
        bar.setMax(max - min);
    }

    public int getProgress() {
        return bar.getProgress() + min;
    }

    /** Rounded to the step from min, kept in range. */
    public void setProgress(int progress) {
        int offset = Math.max(0, Math.min(bar.getMax(), progress - min));
        if (step > 1) offset = Math.round(offset / (float) step) * step;
        bar.setProgress(Math.min(offset, bar.getMax()));
        floater.setText(label());
    }

    public void setStep(int step) {
        this.step = Math.max(1, step);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
        floater.setText(label());
    }

    public void setThumbColor(int color, int borderColor) {
        bar.getThumb().setTint(color);
    }

    public void setTrackColor(int color) {
        bar.getProgressDrawable().setTint(color);
    }

    public void setIndicatorTextColor(int color) {
        floater.setTextColor(color);
    }

    public void showFloater() {
        floater.setText(label());
        floater.setVisibility(VISIBLE);
    }

    public void showFloater(SeekBar seekBar) {
        seekBar.showFloater();
    }

    public void hideFloater() {
        floater.setVisibility(INVISIBLE);
    }
}
