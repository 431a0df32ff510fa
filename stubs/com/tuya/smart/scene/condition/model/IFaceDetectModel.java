// Stand-in for the vendor scene bundle's IFaceDetectModel (not served by any registry): the model interface its presenters call.
package com.tuya.smart.scene.condition.model;


public interface IFaceDetectModel {
    void getFaceList();
}
