/*
 * Lists scenes as cards, each with a check mark, a background image and a color band taken from
 * its SceneAuthBean. get wraps the beans one to one and the caller hands the result to
 * setSceneItems. A tap on a card's image flips isAuth on the shared bean, redraws that card and
 * tells OnSelectionChangeListener.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.familymember.R;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {

    private List<SceneItem> sceneItems = new ArrayList<>();

    private Context context;
    private OnSelectionChangeListener onSelectionChangeListener;

    public SceneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneViewHolder(View.inflate(context, R.layout.family_recycle_item_scene, null));
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        SceneItem sceneItem = sceneItems.get(position);
        SceneAuthBean sceneAuthBean = sceneItem.sceneBean;
        holder.tv.setText(sceneAuthBean.getName());
        if (holder.iv != null)
            ThemeAdaptUtils.adaptCheckBox(holder.iv, sceneAuthBean.isAuth());

        // A null or empty background string falls back to the local default drawable; otherwise
        // the string is parsed as a URI and loaded into the drawee view.
        if (TextUtils.isEmpty(sceneAuthBean.getBackground())) {
            holder.sceneBg.setActualImageResource(R.drawable.family_scene_shape_default_bg);
        } else {
            Uri uri = Uri.parse(sceneAuthBean.getBackground());
            holder.sceneBg.setImageURI(uri);
        }

        // The bean's color gets a leading # before parsing, so "FF8800" becomes "#FF8800". A null
        // or malformed value makes Color.parseColor throw, and the catch then leaves both color
        // views unchanged.
        String color = "#" + sceneAuthBean.getDisplayColor();
        try {
            holder.viewColor.setBackgroundColor(Color.parseColor(color));
            int [] colors = new int[]{
                    Color.parseColor(color), context.getResources().getColor(R.color.transparent)};
            // The gradient runs from the scene color at the left edge to transparent at the right.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.viewGradient.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return sceneItems.size();
    }

    public List<SceneItem> getSceneItems() {
        return sceneItems;
    }

    /**
     * Stored as given, with no notify call; the list must not be null, since getItemCount reads
     * its size.
     */
    public void setSceneItems(List<SceneItem> sceneItems) {
        this.sceneItems = sceneItems;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * A null input gives an empty list. Otherwise each bean becomes one SceneItem, in the same
     * order, holding the bean itself.
     */
    public static List<SceneItem> get(List<SceneAuthBean> sceneAuthBeans) {
        if (sceneAuthBeans == null) {
            return new ArrayList<>();
        }
        List<SceneItem> sceneItems = new ArrayList<>(sceneAuthBeans.size());
        for (SceneAuthBean sceneAuthBean : sceneAuthBeans) {
            sceneItems.add(new SceneItem(sceneAuthBean));
        }
        return sceneItems;
    }

    public static class SceneItem {
        public final SceneAuthBean sceneBean;

        public SceneItem(SceneAuthBean sceneBean) {
            this.sceneBean = sceneBean;
        }
    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;
        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;

        public SceneViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_check);
            tv = itemView.findViewById(R.id.tv);
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            // Only the background image takes the tap, not the whole row. The bean's flag is
            // flipped in place, so any other holder of the same bean sees the change.
            sceneBg.setOnClickListener(v -> {
                SceneItem item = sceneItems.get(getAdapterPosition());
                item.sceneBean.setAuth(!item.sceneBean.isAuth());
                notifyItemChanged(getAdapterPosition());
                if (onSelectionChangeListener != null)
                    onSelectionChangeListener.onSelectionChanged();
            });
        }
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

}
