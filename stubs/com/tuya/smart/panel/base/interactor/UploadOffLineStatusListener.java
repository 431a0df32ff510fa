// Stand-in for the vendor panel's UploadOffLineStatusListener (not served by any registry).
package com.tuya.smart.panel.base.interactor;

import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

public interface UploadOffLineStatusListener {
    void onUploadOffLineWarnStatusSuccess(UpdateOffLineBean bean);

    void onUploadOffLineWarnStatusFailure(Boolean status);
}
