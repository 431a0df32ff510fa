// Stand-in for the vendor's ITabGetter (not served by any registry): a tab of the app shell, its page and its indicator.
package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface ITabGetter {
    Fragment getFragment();

    View getIndicatorView(Context context);
}
