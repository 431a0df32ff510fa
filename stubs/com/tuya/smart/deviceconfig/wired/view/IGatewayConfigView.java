// Stand-in for the vendor pairing bundle's IGatewayConfigView (not served by any registry): the gateway list screen.
package com.tuya.smart.deviceconfig.wired.view;

public interface IGatewayConfigView {
}
