// Stand-in for the vendor's UIUpdateEventModel (not served by any registry): asks a page to refresh a part (10001: the room list).
package com.tuyasmart.stencil.event.type;

public class UIUpdateEventModel {
    private int tpye;

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }
}
