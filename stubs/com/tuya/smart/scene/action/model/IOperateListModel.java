// Stand-in for the vendor scene bundle's IOperateListModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.action.model;

public interface IOperateListModel {
}
