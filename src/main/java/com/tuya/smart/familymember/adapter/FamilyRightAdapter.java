/*
 * Shows a single-choice list of member roles (manager, normal, custom) and, under the custom role,
 * entry rows for rooms and scenes. MenuItem.get builds the rows and the adapter binds them. A
 * click on a role row clears every other selection, checks the clicked row, then reports the row
 * to OnItemClickListener. Room and scene rows never take a selection; whether they show follows
 * their display flag, which switchCustomOptions flips. The list passed in is held by reference and
 * changed in place, so getMenuItems gives the caller the current selection.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.familymember.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class FamilyRightAdapter extends RecyclerView.Adapter<FamilyRightAdapter.ItemViewHolder> {

    /**
     * Values for adapterType; in this adapter only ADAPTER_TYPE_ADD changes the binding, by adding
     * content descriptions to the manager and normal rows.
     */
    public static final int ADAPTER_TYPE_ADD = 0;
    public static final int ADAPTER_TYPE_LINK = 1;
    public static final int ADAPTER_TYPE_EDIT = 2;
    /**
     * Held by reference: clicks and switchCustomOptions change selected and display on these same
     * objects.
     */
    private List<MenuItem> menuItems;
    private Context context;
    private OnItemClickListener onItemClickListener;
    //Adapter的类型（添加人时，关联设备时，编辑权限时）
    private int adapterType;

    /**
     * The list must not be null, since getItemCount and onBindViewHolder read it without a check.
     */
    public FamilyRightAdapter(Context context, int adapterType, List<MenuItem> menuItems, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.adapterType = adapterType;
        this.menuItems = menuItems;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; onBindViewHolder then shows or hides its
        // parts according to the item type.
        return new ItemViewHolder(View.inflate(context, R.layout.family_recycle_item_right_item, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuItem itemBean = menuItems.get(position);

        // Role rows show the subtitle and check mark and hide the foot views, while room and scene
        // rows do the opposite. Any other type leaves the recycled views as they were.
        switch (itemBean.type) {
            case MenuItem.ITEM_TYPE_MANAGER:
            case MenuItem.ITEM_TYPE_NORMAL_MEMBER:
            case MenuItem.ITEM_TYPE_CUSTOM_MEMBER:
                holder.tvTitle.setText(itemBean.title);
                holder.tvSubTitle.setText(itemBean.subTitle);
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                // The checked state comes from MenuItem.selected, which get and the click handler
                // keep to at most one role row.
                ThemeAdaptUtils.adaptCheckBox(holder.ivCheck, itemBean.isSelected());
                holder.ivCheck.setVisibility(View.VISIBLE);

                holder.tvFoot.setVisibility(View.GONE);
                holder.ivFoot.setVisibility(View.GONE);
                break;

            case MenuItem.ITEM_TYPE_AVAILABLE_ROOMS:
            case MenuItem.ITEM_TYPE_AVAILABLE_SCENES:
                holder.tvTitle.setText(itemBean.title);
                holder.tvSubTitle.setVisibility(View.GONE);
                holder.ivCheck.setVisibility(View.GONE);

                holder.tvFoot.setVisibility(View.VISIBLE);
                holder.ivFoot.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // Content descriptions are set only when adding a member, and only for the manager and
        // normal rows.
        if (adapterType == ADAPTER_TYPE_ADD) {
            if (itemBean.type == MenuItem.ITEM_TYPE_MANAGER) {
                holder.itemView.setContentDescription(context.getResources().getString(R.string.auto_test_addfamily_setCharacter_setadmin));
            } else if (itemBean.type == MenuItem.ITEM_TYPE_NORMAL_MEMBER) {
                holder.itemView.setContentDescription(context.getResources().getString(R.string.auto_test_addfamily_setCharacter_setordinary));
            }
        }

        // INVISIBLE rather than GONE keeps a hidden row's space in the list, and disabling the
        // view keeps touches from triggering its click listener, so a hidden room or scene row
        // does not react to taps.
        holder.itemView.setVisibility(itemBean.display ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setEnabled(itemBean.display);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * The item's type constant doubles as the view type, which the click handler reads back
     * through getItemViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return menuItems.get(position).type;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Shows (true) or hides (false) the room and scene rows and leaves the role rows alone.
     * notifyDataSetChanged rebinds every row so the new display flags take effect.
     */
    public void switchCustomOptions(boolean switchOn) {
        for (MenuItem itemBean : menuItems) {
            if (itemBean.type == MenuItem.ITEM_TYPE_AVAILABLE_ROOMS
                    || itemBean.type == MenuItem.ITEM_TYPE_AVAILABLE_SCENES) {
                itemBean.display = switchOn;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so its click handler can read menuItems and call the adapter's
     * notify methods.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvSubTitle;
        final TextView tvFoot;
        final ImageView ivFoot;
        final ImageView ivCheck;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvFoot = itemView.findViewById(R.id.tv_foot);
            ivFoot = itemView.findViewById(R.id.iv_foot);
            ivCheck = itemView.findViewById(R.id.iv_check);
            // Role rows act as a radio group: every selected row is cleared and redrawn, then the
            // clicked row is checked. Room and scene rows skip this step and only reach the
            // listener.
            itemView.setOnClickListener(v -> {
                MenuItem item = menuItems.get(getAdapterPosition());
                //设置选中
                int type = getItemViewType();
                if (type == MenuItem.ITEM_TYPE_MANAGER || type == MenuItem.ITEM_TYPE_NORMAL_MEMBER
                        || type == MenuItem.ITEM_TYPE_CUSTOM_MEMBER) {
                    int count = menuItems.size();
                    for (int i = 0; i < count; i++) {
                        MenuItem temp = menuItems.get(i);
                        if (temp.isSelected()) {
                            temp.setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    // Clicking a row that is already checked clears it in the loop and checks it
                    // again here, so it stays selected.
                    item.setSelected(true);
                    notifyItemChanged(getAdapterPosition());
                }

                // The listener gets the row after the selection change, so isSelected() already
                // returns true for a clicked role row.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(FamilyRightAdapter.this, item);
                }
            });
        }
    }

    /**
     * One row of the list. type, title and subTitle are fixed at construction, while display and
     * selected change afterwards.
     */
    public static class MenuItem {

        @MenuItemType
        public final int type;
        public final String title;
        public final String subTitle;
        public String foot;
        /**
         * Read and written by the outer adapter; when false, the row is bound invisible and
         * disabled.
         */
        private boolean display;

        private boolean selected;

        /**
         * Package-private, so code outside this package gets rows only from get.
         */
        MenuItem(@MenuItemType int type, String title, String subTitle, String foot, boolean display) {
            this.type = type;
            this.title = title;
            this.subTitle = subTitle;
            this.foot = foot;
            this.display = display;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Builds the role rows in a fixed order: manager (only when familyRole is 2), normal, then
         * custom with its room and scene rows (only when hasCustomItems). currentTypeRole picks the
         * preselected row: 1 for manager, 0 for normal, -1 for custom. Any other value leaves all
         * rows unselected. For example, familyRole 2 with currentTypeRole 0 gives five rows at most,
         * with only the normal row checked and the room and scene rows hidden.
         */
        public static List<MenuItem> get(Context context, boolean hasCustomItems, int familyRole, int currentTypeRole, boolean isCreator) {
            List<MenuItem> list = new ArrayList<>();

            if (familyRole == 2) {
                MenuItem managerItem = new MenuItem(MenuItem.ITEM_TYPE_MANAGER
                        , context.getString(R.string.ty_manager)
                        , context.getString(R.string.family_member_jurisdiction_manager_sub)
                        , ""
                        , true);
                managerItem.setSelected(currentTypeRole == 1);
                list.add(managerItem);
            }

            MenuItem normalItem = new MenuItem(MenuItem.ITEM_TYPE_NORMAL_MEMBER,
                    context.getString(R.string.family_ordinary_member),
                    context.getString(R.string.family_member_jurisdiction_normal_sub), "", true);
            normalItem.setSelected(currentTypeRole == 0);
            list.add(normalItem);

            if (hasCustomItems) {
                MenuItem customItem = new MenuItem(MenuItem.ITEM_TYPE_CUSTOM_MEMBER
                        , context.getString(R.string.family_member_jurisdiction_custom)
                        , context.getString(R.string.family_member_jurisdiction_custom_sub)
                        , ""
                        , true);
                customItem.setSelected(currentTypeRole == -1);

                list.add(customItem);
                // The room and scene rows show only while the custom role is chosen.
                list.add(new MenuItem(MenuItem.ITEM_TYPE_AVAILABLE_ROOMS, context.getString(R.string.room), "", "", currentTypeRole == -1));
                list.add(new MenuItem(MenuItem.ITEM_TYPE_AVAILABLE_SCENES, context.getString(R.string.ty_scene), "", "", currentTypeRole == -1));
            }

            return list;
        }

        /**
         * Source-retained IntDef: lint checks that the annotated fields and parameters take one of
         * these constants, and nothing is kept at runtime.
         */
        @IntDef({
                ITEM_TYPE_MANAGER
                , ITEM_TYPE_NORMAL_MEMBER
                , ITEM_TYPE_CUSTOM_MEMBER
                , ITEM_TYPE_AVAILABLE_ROOMS
                , ITEM_TYPE_AVAILABLE_SCENES
        })
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.FIELD, ElementType.PARAMETER})
        public @interface MenuItemType {

        }

        /**
         * These values are also the RecyclerView view types returned by getItemViewType.
         */
        public static final int ITEM_TYPE_MANAGER = 0;
        public static final int ITEM_TYPE_NORMAL_MEMBER = 1;
        public static final int ITEM_TYPE_CUSTOM_MEMBER = 2;
        public static final int ITEM_TYPE_AVAILABLE_ROOMS = 3;
        public static final int ITEM_TYPE_AVAILABLE_SCENES = 4;
    }


    /**
     * Called on every row click, role row or not, after any selection change.
     */
    public interface OnItemClickListener {
        /**
         * on item click
         *
         * @param adapter current adapter
         * @param itemBean item param
         */
        void onItemClick(FamilyRightAdapter adapter, MenuItem itemBean);
    }
}
