// Stand-in for the vendor's BaseShortcutDataParser (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.shortcut;

public class BaseShortcutDataParser {
    public String getData() { return null; }
    public String getId() { return null; }
}
