// Stand-in for the vendor's CompleteFamilyEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.event;

public class CompleteFamilyEventModel {

}
