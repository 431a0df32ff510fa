/*
 * Implements all three SeekBar.OnSeekBarChangeListener callbacks as no-ops, so a subclass or
 * anonymous instance overrides only the ones it needs.
 */
package com.telvivio.android.global.callback;

import android.widget.SeekBar;

public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //default empty implement
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //default empty implement
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //default empty implement
    }
}
