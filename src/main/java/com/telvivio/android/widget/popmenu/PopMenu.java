/*
 * Builds a focusable popup whose content is a vertical list of inflated rows, rebuilt from the
 * items on every addData call. Clicking a row dismisses the window, then tells the listener which
 * item and index were chosen. The settings come from the Builder and are fixed once the menu is
 * built.
 */
package com.telvivio.android.widget.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvivio.android.databinding.ListItemPopmenuBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of ActionItems shown under a view, one list_item_popmenu row per item.
 */
public class PopMenu {
    private final Context context;
    private final boolean showImage;
    private final PopupWindow window;
    private final LinearLayout list;
    private final List<ActionItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private PopMenu(Builder b) {
        context = b.context;
        showImage = b.showImage;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(b.cornerRadius);
        list.setBackground(bg);
        // The last argument makes the window focusable, so it takes focus while it is shown.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Cancelable, true by default, sets whether the window is told of touches outside it.
        window.setOutsideTouchable(b.cancelable);
        // A transparent window background leaves only the rounded white list background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Replaces the items. */
    public void addData(List<ActionItem> data) {
        // Clearing first makes this a full replace; an empty list leaves an empty menu.
        items.clear();
        items.addAll(data);
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.size(); i++) {
            ActionItem item = items.get(i);
            ListItemPopmenuBinding row = ListItemPopmenuBinding.inflate(inflater, list, false);
            row.tvPopMenu.setText(item.title);
            // The image shows only when showImage is set and the item has an icon.
            row.ivPopMenu.setVisibility(showImage && item.icon != 0 ? View.VISIBLE : View.GONE);
            if (item.icon != 0) row.ivPopMenu.setImageResource(item.icon);
            // This per-iteration copy exists because the lambda needs an effectively final index.
            int position = i;
            row.getRoot().setOnClickListener(v -> {
                // The menu closes before the listener runs. The listener is read at click time, so
                // setting it after addData still takes effect.
                window.dismiss();
                if (listener != null) listener.onItemClick(item, position);
            });
            list.addView(row.getRoot());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public static class Builder {
        private final Context context;
        private boolean showImage;
        private boolean cancelable = true;
        private float cornerRadius;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
