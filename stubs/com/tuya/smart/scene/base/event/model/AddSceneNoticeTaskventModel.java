// Stand-in for the vendor scene bundle's AddSceneNoticeTaskventModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

public class AddSceneNoticeTaskventModel {
}
