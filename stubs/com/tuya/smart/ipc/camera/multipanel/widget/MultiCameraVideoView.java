// Stand-in for the vendor camera bundle's MultiCameraVideoView (not served by any registry): a camera cell of the grid.
// The vendor's native P2P video doesn't exist here: the cell keeps its camera and state and shows no picture.
package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;

public class MultiCameraVideoView extends FrameLayout {
    private MutilCamera camera;
    private boolean sleeping;
    private boolean resumed;
    private boolean fetching;

    public MultiCameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(MutilCamera camera) {
        this.camera = camera;
        fetching = false;
    }

    public void sleepStatus() {
        sleeping = true;
        fetching = false;
    }

    public void enableSleep() {
        sleeping = false;
    }

    public void prepareFetchData() {
        fetching = camera != null && resumed && !sleeping;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
        fetching = false;
    }
}
