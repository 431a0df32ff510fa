// Stand-in for the vendor's JoinFamlyRepository (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.repository;

import android.content.Context;
import com.tuya.smart.family.vmlib.SingleLiveEvent;

public class JoinFamlyRepository {
    public JoinFamlyRepository() {
    }
    public void addFamilyByCode(Context a0, String a1, SingleLiveEvent a2) {}
}
