// Stand-in for the vendor's CompleteFamilyEventModel (not served by any registry): posted when a home's details were completed.
package com.tuya.smart.family.event;

public class CompleteFamilyEventModel {
}
