// Stand-in for the vendor's LoadingButton (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.loadingButton;

public class LoadingButton {
    private boolean loading;
    public boolean getLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }
}
