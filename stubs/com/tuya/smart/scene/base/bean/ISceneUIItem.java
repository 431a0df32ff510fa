// Stand-in for the vendor scene bundle's ISceneUIItem (not served by any registry): marks an item of the scene list.
package com.tuya.smart.scene.base.bean;

public interface ISceneUIItem {
}
