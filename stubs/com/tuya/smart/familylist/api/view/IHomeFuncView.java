// Stand-in for the vendor's IHomeFuncView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familylist.api.view;

public interface IHomeFuncView {
    void showDialog();
    void updateList(Object a0);
}
