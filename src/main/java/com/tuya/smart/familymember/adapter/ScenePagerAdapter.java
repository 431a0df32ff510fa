/*
 * Provides two fixed pages, scenes at position 0 and automations at position 1, each a
 * SceneListFragment made from its position. Both pages receive the same selection listener:
 * getItem sets it on new fragments and instantiateItem sets it on ones the FragmentManager already
 * holds.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tuya.smart.familymember.R;
import com.tuya.smart.familymember.fragment.SceneListFragment;

public class ScenePagerAdapter extends FragmentPagerAdapter {

    private SceneAdapter.OnSelectionChangeListener onSelectionChangeListener;
    private Context context;

    public ScenePagerAdapter(Context context, FragmentManager fm, SceneAdapter.OnSelectionChangeListener onSelectionChangeListener) {
        super(fm);
        this.context = context;
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        SceneListFragment sceneListFragment = SceneListFragment.newInstance(position);
        // The listener is set on the fragment instance rather than passed as an argument, so a
        // fragment that the system recreates gets it again in instantiateItem.
        sceneListFragment.setOnSelectionChangeListener(onSelectionChangeListener);
        return sceneListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super hands back a fragment the FragmentManager still has without calling getItem, so
        // the listener is set again here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SceneListFragment) {
            ((SceneListFragment) item).setOnSelectionChangeListener(onSelectionChangeListener);
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the automation title; getCount keeps positions to 0 and
        // 1.
        if (position == 0) {
            return context.getString(R.string.ty_scene);
        } else {
            return context.getString(R.string.ty_automatic);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
