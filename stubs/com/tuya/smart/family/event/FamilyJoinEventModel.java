// Stand-in for the vendor's FamilyJoinEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.event;

public class FamilyJoinEventModel {
    public FamilyJoinEventModel() {
    }
}
