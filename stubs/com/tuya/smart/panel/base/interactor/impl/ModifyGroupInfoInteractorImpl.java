// Stand-in for the vendor panel's ModifyGroupInfoInteractorImpl (not served by any registry): a group's picture through its repository.
package com.tuya.smart.panel.base.interactor.impl;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.data.GroupInfoRepositoryImpl;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

public class ModifyGroupInfoInteractorImpl implements ModifyGroupInfoInteractor {
    private final GroupInfoRepositoryImpl repository;

    public ModifyGroupInfoInteractorImpl(GroupInfoRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void modifyGroupImg(long groupId, File file, ModifyGroupImgCallback callback) {
        repository.uploadIcon(groupId, file, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String path, String api) {
                callback.onModifyGroupImgFailure();
            }

            @Override
            public void onSuccess(BusinessResponse response, String path, String api) {
                callback.onModifyGroupImgSuccess(path);
            }
        });
    }
}
