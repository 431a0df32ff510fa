// Stand-in for the vendor's SceneListFragment (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.fragment;

public class SceneListFragment {
    private OnSelectionChangeListener onSelectionChangeListener;
    public OnSelectionChangeListener getOnSelectionChangeListener() { return onSelectionChangeListener; }
    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) { this.onSelectionChangeListener = onSelectionChangeListener; }
    public static SceneListFragment newInstance(int a0) { return null; }
}
