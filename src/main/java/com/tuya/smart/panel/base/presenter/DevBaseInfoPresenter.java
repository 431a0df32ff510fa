/*
 * Drives the base-info screen of a device or a group: it builds menu rows from DevBaseInfoModel,
 * handles row taps for renaming, changing the room and changing the icon, and uploads a new
 * picture. The constructor reads the group flag from the Intent, which decides whether the group
 * interactor or the device interactor is created and which branch every later call takes. A
 * picture reaches saveDevBitmapByBitmap or saveGroupBitmap by one of three paths: camera, then
 * rotation fix, then crop; local pick through the crop screen; or a cloud icon URL fetched with
 * Fresco. Results arrive through onActivityResult, onRequestPermissionsResult and handleMessage,
 * which the host Activity must forward, and mContext must be that Activity. The shared state
 * (mPanelName, the icon flags, the room fields and the icon list) is updated by these async
 * callbacks.
 */
package com.tuya.smart.panel.base.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.activity.IconChooseActivity;
import com.tuya.smart.panel.base.bean.ProductImageBean;
import com.tuya.smart.panel.base.data.DeviceInfoRepositoryImpl;
import com.tuya.smart.panel.base.data.GroupInfoRepositoryImpl;
import com.tuya.smart.panel.base.interactor.ModifyDevInfoInteractor;
import com.tuya.smart.panel.base.interactor.impl.ModifyDevInfoInteractorImpl;
import com.tuya.smart.panel.base.interactor.impl.ModifyGroupInfoInteractorImpl;
import com.tuya.smart.panel.base.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.base.model.DevBaseInfoModel;
import com.tuya.smart.panel.base.utils.PanelLogRecorder;
import com.tuya.smart.panel.base.utils.PhotoBitmapUtils;
import com.tuya.smart.panel.base.view.IDevBaseInfoView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.global.model.ISuccessCallback;
import com.tuyasmart.stencil.provider.TuyaGWDetailContentProvider;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;
import com.tuyasmart.stencil.utils.ImageUtil;
import com.tuyasmart.stencil.utils.MessageUtil;
import com.tuyasmart.stencil.utils.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoPresenter extends BasePresenter {
    /**
     * Both codes are posted to mHandler and handled in handleMessage: a toast whose string
     * resource travels in arg1, and a finished rename whose new name travels in a Result.
     */
    protected static final int MSG_TOASTE = 1011;
    protected static final int MSG_TITLE_CHANGE_SUCC = 1012;

    private static final String TAG = "DEVBASEINFOPRESENTER";

    /**
     * Request codes for CheckPermissionUtils.checkSinglePermission in onActivityResult and
     * cropImage.
     */
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int WRITE_EXTERNAL_CODE = 4;

    /**
     * Request codes for startActivityForResult. The crop screen also returns with
     * CHOOSE_FROM_LOCAL, so a camera shot and a local pick both end in the same save branch.
     */
    public static final int CHOOSE_FROM_CAMERA = 1;
    public static final int CHOOSE_FROM_LOCAL = 2;

    //相机权限请求码
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    //相册权限请求码
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;

    /**
     * CHOOSE_FROM_CLOUD is the request code for IconChooseActivity, and onActivityResult accepts
     * its result only when the result code equals READ_FROM_CLOUD.
     */
    public static final int CHOOSE_FROM_CLOUD = 7;

    public static final String EXTRA_PANEL_NAME = "extra_panel_name";
    public static final int READ_FROM_CLOUD = 8;
    private static final int SQUARE = 200;
    /**
     * API level 24 is Android 7.0, from which the camera output is shared through a FileProvider
     * content URI.
     */
    private static final int NOUGAT_VERSION = 24;

    /**
     * Created only by updateDataTool. The non-mesh branch of renameTitle(String) calls it, so
     * updateDataTool must run before a device rename.
     */
    protected ITuyaDevice mDevice;
    /**
     * A value of -1 means no room. getRoomBaseInfo refreshes it, and it is passed to
     * ConfigPositionActivity as the current room.
     */
    protected long currentRoomId = -1L;

    private PanelMorePresenter.DevInfoChangeListener mDevInfoChangeListener;
    /**
     * Icon list taken from a what-2 message in handleMessage and passed on to IconChooseActivity.
     */
    private ArrayList<ProductImageBean> productImageBeans;

    /**
     * Appended to getPicPath to form the file the camera writes into and the file later read back
     * for cropping.
     */
    private String tempFileName = "img";
    protected Context mContext;

    private IDevBaseInfoView mIDevInfoView;
    private DevBaseInfoModel mModel;
    /**
     * Defaults to -1 when the extra is missing, and getRoomBean then falls back to the device
     * lookup.
     */
    protected long mGroupId;
    private boolean mIsGroup;
    protected String mPanelName;
    /**
     * Starts true. The server query in isDefaultIcon() sets it, resetIcon sets it true and a
     * successful upload sets it false. When it is false, setDevImage adds the reset option.
     */
    private boolean isDefaultIcon = true;
    protected boolean isAdmin;
    private String currentRoomName = "";
    /**
     * When true, setDevImage puts the icon-list option at position 1, which shifts the local and
     * reset options by one.
     */
    private boolean insertDefaultIcon = false;

    /**
     * The constructor sets only one of these two, depending on mIsGroup, so device-only paths such
     * as resetIcon need device mode.
     */
    private ModifyDevInfoInteractor mModifyDevInfoInteractor;
    private ModifyGroupInfoInteractor mModifyGroupInfoInteractor;
    protected String mDevId;

    /**
     * Target size in kilobytes for compressImageOnByteArray, which divides the byte count by 1024.
     * The group path passes the same value to ImageUtil.
     */
    private static final int IMAGE_SIZE = 200;

    /**
     * Delegates to the model. The constructor caches the value once in isAdmin, and the gating
     * checks read only that cached copy.
     */
    public boolean getIsAdmin() {
        return mModel.getIsAdmin();
    }

    /**
     * Asks the server whether the device still has its default icon. Until the callback arrives,
     * the field keeps its value, true at first. On error it falls back to true, which hides the
     * reset option.
     */
    public void isDefaultIcon() {
        mModifyDevInfoInteractor.isDefaultIcon(mDevId, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                L.d(TAG, "default icon:" + result);
                isDefaultIcon = result;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "error:" + errorMessage);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                isDefaultIcon = true;
            }
        });
    }

    public DevBaseInfoModel getModel() {
        return mModel;
    }


    /**
     * The order of assignments matters. mModel must exist before getIsAdmin reads it, mDevId must
     * be set before isDefaultIcon() uses it, and getRoomBean needs mIsGroup, mGroupId and mDevId.
     * Only the room name is filled here; currentRoomId stays -1 until updateData.
     */
    public DevBaseInfoPresenter(Context context, Intent intent, IDevBaseInfoView infoView) {
        mContext = context;
        mIDevInfoView = infoView;
        mIsGroup = intent.getBooleanExtra(PanelMorePresenter.EXTRA_IS_GROUP, false);

        // The model gets the BasePresenter handler, so its results come back as messages to
        // handleMessage.
        mModel = new DevBaseInfoModel(context, mHandler);
        mGroupId = intent.getLongExtra(PanelMorePresenter.EXTRA_PANEL_GROUP_ID, -1);
        mPanelName = intent.getStringExtra(EXTRA_PANEL_NAME);
        isAdmin = getIsAdmin();
        mDevId = intent.getStringExtra("intent_devid");

        if (mIsGroup) {
            GroupInfoRepositoryImpl groupInfoRepository = new GroupInfoRepositoryImpl(context);
            mModifyGroupInfoInteractor = new ModifyGroupInfoInteractorImpl(groupInfoRepository);
        } else {
            DeviceInfoRepositoryImpl deviceInfoRepository = new DeviceInfoRepositoryImpl(context);
            mModifyDevInfoInteractor = new ModifyDevInfoInteractorImpl(deviceInfoRepository);
            isDefaultIcon();
        }
        RoomBean bean = getRoomBean();
        if (bean != null) {
            currentRoomName = bean.getName();
        }

    }


    /**
     * The device branch reads the id again from the Activity's Intent rather than from mDevId. An
     * empty id leaves the view untouched.
     */
    public void getBaseInfo() {
        if (mIsGroup) {
            List<MenuBean> groupBaseInfoBeans = getModel().getGroupBaseInfo(mGroupId);
            mIDevInfoView.updateData(groupBaseInfoBeans);
        } else {
            Activity activity = (Activity) mContext;
            String uuid = activity.getIntent().getStringExtra("intent_devid");
            if (!TextUtils.isEmpty(uuid)) {
                ArrayList<MenuBean> devBaseInfoData = getModel().getDevBaseInfo(uuid);
                mIDevInfoView.updateData(devBaseInfoData);
            }
        }
    }

    /**
     * Groups have no ITuyaDevice. runOnUiThread runs the creation at once when called on the UI
     * thread; otherwise it queues the creation, and mDevice may still be null when this method
     * returns.
     */
    public void updateDataTool() {
        if (mIsGroup) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDevice = TuyaHomeSdk.newDeviceInstance(getDevId());
            }
        });
    }

    public String getDevId() {
        return mDevId;
    }

    public void setDevInfoChangeListener(PanelMorePresenter.DevInfoChangeListener devInfoChangeListener) {
        mDevInfoChangeListener = devInfoChangeListener;
    }

    /**
     * A two-entry dialog: choice 0 opens the camera, anything else the local picker. Group mode
     * never offers the icon list or a reset.
     */
    private void setGroupImage() {
        if (!isAdmin) {
            return;
        }
        PanelLogRecorder.getInstance().handleLog(8, null);
        FamilyDialogUtils.showBottomChooseDialog(mContext, new String[]{mContext.getString(R.string.my_profile_choose_pic_from_camera),
                mContext.getString(R.string.my_profile_choose_pic_from_local)}, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int select) {
                if (select == 0) {
                    chooseFromCamera();
                } else {
                    chooseFromLocal();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * With a cached DeviceBean, the dialog is not opened here: the model loads the product's icon
     * list, and handleMessage cases 1 and 2 open it. Without a bean, the dialog opens at once with
     * the current insertDefaultIcon.
     */
    private void checkDevSupportDefaultIconChoose() {
        if (!isAdmin) {
            return;
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(getDevId());
        if (null != deviceBean) {
            String productId = deviceBean.getProductId();
            mModel.getIconListData(productId);
        } else {
            setDevImage();
        }
    }

    /**
     * Builds the entries in order: camera, then the icon list if insertDefaultIcon, then local,
     * then reset if the icon is not the default.
     */
    private void setDevImage() {
        if (!isAdmin) {
            return;
        }
        PanelLogRecorder.getInstance().handleLog(8, null);
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.my_profile_choose_pic_from_camera));
        if (insertDefaultIcon) {
            list.add(mContext.getString(R.string.ty_device_select_icon));
        }
        list.add(mContext.getString(R.string.my_profile_choose_pic_from_local));
        if (!isDefaultIcon) {
            list.add(mContext.getString(R.string.panel_reset_default_icon));
        }
        String[] arrays = new String[list.size()];
        String[] stringArray = list.toArray(arrays);
        FamilyDialogUtils.showBottomChooseDialog(mContext, stringArray, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int select) {
                // Maps the tapped position back to an action. With both optional entries the list
                // is [camera, icons, local, reset] and index is 1, so 0, 1, 2 and 3 map to camera,
                // icon list, local and reset. Without the icon entry the list is [camera, local,
                // reset] and index is 0. Position 0 is caught by the camera test first, 1 equals
                // index+1 for local, and 2 falls to reset.
                int index = 0;
                if (insertDefaultIcon) {
                    index = 1;
                }
                if (select == 0) {
                    chooseFromCamera();
                } else if (select == index) {
                    chooseFromIconList();
                } else if (select == index + 1) {
                    chooseFromLocal();
                } else {
                    resetIcon();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Needs the device interactor, so it works only in device mode. On success the view shows the
     * returned image and isDefaultIcon becomes true, which drops the reset option next time.
     */
    public void resetIcon() {
        ProgressUtils.showLoadingViewFullPage(mContext);
        mModifyDevInfoInteractor.resetDefaultIcon(mDevId, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProgressUtils.hideLoadingViewFullPage();
                mIDevInfoView.updateDeviceImg(getDevId(), result);
                isDefaultIcon = true;

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtils.hideLoadingViewFullPage();
                L.d(TAG, "error:" + errorMessage);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
            }
        });
    }

    /**
     * Device rename dialog prefilled with mPanelName. Only a null or empty string is rejected; a
     * name made only of spaces passes through to renameTitle.
     */
    protected void showRenameDialog() {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext,
                mContext.getString(R.string.rename), "", "", mPanelName,
                mContext.getString(R.string.save), mContext.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        if (name == null || name.length() == 0) {
                            // The toast is posted to mHandler, and handleMessage shows the string
                            // resource carried in the message.
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, R.string.device_name_is_null));
                            return false;
                        } else {
                            PanelLogRecorder.getInstance().handleLog(6, null);
                            renameTitle(name);
                            return true;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Non-virtual Sig Mesh devices are renamed through the mesh instance keyed by their mesh id;
     * every other device goes through mDevice. On success, mPanelName changes at once, and
     * MSG_TITLE_CHANGE_SUCC then drives updateData to notify the listener and the view.
     */
    protected void renameTitle(final String titleName) {
        // 设置设备别名
        IResultCallback resultCallback = new IResultCallback() {

            @Override
            public void onError(String code, String error) {

                NetworkErrorHandler.showErrorTip(mContext, code, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                mPanelName = titleName;
                DeviceServiceManager.onDeviceNameChanged(getDevId(), titleName);

                Result result = new Result(titleName);
                // handleMessage casts getObj() of this Result to String to read the new name back.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
            }
        };

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(getDevId());
        if (null != deviceBean && deviceBean.isSigMesh() && !deviceBean.isVirtual()) {
            TuyaHomeSdk.newSigMeshDeviceInstance(deviceBean.getMeshId())
                    .renameMeshSubDev(deviceBean.getDevId(), titleName, resultCallback);
        } else {
            mDevice.renameDevice(titleName, resultCallback);
        }
    }

    /**
     * The three image ids route by mode, and their admin check happens inside setGroupImage or
     * checkDevSupportDefaultIconChoose. Rename and position rows return early here for non-admins.
     */
    public void onItemClick(int id) {
        if (id == R.id.action_show_group_img || id == R.id.sd_panel_base_info_dev_img || id == R.id.action_show_dev_img) {
            if (mIsGroup) {
                setGroupImage();
            } else {
                checkDevSupportDefaultIconChoose();
            }
        } else if (id == R.id.action_group_rename) {
            if (!isAdmin) {
                return;
            }
            // The group rename is started with no callback, so only the handler message updates
            // the screen.
            showRenameDialog(null);
        } else if (id == R.id.action_rename) {
            if (!isAdmin) {
                return;
            }
            showRenameDialog();
        } else if (id == R.id.action_group_position) {
            if (!isAdmin) {
                return;
            }
            gotoConfigGroupPosition();
        } else if (id == R.id.action_dev_position) {
            if (!isAdmin) {
                return;
            }
            PanelLogRecorder.getInstance().handleLog(5, null);
            gotoConfigDevicePosition();
        }
    }

    /**
     * Request code 1005. onActivityResult refreshes the room through updateData when the position
     * screen returns RESULT_OK.
     */
    protected void gotoConfigDevicePosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_deviceid", getDevId());
        intent.putExtra("intent_action_roomid", currentRoomId);
        ((Activity) mContext).startActivityForResult(intent, 1005);

    }

    /**
     * Request code 1006, handled by the same onActivityResult branch as 1005.
     */
    protected void gotoConfigGroupPosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        intent.putExtra("intent_action_groupid", mGroupId);
        intent.putExtra("intent_action_roomid", currentRoomId);
        ((Activity) mContext).startActivityForResult(intent, 1006);

    }

    /**
     * Group rename dialog. The name is trimmed only for the emptiness check, so a name of spaces
     * is rejected while the untrimmed text is sent.
     */
    protected void showRenameDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext, mContext.getString(R.string.rename), "", "", mPanelName, mContext.getString(R.string.save),
                mContext.getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        if (name.trim().isEmpty()) {
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, com.tuyasmart.stencil.R.string.device_name_is_null));
                            return false;
                        } else {
                            renameTitle(name, callback);
                            return true;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * On success, the optional callback, a group-name event and DeviceServiceManager are notified
     * before the toast. Unlike the device variant, mPanelName changes only when handleMessage
     * processes MSG_TITLE_CHANGE_SUCC.
     */
    protected void renameTitle(final String titleName, final ISuccessCallback callback) {
        // 设置群组名称
        TuyaHomeSdk.newGroupInstance(mGroupId).renameGroup(titleName, new IResultCallback() {

            @Override
            public void onError(String code, String error) {

                NetworkErrorHandler.showErrorTip(mContext, code, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(titleName);
                }
                EventSender.groupNameEdit();
                DeviceServiceManager.onGroupNameChanged(mGroupId, titleName);

                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                Result result = new Result();
                result.obj = titleName;
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
            }

        });
    }

    /**
     * 调用裁剪功能
     */
    private void cropImage(File file) {
        // Nothing is launched when the write-storage check fails. A null file starts the crop
        // screen without a data URI, as the local-pick path does. The return-data and 200 by 200
        // extras ask for the cropped bitmap in the result's data extra, which saveDevBitmap and
        // saveGroupBitmap read.
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) mContext);
        if (checkPermissionUtils.checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_CODE)) {
            Intent intent = new Intent("com.tuyasmart.action.CROP");
            if (file != null) {
                Uri imageUri = Uri.fromFile(file);
                intent.setData(imageUri);
            }
            intent.putExtra("return-data", true);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.setClass(mContext, CropActivity.class);
            ((Activity) mContext).startActivityForResult(intent, CHOOSE_FROM_LOCAL);
        }
    }

    private String getPicFilename() {
        // For example, with the default name this gives the head-picture cache folder followed by
        // "img".
        return getPicPath() + tempFileName;
    }

    @NonNull
    private String getPicPath() {
        // openCamera and the camera branch of onActivityResult both resolve the file through this
        // method, so both always agree on the folder for the running API level.
        String headPicPath;
        if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            //兼容7.0拍照
            headPicPath =
                    StorageUtil.getTuyaDeletableCacheDirectory()
                            + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH
                            + File.separator;
        } else {
            headPicPath =
                    StorageUtil.getExternalCacheDirectory(mContext, "")
                            + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH
                            + File.separator;
        }
        return headPicPath;
    }

    @NonNull
    private String getHeadPicPath() {
        // Unlike getPicPath, this always uses the deletable cache directory, whatever the API
        // level.
        String headPicPath = StorageUtil.getTuyaDeletableCacheDirectory()
                + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
        return headPicPath;
    }

    @NonNull
    private String getHeadPicTempFilename() {
        // One temp file per device id, overwritten by each upload. If mDevId is null, as it can be
        // in group mode, Java string concatenation produces a name ending in "tempnull".
        String tempFilename = getHeadPicPath() + "temp" + getDevId();
        return tempFilename;
    }

    public void saveGroupBitmap(Intent data) {
        Bitmap btPhoto = null;

        try {
            // Any exception, such as null extras or a non-Bitmap value, is caught and leaves
            // btPhoto null, which ends in the failure toast.
            Bundle extras = data.getExtras();
            btPhoto = (Bitmap) extras.get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (btPhoto != null) {
            // Compresses with ImageUtil, writes the temp file and uploads it. A failed write or a
            // failed upload shows the same image-load toast.
            byte[] datatemp = ImageUtil.compressImageOnByteArray(btPhoto,
                    IMAGE_SIZE);
            boolean savePhotoFile = FileUtil.byteToFile(datatemp,
                    getHeadPicTempFilename());
            if (savePhotoFile) {
                ProgressUtils.showLoadingViewFullPage(mContext);
                mModifyGroupInfoInteractor.modifyGroupImg(mGroupId,
                        new File(getHeadPicTempFilename()),
                        new ModifyGroupInfoInteractor.ModifyGroupImgCallback() {
                            @Override
                            public void onModifyGroupImgSuccess(String path) {
                                ProgressUtils.hideLoadingViewFullPage();
                                // The view is updated using getDevId() as the key, even in group
                                // mode.
                                mIDevInfoView.updateDeviceImg(getDevId(), path);
                            }

                            @Override
                            public void onModifyGroupImgFailure() {
                                ToastUtil.shortToast(mContext,
                                        R.string.image_load_failure);
                                ProgressUtils.hideLoadingViewFullPage();
                            }
                        });
            } else {
                ToastUtil.shortToast(mContext, R.string.image_load_failure);
            }
        } else {
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
        }
    }

    public void saveDevBitmap(Intent data) {
        Bitmap btPhoto = null;

        try {
            // Same extraction as saveGroupBitmap; a missing bitmap stays null and
            // saveDevBitmapByBitmap then shows the failure toast.
            Bundle extras = data.getExtras();
            btPhoto = (Bitmap) extras.get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDevBitmapByBitmap(btPhoto);
    }

    private byte[] compressImageOnByteArray(Bitmap bitmap, int reqSize) {
        // Encodes once at quality 100, then re-encodes while the size in whole kilobytes exceeds
        // reqSize, lowering the quality by 10 each time. That makes at most 11 encodings, after
        // which the last result is returned even if it is still too large. Integer division counts
        // 205823 bytes as 200 KB, which passes a limit of 200, while 205824 bytes counts as 201
        // and loops again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while ((baos.toByteArray().length / 1024) > reqSize && options > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    public void saveDevBitmapByBitmap(Bitmap bitmap) {
        // Shared end point for the crop result and the cloud-icon fetch. A successful upload sets
        // isDefaultIcon to false, so the reset option appears in the next dialog.
        if (bitmap != null) {
            byte[] datatemp = compressImageOnByteArray(bitmap, IMAGE_SIZE);
            boolean savePhotoFile = FileUtil.byteToFile(datatemp,
                    getHeadPicTempFilename());
            if (savePhotoFile) {
                ProgressUtils.showLoadingViewFullPage(mContext);
                mModifyDevInfoInteractor.modifyDeviceImg(getDevId(), mPanelName,
                        new File(getHeadPicTempFilename()),
                        new ModifyDevInfoInteractor.ModifyDeviceImgCallback() {
                            @Override
                            public void onModifyDeviceImgSuccess(String path) {
                                ProgressUtils.hideLoadingViewFullPage();
                                mIDevInfoView.updateDeviceImg(getDevId(), path);
                                isDefaultIcon = false;
                            }

                            @Override
                            public void onModifyDeviceImgFailure() {
                                ToastUtil.shortToast(mContext, R.string.image_load_failure);
                                ProgressUtils.hideLoadingViewFullPage();
                            }
                        });
            } else {
                ToastUtil.shortToast(mContext, R.string.image_load_failure);
            }
        } else {
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
        }
    }

    private void getRoomBaseInfo() {

        // Clears the name to "" and the id to -1 when no room is found, so a device removed from a
        // room shows no location.
        RoomBean bean = getRoomBean();
        if (bean != null) {
            currentRoomName = bean.getName();
            currentRoomId = bean.getRoomId();
        } else {
            currentRoomName = "";
            currentRoomId = -1;
        }
    }

    private RoomBean getRoomBean() {
        RoomBean bean;
        // The group lookup is used only for a real group id; in every other case, including a
        // group with id -1, the device lookup by mDevId is used.
        if (mIsGroup && mGroupId != -1) {
            bean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(mGroupId);
        } else {
            bean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(mDevId);
        }
        return bean;
    }

    public void updateData() {
        // The room is refreshed first, so the view receives the current room name. The listener
        // receives mPanelName, which may have just been renamed.
        getRoomBaseInfo();
        if (null != mDevInfoChangeListener) {
            mDevInfoChangeListener.onDevInfoChange(mPanelName);
        }
        if (null != mIDevInfoView) {
            mIDevInfoView.updateDeviceLocation(currentRoomName);
        }
    }

    /**
     * 从摄像头和相册中获取图片数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the RESULT_OK switch, because the icon chooser returns READ_FROM_CLOUD
        // rather than -1. An empty url ends the flow silently.
        if (requestCode == CHOOSE_FROM_CLOUD && resultCode == READ_FROM_CLOUD) {
            String url = data.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                getBitmapByUrl(url);
            }
            return;
        }

        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) mContext);
        // -1 is Activity.RESULT_OK; cancelled results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case CHOOSE_FROM_LOCAL:
                    // The read-storage check gates the save; when it fails, the cropped result is
                    // dropped.
                    if (checkPermissionUtils.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE)) {
                        if (mIsGroup) {
                            saveGroupBitmap(data);
                        } else {
                            saveDevBitmap(data);
                        }
                    }
                    break;
                case CHOOSE_FROM_CAMERA:
                    // The camera app wrote the shot to getPicFilename. The rotation is corrected
                    // before cropping, and the crop screen then returns with CHOOSE_FROM_LOCAL
                    // into the save branch.
                    String filename = getPicFilename();
                    String amendRotatePhotoPath = PhotoBitmapUtils.amendRotatePhoto(filename, Uri.fromFile(new File(filename)), mContext);
                    cropImage(new File(amendRotatePhotoPath));
                    break;
                // Returns from ConfigPositionActivity for a group or a device.
                case 1006:
                case 1005:
                    updateData();
                    break;
            }
        }
    }

    private void getBitmapByUrl(String url) {
        // Fresco fetches and decodes the chosen icon. CallerThreadExecutor runs the callbacks on
        // whichever thread delivers the result.
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, mContext);
        // The loading view is shown before subscribe; the result callback hides it, and
        // saveDevBitmapByBitmap shows it again for the upload.
        ProgressUtils.showLoadingViewFullPage(mContext);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                ProgressUtils.hideLoadingViewFullPage();
                // The bitmap is compressed and written inside this callback, while the data source
                // still holds it.
                saveDevBitmapByBitmap(bitmap);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // A failed fetch only hides the loading view, with no toast.
                ProgressUtils.hideLoadingViewFullPage();
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void onDestroy() {
        // Releases the device instance, if updateDataTool created one, and the model.
        super.onDestroy();
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public void chooseFromCamera() {
        // Both permission checks share request code 5. onRequestPermissionsResult re-enters this
        // method and repeats both checks in order, so the camera opens only once both return true.
        if (CheckPermissionUtils.requestPermission((Activity) mContext,
                Manifest.permission.CAMERA, READ_EXTERNAL_CODE_OPEN_CAMAER, mContext.getString(R.string.ty_set_photo))) {
            if ((CheckPermissionUtils.requestPermission((Activity) mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    READ_EXTERNAL_CODE_OPEN_CAMAER, mContext.getString(R.string.ty_set_read_external_permission)))) {
                openCamera();
            }
        }
    }


    public void chooseFromIconList() {
        // The chooser receives the icon list from the last what-2 message and reports back through
        // CHOOSE_FROM_CLOUD with a "url" extra.
        Intent intent = new Intent(mContext, IconChooseActivity.class);
        intent.putExtra("device_id_intent", getDevId());
        intent.putExtra("data_intent", productImageBeans);
        ((Activity) mContext).startActivityForResult(intent, CHOOSE_FROM_CLOUD);
    }

    private boolean mkHeadPicDirs() {
        // Returns true when the folder already exists or was created.
        File headPicDir = new File(getPicPath());
        if (!headPicDir.exists()) {
            return headPicDir.mkdirs();
        }
        return true;
    }

    private void openCamera() {
        Intent intentFromCapture = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the camera app reads the content URI through this grant.
        if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            intentFromCapture
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        File picFile = new File(getPicFilename());
        // An old file is deleted first, so the file read back in onActivityResult comes from this
        // capture.
        if (picFile.exists()) {
            FileUtil.deleteFileSafely(picFile);
        }
        mkHeadPicDirs();
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                getCaptureImageOutputUri(mContext, picFile));
        ((Activity) mContext).startActivityForResult(intentFromCapture,
                CHOOSE_FROM_CAMERA);
    }

    private Uri getCaptureImageOutputUri(Context context, File picFile) {
        Uri imageUri = Uri.fromFile(picFile);
        File externalDir = context.getExternalCacheDir();
        if (externalDir != null && (Build.VERSION.SDK_INT >= NOUGAT_VERSION)) {
            imageUri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext().getPackageName()
                            + ".fileprovider", picFile);
        }
        return imageUri;
    }

    public void chooseFromLocal() {
        // Request code 6 makes onRequestPermissionsResult call this method again. Passing null to
        // cropImage leaves picking the image to the crop screen.
        if (CheckPermissionUtils.requestPermission((Activity) mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_CROP_IMAGE, mContext.getString(R.string.ty_set_photoalbum))) {
            PanelLogRecorder.getInstance().handleLog(7, null);
            cropImage(null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // grantResults is not read. Each case re-runs its entry method, which checks the
        // permissions again. Codes 3 and 4 have no case here.
        switch (requestCode) {
            case READ_EXTERNAL_CODE_OPEN_CAMAER:
                chooseFromCamera();
                break;
            case READ_EXTERNAL_CODE_CROP_IMAGE:
                chooseFromLocal();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            case MSG_TITLE_CHANGE_SUCC:
                mPanelName = (String) ((Result) msg.obj).getObj();
                updateData();
                break;
            // No icon list: the list is cleared, and the dialog opens without the icon option.
            case 1:
                productImageBeans = null;
                insertDefaultIcon = false;
                setDevImage();
                break;
            // Result.obj carries the product's icon list, and the option is added only when the
            // list is non-empty. Every case, handled or not, still reaches super.handleMessage.
            case 2:
                ArrayList<ProductImageBean> list = (ArrayList) ((Result) msg.obj).obj;
                productImageBeans = list;
                if (null != list && list.size() > 0) {
                    insertDefaultIcon = true;
                } else {
                    insertDefaultIcon = false;
                }
                setDevImage();
                break;
        }
        return super.handleMessage(msg);
    }
}
