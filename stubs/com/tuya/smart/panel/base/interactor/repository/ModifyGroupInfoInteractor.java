// Stand-in for the vendor panel's ModifyGroupInfoInteractor (not served by any registry): changes of a group's picture.
package com.tuya.smart.panel.base.interactor.repository;

import java.io.File;

public interface ModifyGroupInfoInteractor {
    interface ModifyGroupImgCallback {
        void onModifyGroupImgSuccess(String path);

        void onModifyGroupImgFailure();
    }

    void modifyGroupImg(long groupId, File file, ModifyGroupImgCallback callback);
}
