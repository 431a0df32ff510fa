// Stand-in for the vendor's MessageContainerBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.bean;

public class MessageContainerBean {
    public MessageContainerBean(Object a0, int a1, boolean a2, Object a3, String a4, int a5) {
    }
}
