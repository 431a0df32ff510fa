// Stand-in for the vendor's UIUpdateEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event.type;

public class UIUpdateEventModel {
    public Object getTpye() { return null; }
}
