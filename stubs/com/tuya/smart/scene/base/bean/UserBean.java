// Stand-in for the vendor scene bundle's UserBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class UserBean {
}
