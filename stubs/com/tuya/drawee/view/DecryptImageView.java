// Stand-in for the vendor's DecryptImageView (not served by any registry): a Fresco image view; the images shown here
// are not encrypted, so it loads them as they are.
package com.tuya.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
