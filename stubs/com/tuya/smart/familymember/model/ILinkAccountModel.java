// Stand-in for the vendor's ILinkAccountModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import java.util.List;

public interface ILinkAccountModel {
    void linkAccount(long a0, long a1, String a2, String a3, int a4, List a5, List a6);
    void queryEditorInfo(long a0);
    void requestFamilyName(long a0);
}
