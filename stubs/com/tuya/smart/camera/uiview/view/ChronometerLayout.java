// Stand-in for the vendor camera bundle's ChronometerLayout (not served by any registry): the recording timer of a camera cell.
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

public class ChronometerLayout extends FrameLayout {
    private final Chronometer chronometer;

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        chronometer = new Chronometer(context);
        addView(chronometer);
        setVisibility(GONE);
    }

    public void startRecordRefresh(Context context) {
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        setVisibility(View.VISIBLE);
    }

    public void stopRecordRefresh() {
        chronometer.stop();
        setVisibility(View.GONE);
    }
}
