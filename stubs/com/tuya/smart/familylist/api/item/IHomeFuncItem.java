// Stand-in for the vendor's IHomeFuncItem (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familylist.api.item;

public interface IHomeFuncItem {
    boolean equals(IHomeFuncItem a0);
}
