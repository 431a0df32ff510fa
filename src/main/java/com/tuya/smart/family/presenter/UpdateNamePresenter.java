/*
 * Handles name edits for rooms and families: saves, renames and room-name lookups go to the
 * update-name model, and its results return as numbered messages that handleMessage turns into
 * view callbacks. Codes 4, 5 and 7 all end in the same updateFail call. Two actions never touch
 * the model: addOtherRoom and sendShowKeybord only post their own codes, 8 and 22, so the view
 * reacts when the handler processes the message rather than inline.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IUpdateNameModel;
import com.tuya.smart.family.model.impl.UpdateNameModel;
import com.tuya.smart.family.view.IUpdateNameView;

import java.util.List;

public class UpdateNamePresenter extends BasePresenter {

    private IUpdateNameView mView;
    private IUpdateNameModel mModel;


    /**
     * Posted locally by addOtherRoom; its value differs from every other case in handleMessage.
     */
    private static final int WHAT_SAVE_OTHER_SUC = 8;
    private static final int WHAT_SHOW_KEYBORD = 22;

    public UpdateNamePresenter(Context context, IUpdateNameView view) {
        mView = view;
        // Only the model keeps the context; the presenter stores none of its own.
        mModel = new UpdateNameModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 carries the saved TRoomBean, and code 2 the list of existing room names.
            case 1: {
                Result result = (Result) msg.obj;
                TRoomBean roomBean = (TRoomBean) result.getObj();
                mView.saveSuc(roomBean);
                break;
            }
            case 2: {
                Result result = (Result) msg.obj;
                List<String> roomNames = (List<String>) result.obj;
                mView.updateRoomNames(roomNames);
                break;
            }
            case 3: {
                mView.updateSuc();
                break;
            }
            case 6: {
                mView.updateRoomSuc();
                break;
            }
            case 4:
            case 5:
            case 7: {
                // The error code is passed before the message text, matching the view's updateFail
                // signature.
                Result result = (Result) msg.obj;
                mView.updateFail(result.errorCode, result.error);
            }
            break;


            case WHAT_SHOW_KEYBORD: {
                mView.showKeyBord();
            }
            break;
            case WHAT_SAVE_OTHER_SUC: {
                mView.saveOtherSuc();
            }
            break;
        }
        return super.handleMessage(msg);
    }

    public void save(long homeId, String name) {
        mModel.save(homeId, name);
    }

    public void getRoomNames() {
        mModel.getRoomNames();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is cleared after the base cleanup, so save, rename and lookup calls must not
        // follow onDestroy.
        mModel = null;
    }

    public void updateName(FamilyBean familyBean) {
        mModel.updateName(familyBean);
    }

    public void addOtherRoom(String name) {
        // Posting instead of calling the view directly defers saveOtherSuc until the handler
        // processes the message.
        mHandler.sendEmptyMessage(WHAT_SAVE_OTHER_SUC);
    }

    public void updateRoomName(long roomId, String name) {
        mModel.updateRoomName(roomId, name);
    }


    public void sendShowKeybord() {
        // Sent through the handler so showKeyBord runs after the work already queued on that
        // thread.
        mHandler.sendEmptyMessage(WHAT_SHOW_KEYBORD);
    }
}
