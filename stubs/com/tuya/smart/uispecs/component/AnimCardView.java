// Stand-in for the vendor ui specs' AnimCardView (not served by any registry): a card that holds a scene item; a plain frame here.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimCardView extends FrameLayout {

    public AnimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
