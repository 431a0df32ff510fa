// Stand-in for the vendor SDK's ITuyaGwSearcher (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwSearcher {
    void registerGwSearchListener(IGwSearchListener listener);

    void unRegisterGwSearchListener();
}
