/*
 * Base activity for the role and permission sheet. showRightSettingDialog builds a bottom dialog
 * whose content is a RecyclerView of FamilyRightAdapter menu items, with a cancel and save footer.
 * Item clicks update currentSelectedRole or launch the room and scene pickers, and footer presses
 * forward the dialog and current role to overridable hooks. Picker results come back through
 * onGetRightsResult, which stores the chosen rooms or rule ids so a later picker launch starts
 * with them preselected. Subclasses supply the adapter type in the constructor and override the
 * empty hooks to act on selections.
 */
package com.tuya.smart.familymember.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.familymember.R;
import com.tuya.smart.familymember.adapter.FamilyRightAdapter;
import com.tuya.smart.familymember.view.IRightSettingView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.ContentCustomManager;
import com.tuya.smart.uispecs.component.dialog.CustomDialog;
import com.tuya.smart.uispecs.component.dialog.FamilyDialog;
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.dialog.TitleManager;
import com.tuya.smart.uispecs.component.util.Utils;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRightSettingActivity extends BaseActivity implements IRightSettingView {

    /**
     * Passed straight to FamilyRightAdapter each time the dialog is built; it is fixed per
     * subclass through the constructor.
     */
    private int adapterType;
    /**
     * Shared between the item click listener, which rewrites it, and the footer listener, which
     * reads it at press time.
     */
    private int currentSelectedRole;
    /**
     * Assigned when the dialog is shown and read by the footer callbacks and
     * cancelRightSettingDialog. It is null before the first showRightSettingDialog call.
     */
    private CustomDialog customDialog;

    /**
     * Request codes for the room and scene pickers; onGetRightsResult tells the two results apart
     * by these values.
     */
    public static final int REQ_GET_ROOMS = 2004;

    public static final int REQ_GET_SCENES = 2005;


    public BaseRightSettingActivity(int adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public void showRightSettingDialog(final Context context, final long gwId,
                                       final long memberId,
                                       final int showBackGroudnMode, final int selectedRole,
                                       boolean isFamilyAdmin,
                                       boolean isChangeRole) {

        // Seeded with the role passed in, so a save without any item click still reports that
        // role.
        this.currentSelectedRole = selectedRole;

        RecyclerView mineView = new RecyclerView(context);

        FamilyDialog.Builder builder = FamilyDialog.Builder.create()
                .hasSpace(false)
                .TitleBuild(new TitleManager(context, context.getString(R.string.family_role_setting), false))
                .ContentBuild(new ContentCustomManager(context, mineView));

        // Built before customDialog is assigned below. The listener reads the field only when a
        // button is pressed, and by then the field holds this dialog. A subclass that returns null
        // gets a dialog without a footer.
        IFooterManager footerManager = getFooterManager(context, context.getString(R.string.cancel),
                context.getString(R.string.save));
        if (footerManager != null) {
            builder.FooterBuild(footerManager);
        }
        // The sheet opens from the bottom with its height fixed at half the display height from
        // Utils; for example, a 1920 px display gives 960.
        customDialog = builder.isFromBottom(true)
                .CancelBuild(true).setFixedHeight(Utils.getScreenDispalyHeight(context) / 2).build().show(context);

        List<FamilyRightAdapter.MenuItem> menuItems = FamilyRightAdapter.MenuItem.get(context, isFamilyAdmin, showBackGroudnMode, selectedRole, isChangeRole);

        FamilyRightAdapter mFamilyRoleAdapter = new FamilyRightAdapter(context, adapterType, menuItems, new FamilyRightAdapter.OnItemClickListener() {
            /**
             * 点击事件
             * @param adapter
             * @param item 点击的menu item
             */
            @Override
            public void onItemClick(FamilyRightAdapter adapter, FamilyRightAdapter.MenuItem item) {
                // item types map to roles: 0 -> 1, 1 -> 0, 2 -> -1 (custom); 3 and 4 open pickers
                switch (item.type) {
                    case 0:
                        currentSelectedRole = 1;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog, currentSelectedRole);
                        break;
                    case 1:
                        currentSelectedRole = 0;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog, currentSelectedRole);
                        break;
                    case 2:
                        //自定义操作
                        currentSelectedRole = -1;
                        adapter.switchCustomOptions(true);
                        onRoleSelected(customDialog, currentSelectedRole);
                        break;
                    // Picker items do nothing when gwId is 0, so a dialog opened without a home id
                    // cannot launch either picker.
                    case 3:
                        if (gwId != 0) {
                            toSelectRooms(gwId, memberId);
                        }
                        break;
                    case 4:
                        if (gwId != 0) {
                            toSelectScenes(gwId, memberId);
                        }
                        break;
                }
            }


        });
        mineView.setLayoutManager(new LinearLayoutManager(context));
        mineView.setAdapter(mFamilyRoleAdapter);
    }

    protected void onRoomsSelected(List<RoomAuthBean> rooms) {

    }

    protected void onRulesSelected(List<String> rules) {

    }

    protected void onRoleSelected(CustomDialog customDialog, int currentSelectedRole) {

    }

    /**
     * Null until a picker returns RESULT_OK. After that they hold the last selection, which is
     * sent back to the picker as its preselection.
     */
    protected List<String> selectedRuleIds = null;
    protected List<RoomAuthBean> selectedRooms = null;
    protected int[] footImages = new int[]{R.drawable.family_arrow, R.drawable.family_add_icon};

    /**
     * Acts only on RESULT_OK for one of the two request codes; other codes and cancelled results
     * leave the stored selections untouched. A new result replaces the stored list, and the
     * matching hook is called with it.
     */
    protected void onGetRightsResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_GET_SCENES && RESULT_OK == resultCode) {
            selectedRuleIds = data.getStringArrayListExtra("extra_args_scene_auth_ids");
            onRulesSelected(selectedRuleIds);
        } else if (requestCode == REQ_GET_ROOMS && RESULT_OK == resultCode) {
            selectedRooms = data.getParcelableArrayListExtra("extra_args_auth_rooms");
            onRoomsSelected(selectedRooms);
        }

    }

    @Override
    public void getSceneAuthSuc(int requestCode) {

    }

    @Override
    public void getSceneAuthFail(String code, String error) {

    }

    @Override
    public void getRoomAuthSuc(int requestCode) {

    }


    @Override
    public void getRoomAuthFail(String code, String error) {
    }

    @Override
    public void toSelectRooms(long gwId, long memberId) {
        Intent intent = new Intent(this, RoomPickActivity.class);
        // gwId is sent under the home id extra key.
        intent.putExtra("extra_args_home_id", gwId);
        intent.putExtra("extra_args_member_id", memberId);
        if (null != selectedRooms) {
            // Stored rooms are reduced to their room ids for the preselection extra; for example,
            // rooms 7 and 9 become long[]{7, 9}.
            long[] array = new long[selectedRooms.size()];
            for (int i = 0, size = selectedRooms.size(); i < size; i++) {
                array[i] = selectedRooms.get(i).getRoomId();
            }
            intent.putExtra("extra_args_selections", array);
        }
        ActivityUtils.startActivityForResult(this, intent, REQ_GET_ROOMS, 3, false);
    }

    @Override
    public void toSelectScenes(long gwId, long memberId) {
        Intent intent = new Intent(this, ScenePickActivity.class);
        intent.putExtra("extra_args_home_id", gwId);
        intent.putExtra("extra_args_member_id", memberId);
        if (null != selectedRuleIds) {
            // The list is wrapped in a new ArrayList because putStringArrayListExtra takes an
            // ArrayList, while the field is declared as a List.
            intent.putStringArrayListExtra("extra_args_selections", new ArrayList<>(selectedRuleIds));
        }
        ActivityUtils.startActivityForResult(this, intent, REQ_GET_SCENES, 3, false);
    }

    /**
     * Overridable footer factory. The default routes confirm and cancel to onRightSettingConfirm
     * and onRightSettingCancel, passing the dialog and the role current at press time.
     */
    protected IFooterManager getFooterManager(final Context context, String cancelText, String onlyOkText) {
        return new FooterConfirmAndCancelManager(context, cancelText, onlyOkText, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object arg) {
                return onRightSettingConfirm(customDialog, currentSelectedRole, arg);
            }

            @Override
            public boolean onCancel(Object arg) {
                return onRightSettingCancel(customDialog, currentSelectedRole, arg);
            }
        });
    }

    /**
     * The default confirm and cancel hooks return false; subclasses override them to act on save
     * or cancel.
     */
    protected boolean onRightSettingConfirm(CustomDialog customDialog, int currentSelectedRole, Object arg) {
        return false;
    }

    protected boolean onRightSettingCancel(CustomDialog customDialog, int currentSelectedRole, Object arg) {
        return false;
    }

    protected void cancelRightSettingDialog() {
        // Does nothing if no dialog has been shown yet.
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }
}
