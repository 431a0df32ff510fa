// Stand-in for the vendor's INoFamilyModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import java.util.List;

public interface INoFamilyModel {
    void createFamily(String a0, double a1, double a2, String a3, List a4);
    void getWaitingFamily();
}
