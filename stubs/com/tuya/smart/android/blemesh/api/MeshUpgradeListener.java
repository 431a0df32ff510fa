// Stand-in for the vendor SDK's MeshUpgradeListener (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

public interface MeshUpgradeListener {
    void onUpgrade(int percent);

    void onSendSuccess();

    void onUpgradeSuccess();

    void onFail(String code, String error);
}
