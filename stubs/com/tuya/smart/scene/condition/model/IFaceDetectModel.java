// Stand-in for the vendor scene bundle's IFaceDetectModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.condition.model;

public interface IFaceDetectModel {
}
