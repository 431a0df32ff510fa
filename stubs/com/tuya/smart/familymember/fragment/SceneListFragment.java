// Stand-in for the vendor's SceneListFragment (not served by any registry): one page (0 scenes, 1 automations) of the member's scene
// picker: a list driven by the bundle's SceneAdapter.
package com.tuya.smart.familymember.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.familymember.adapter.SceneAdapter;

public class SceneListFragment extends Fragment {
    private static final String TYPE = "type";
    private SceneAdapter.OnSelectionChangeListener onSelectionChangeListener;

    public static SceneListFragment newInstance(int type) {
        SceneListFragment fragment = new SceneListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectionChangeListener(SceneAdapter.OnSelectionChangeListener listener) {
        this.onSelectionChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        SceneAdapter adapter = new SceneAdapter(inflater.getContext());
        adapter.setOnSelectionChangeListener(onSelectionChangeListener);
        list.setAdapter(adapter);
        return list;
    }
}
