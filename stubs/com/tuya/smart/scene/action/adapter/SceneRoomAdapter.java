// Stand-in for the vendor scene bundle's SceneRoomAdapter (not served by any registry): the pager adapter of the rooms' device pages; its screen, which makes one, is not rebuilt here.
package com.tuya.smart.scene.action.adapter;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SceneRoomAdapter extends PagerAdapter {
}
