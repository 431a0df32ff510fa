// Stand-in for the vendor's FamilyJoinEventModel (not served by any registry): posted when the user joined a home.
package com.tuya.smart.family.event;

public class FamilyJoinEventModel {
}
