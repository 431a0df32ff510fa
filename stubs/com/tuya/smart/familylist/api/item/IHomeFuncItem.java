// Stand-in for the vendor's IHomeFuncItem (not served by any registry): an entry of the home picker.
package com.tuya.smart.familylist.api.item;

public interface IHomeFuncItem {
}
