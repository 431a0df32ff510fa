// Stand-in for the vendor stencil's ISuccessCallback (not served by any registry): a change succeeded, with its new value.
package com.tuyasmart.stencil.global.model;

public interface ISuccessCallback {
    void onSuccess(String value);
}
