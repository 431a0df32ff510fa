/*
 * Holds one immutable menu entry, which PopMenu hands back to its listener when the row is
 * clicked.
 */
package com.telvivio.android.widget.popmenu;

import androidx.annotation.DrawableRes;

/**
 * One row of a PopMenu: an id, a title and an optional icon.
 */
public class ActionItem {
    public final int id;
    public final String title;
    @DrawableRes
    public final int icon;

    /**
     * Icon 0 means none, and PopMenu then hides the row's image.
     */
    public ActionItem(int id, String title) {
        this(id, title, 0);
    }

    public ActionItem(int id, String title, @DrawableRes int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
