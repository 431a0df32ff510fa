// Stand-in for the vendor pairing bundle's LinkModeStepBean (not served by any registry): one step of a device's reset guide (its fields are read by the guide screens, not in this build).
package com.tuya.smart.activator.guide.api.bean;

import java.io.Serializable;

public class LinkModeStepBean implements Serializable {
}
