// Stand-in for the vendor sweeper plug-in's RoomPropertyPanelBean (not served by any registry): one property of a room
// (its type, e.g. "uri" for an icon, and value).
package com.tuya.reactnativesweeper.bean;

public class RoomPropertyPanelBean {

    public static class RoomPropertyBean {
        private String propertyType;
        private String value;

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
