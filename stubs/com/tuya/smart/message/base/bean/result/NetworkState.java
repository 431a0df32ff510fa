// Stand-in for the vendor's NetworkState (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean.result;

public class NetworkState {
    public static Object LOADING;
    public static Object SUCCESS;
    public static void falied(String a0, String a1) {}
}
