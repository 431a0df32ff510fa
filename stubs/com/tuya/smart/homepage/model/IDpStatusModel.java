// Stand-in for the vendor's IDpStatusModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model;

public interface IDpStatusModel {
    int requestDpGroupOperate(String a0, String a1);
}
