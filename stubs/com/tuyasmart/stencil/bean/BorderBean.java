// Stand-in for the vendor stencil's BorderBean (not served by any registry): the line under a list row (left inset, dp).
package com.tuyasmart.stencil.bean;

public class BorderBean {
    private final int leftInsetDp;
    private final int heightDp;

    private BorderBean(int leftInsetDp, int heightDp) {
        this.leftInsetDp = leftInsetDp;
        this.heightDp = heightDp;
    }

    /** A thin line inside a group of rows. */
    public static BorderBean thinMiddle() {
        return new BorderBean(16, 1);
    }

    /** A full-width gap between groups. */
    public static BorderBean middle() {
        return new BorderBean(0, 10);
    }

    public int getLeftInsetDp() { return leftInsetDp; }
    public int getHeightDp() { return heightDp; }
}
