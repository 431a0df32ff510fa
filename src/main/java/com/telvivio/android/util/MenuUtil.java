/*
 * Builds a PopupMenu whose item ids are the list positions, so the click listener receives the
 * index of the chosen string.
 */
package com.telvivio.android.util;

import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * A popup menu of plain text items anchored to a view.
 */
public class MenuUtil {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public static void showMenu(View anchor, List<String> items, OnItemClickListener listener) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        // Id and order both equal i, which keeps the items in list order.
        for (int i = 0; i < items.size(); i++) menu.getMenu().add(0, i, i, items.get(i));
        menu.setOnMenuItemClickListener(item -> {
            listener.onItemClick(item.getItemId());
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }
}
