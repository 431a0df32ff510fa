// Stand-in for the vendor's ClientBusiness (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.business;

public class ClientBusiness {
    public ClientBusiness() {
    }
    public Object getStorageUploadSign(String a0, String a1, String a2, String a3, ResultListener a4) { return null; }
    public void onDestroy() {}
}
