// Stand-in for the vendor's IAddFamilyModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import java.util.List;

public interface IAddFamilyModel {
    void createFamily(String a0, double a1, double a2, String a3, List a4);
    void getRoomList();
    void updateFamily(long a0, String a1, double a2, double a3, String a4, List a5, boolean a6);
}
