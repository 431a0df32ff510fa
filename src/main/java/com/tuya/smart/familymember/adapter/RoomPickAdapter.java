/*
 * Turns a flat list of RoomAuthBean into a grouped picker. get splits the rooms into two groups,
 * adds a section title per group and tags each room row as single, top, middle or bottom so its
 * background draws as part of a rounded group. The caller passes that list to setRoomItems, which
 * does not notify, so the caller refreshes the list itself. Tapping a room flips isAuth on its
 * bean in place and tells OnSelectionChangeListener, and getSelectedRoomAuthBeans reads the
 * flipped flags back. Rows hold the beans themselves, so these changes reach whoever built the
 * input list.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.familymember.R;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class RoomPickAdapter extends RecyclerView.Adapter<RoomPickAdapter.RoomViewHolder> {

    /**
     * Starts empty so counting and binding work before setRoomItems is called.
     */
    private List<RoomItem> roomItems = new ArrayList<>();

    private Context context;
    private OnSelectionChangeListener onSelectionChangeListener;

    public RoomPickAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Section titles get their own layout; every other type uses the room row layout with a
        // check box.
        if (viewType == RoomItem.RoomItemType.SECTION_TITLE) {
            return new RoomViewHolder(View.inflate(context, R.layout.family_recycle_item_section_title, null));
        }
        return new RoomViewHolder(View.inflate(context, R.layout.family_recycle_item_room_pick, null));
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        RoomItem roomItem = roomItems.get(position);
        holder.tv.setText(roomItem.title);

        // iv is null when the inflated layout has no iv_check view, and section-title rows carry
        // no bean, so only room rows get a check state.
        if(holder.iv != null && roomItem.roomAuthBean != null){
            ThemeAdaptUtils.adaptCheckBox(holder.iv, roomItem.roomAuthBean.isAuth());
        }

        // The background depends on where a row sits in its group: a lone room gets the single
        // shape, the first and last rooms get the top and bottom shapes, and the rows between get
        // a plain color.
        switch (roomItem.type) {
            case RoomItem.RoomItemType.SECTION_TITLE:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.family_themed_page_bg_color));
                break;

            case RoomItem.RoomItemType.SINGLE_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_single);
                break;

            case RoomItem.RoomItemType.TOP_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_top);
                break;

            case RoomItem.RoomItemType.BOTTOM_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_bottom);
                break;

            case RoomItem.RoomItemType.MIDDLE_ROOM:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.family_themed_list_item_bg_color));
                break;

            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return roomItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return roomItems.get(position).type;
    }

    public List<RoomItem> getRoomItems() {
        return roomItems;
    }

    /**
     * Returns, in list order, the bean objects held by every row whose bean is authorized,
     * skipping title rows and null beans. A null or empty list gives a new empty list.
     */
    public ArrayList<RoomAuthBean> getSelectedRoomAuthBeans() {
        if (roomItems == null || roomItems.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<RoomAuthBean> selected = new ArrayList<>();
        for (RoomItem roomItem : roomItems) {
            if (roomItem.roomAuthBean != null && roomItem.roomAuthBean.isAuth()) {
                selected.add(roomItem.roomAuthBean);
            }
        }
        return selected;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Stored as given, with no notify call; the list must not be null, since getItemCount reads
     * its size.
     */
    public void setRoomItems(List<RoomItem> roomItems) {
        this.roomItems = roomItems;
    }


    /**
     * Rooms whose type is not 2 come first under their section title, then the custom rooms (type
     * 2) under theirs. A group with no rooms gets no section title.
     */
    public static List<RoomItem> get(Context context, List<RoomAuthBean> roomAuthBeans) {
        List<RoomItem> roomItems = new ArrayList<>();

        if (roomAuthBeans == null || roomAuthBeans.isEmpty()) {
            return roomItems;
        }
        // Input order is kept within each group. For example, rooms A (type 1), B (type 2) and C
        // (type 0) give: title, A as top, C as bottom, title, B as single.
        List<RoomAuthBean> innerRooms = new ArrayList<>();
        List<RoomAuthBean> customRooms = new ArrayList<>();

        for (RoomAuthBean bean : roomAuthBeans) {
            if (bean.getType() == 2) {
                customRooms.add(bean);
            } else {
                innerRooms.add(bean);
            }
        }
        //add inner room
        if (!innerRooms.isEmpty()) {
            roomItems.add(RoomItem.getSectionTitle(context.getString(R.string.family_device_assigned)));
            int count = innerRooms.size();
            // With one room the single shape is used; with two rooms the rows are top and bottom,
            // with no middle.
            if (count == 1) {
                RoomAuthBean room = innerRooms.get(0);
                RoomItem item = RoomItem.getSingleItem(room.getName());
                item.roomAuthBean = room;
                roomItems.add(item);
            } else {
                for (int i = 0; i < count; i++) {
                    RoomAuthBean room = innerRooms.get(i);
                    RoomItem item;
                    if (i == 0) {
                        item = RoomItem.getItem(room.getName(), RoomItem.RoomItemType.TOP_ROOM);
                    } else if (i == count - 1) {
                        item = RoomItem.getItem(room.getName(), RoomItem.RoomItemType.BOTTOM_ROOM);
                    } else {
                        item = RoomItem.getItem(room.getName(), RoomItem.RoomItemType.MIDDLE_ROOM);
                    }
                    item.roomAuthBean = room;
                    roomItems.add(item);
                }
            }
        }
        //add custom room, shaped the same way
        if (!customRooms.isEmpty()) {
            roomItems.add(RoomItem.getSectionTitle(context.getString(R.string.family_custom_room)));
            for (int i = 0, count = customRooms.size(); i < count; i++) {
                RoomAuthBean room = customRooms.get(i);
                RoomItem item = count == 1 ? RoomItem.getSingleItem(room.getName()) : RoomItem.getItem(room.getName(),
                        i == 0 ? RoomItem.RoomItemType.TOP_ROOM : i == count - 1 ? RoomItem.RoomItemType.BOTTOM_ROOM : RoomItem.RoomItemType.MIDDLE_ROOM);
                item.roomAuthBean = room;
                roomItems.add(item);
            }
        }

        return roomItems;
    }

    /**
     * One list row. Title rows have no roomAuthBean, and room rows get theirs assigned by get
     * after construction.
     */
    public static class RoomItem {
        @IntDef({RoomItemType.BOTTOM_ROOM, RoomItemType.MIDDLE_ROOM, RoomItemType.SECTION_TITLE, RoomItemType.SINGLE_ROOM, RoomItemType.TOP_ROOM})
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.PARAMETER, ElementType.FIELD})
        public @interface RoomItemType {
            // These values are also the RecyclerView view types, and SECTION_TITLE selects the
            // title layout in onCreateViewHolder.
            int SINGLE_ROOM = 1;
            int TOP_ROOM = 2;
            int BOTTOM_ROOM = 3;
            int MIDDLE_ROOM = 4;
            int SECTION_TITLE = 0;
        }

        public final String title;
        private final int type;

        /**
         * Public and set after construction; null for section titles.
         */
        public RoomAuthBean roomAuthBean;

        RoomItem(@RoomItem.RoomItemType int type, String title) {
            this.title = title;
            this.type = type;
        }

        static RoomItem getSectionTitle(String title) {
            return new RoomItem(RoomItem.RoomItemType.SECTION_TITLE, title);
        }

        static RoomItem getSingleItem(String title) {
            return new RoomItem(RoomItem.RoomItemType.SINGLE_ROOM, title);
        }

        static RoomItem getItem(String title, @RoomItem.RoomItemType int type) {
            return new RoomItem(type, title);
        }
    }


    class RoomViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tv;

        RoomViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_check);
            tv = itemView.findViewById(R.id.tv);
            // Any row click, including a title row, redraws the row and fires the listener, but
            // only a row with a bean has its auth flag flipped.
            itemView.setOnClickListener(v -> {
                RoomItem item = roomItems.get(getAdapterPosition());
                if (item != null && item.roomAuthBean != null) {
                    item.roomAuthBean.setAuth(!item.roomAuthBean.isAuth());
                }
                notifyItemChanged(getAdapterPosition());
                if (onSelectionChangeListener != null)
                    onSelectionChangeListener.onSelectionChanged();
            });
        }


    }

    /**
     * Fired after each row click, once the bean's flag has been flipped, so
     * getSelectedRoomAuthBeans already reflects the change.
     */
    public interface OnSelectionChangeListener {
        /**
         * call when room selection changed.
         */
        void onSelectionChanged();
    }

}
