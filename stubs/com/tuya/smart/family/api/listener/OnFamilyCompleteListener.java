// Stand-in for the vendor's OnFamilyCompleteListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.api.listener;

import java.util.List;

public interface OnFamilyCompleteListener {
    void onFamilyUpdated(long a0, String a1, double a2, double a3, String a4, List a5);
}
