/*
 * Binds a list of camera tiles to a RecyclerView, sizes each tile from the screen dimensions and a
 * layout mode, and forwards touch gestures to a listener. The layout mode combines the activity's
 * requested orientation with mViewType, which updateViewType toggles between a grid state and a
 * full state. A full bind resets a tile and loads its MutilCamera. Partial binds carry string
 * payloads that drive recording timers, focus borders, sleep state and talk animations without a
 * full rebind. Each holder's GestureDetector reports single, double and long taps with the adapter
 * position and the position stored in the item tag, but only while the listener says the layout is
 * clickable.
 */
package com.tuya.smart.ipc.camera.multipanel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.camera.uiview.view.ChronometerLayout;
import com.tuya.smart.camera.uiview.view.RippleGroupView;
import com.tuya.smart.ipc.camera.multipanel.R;
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera;
import com.tuya.smart.ipc.camera.multipanel.widget.MultiCameraVideoView;
import com.tuya.smart.uispecs.component.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CameraMultiPageAdapter extends RecyclerView.Adapter<CameraMultiPageAdapter.GridViewVH> {
    private static final String TAG = "CameraMultiPageAdapter";
    /**
     * The adapter's own copy of the items. The constructor and udpateCameraDevice copy into it and
     * do not keep the caller's list.
     */
    List<MutilCamera> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Holds one of the VIEW_TYPE constants. Only updateViewType changes it, and getItemViewType
     * turns it into the value used for sizing.
     */
    private int mViewType = 0;

    public static final int VIEW_TYPE_PORTRAIT  = 0;
    public static final int VIEW_TYPE_LANDSCAPE = 1;
    public static final int VIEW_TYPE_FULL      = 2;



    /**
     * A null or empty list leaves the adapter empty. The context is later cast to Activity, so it
     * must be one.
     */
    public CameraMultiPageAdapter(List<MutilCamera> data, Context context) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        mContext = context;
    }
    public class GridViewVH extends RecyclerView.ViewHolder {
        private GestureDetector mGestureDetector;
        private MultiCameraVideoView mCameraView;
        private ChronometerLayout mTimerLayout;
        private RippleGroupView mRippleView;

        public GridViewVH(View inflate) {
            super(inflate);
            mCameraView = inflate.findViewById(R.id.ty_camera_monitor);
            mRippleView = inflate.findViewById(R.id.camera_rgv_single_speaking);
            mTimerLayout = inflate.findViewById(R.id.camera_record_ly);
            mGestureDetector = initGesture(mContext);
            // Every touch on the tile goes through the detector, and its return value decides
            // whether the event is consumed.
            inflate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
        }

        public void initData(MutilCamera item) {
            mCameraView.initData(item);
        }

        public void showMonidicator() {
            mRippleView.showMonidicator();
            mRippleView.setVisibility(View.VISIBLE);
        }

        public void dismissMonidicator() {
            mRippleView.dismissMonidicator();
            mRippleView.setVisibility(View.GONE);
        }

        public void clearWaveAnimation() {
            mRippleView.clearWaveAnimation();
        }


        public void showWaveAnimation() {
            mRippleView.showWaveAnimation();
        }


        public void hideRippleView() {
            mRippleView.setVisibility(View.GONE);
        }


        public void startRecordRefresh() {
            mTimerLayout.startRecordRefresh(mContext);
        }

        public void stopRecordRefresh() {
            mTimerLayout.stopRecordRefresh();
        }

        public void sleepStatus() {
            mCameraView.sleepStatus();
        }


        public void enableSleep() {
            mCameraView.enableSleep();
        }


        /**
         * The callbacks read the adapter's listener when each event arrives, so a listener set
         * after the holder was created is still used.
         */
        private GestureDetector initGesture(Context context) {


            return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public void onLongPress(MotionEvent e) {
                    if (onGestureListener == null){
                        return;
                    }
                    if (!onGestureListener.isLayoutClickable()){
                        return;
                    }
                    Log.d(TAG, " onLongPress ---------------");
                    // The second value is the position that the last full bind stored in the item
                    // tag.
                    onGestureListener.onLongItemClick(getAdapterPosition(),Integer.parseInt(itemView.getTag().toString()));

                }
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    if (onGestureListener == null){
                        return true;
                    }
                    if (!onGestureListener.isLayoutClickable()){
                        return true;
                    }
                    Log.d(TAG, " onSingleTapConfirmed ---------------");
                    onGestureListener.onItemClick(getAdapterPosition(),Integer.parseInt(itemView.getTag().toString()));
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    if (onGestureListener == null){
                        return true;
                    }
                    if (!onGestureListener.isLayoutClickable()){
                        return true;
                    }
                    Log.d(TAG, " onDoubleTap -------------------");
                    onGestureListener.onDoubleClick(getAdapterPosition(),Integer.parseInt(itemView.getTag().toString()));
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onDown(MotionEvent e) {

                    return true;
                }
            });
        }
    }

    public void setOnCameraMultiPageGestureListener(OnCameraMultiPageGestureListener onCameraMultiPageGestureListener) {
        onGestureListener = onCameraMultiPageGestureListener;
    }

    private OnCameraMultiPageGestureListener onGestureListener;

    /**
     * Replaces the contents without notifying, so the caller must trigger the redraw. A null list
     * fails in addAll.
     */
    public void udpateCameraDevice(List<MutilCamera> lists) {
        mData.clear();
        mData.addAll(lists);
    }

    /**
     * Toggles between the grid mode for the current orientation and full mode. Example: in
     * portrait, PORTRAIT becomes FULL and FULL becomes PORTRAIT. In landscape, FULL becomes
     * LANDSCAPE and any other value becomes FULL.
     */
    public void updateViewType(){
        int orientation = ((Activity) mContext).getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) {
            mViewType = mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_PORTRAIT : VIEW_TYPE_FULL;
        } else {
            mViewType = mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_LANDSCAPE: VIEW_TYPE_FULL;
        }
    }

    public int getViewType(){
        return mViewType;
    }
    @Override
    public GridViewVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View inflate = layoutInflater.inflate(R.layout.layout_item, parent, false);
        return new GridViewVH(inflate);
    }

    @Override
    public void onBindViewHolder(GridViewVH holder, int position) {

        // Sizes follow a 16:9 frame. Example: in portrait with width 1080, grid tiles are 540 by
        // 303 (int cast of 303.75) and full tiles are 1080 by 607. In landscape with height 1080,
        // grid tiles are 960 by 540 (1080*16/9/2) and full tiles are 1920 by 1080.
        int itemWidth = Utils.getScreenWidth(mContext);
        int screenHeight = Utils.getScreenHeight(mContext);
        MutilCamera item = mData.get(position);
        // A recycled holder may still show an earlier item's ripple or timer, so both are reset
        // before the new item is drawn.
        holder.hideRippleView();
        holder.stopRecordRefresh();
        if (item.isFocused()) {
            holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
        } else {
            holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_PORTRAIT){
            holder.itemView.getLayoutParams().width = itemWidth/2;
            holder.itemView.getLayoutParams().height = (int) (itemWidth/2.0f*9/16);
        }else if (VIEW_TYPE_LANDSCAPE == itemViewType){
            holder.itemView.getLayoutParams().width = screenHeight*16/9/2;
            holder.itemView.getLayoutParams().height = screenHeight/2;
        }else if (VIEW_TYPE_FULL == itemViewType){
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.itemView.getLayoutParams().height = (int) (itemWidth*9.0f/16f);
        }else if (3 == itemViewType){
            // full-screen item in landscape
            holder.itemView.getLayoutParams().width = screenHeight*16/9;
            holder.itemView.getLayoutParams().height = screenHeight;
        }
        holder.initData(mData.get(position));
        // Stores the position for the gesture callbacks. Partial payload binds leave the tag
        // unchanged.
        holder.itemView.setTag(position);
    }
    @Override
    public void onViewAttachedToWindow(GridViewVH holder) {
        // Camera view playback follows window attachment: it resumes when the tile is attached and
        // pauses when the tile is detached.
        holder.mCameraView.onResume();
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(GridViewVH holder) {
        holder.mCameraView.onPause();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(GridViewVH holder, int position, List payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload selects the
        // command, and each payload read must be a String or the cast throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            switch ((String) payloads.get(0)) {
                case "startRecord":
                    holder.startRecordRefresh();
                    break;
                case "stopRecord":
                    holder.stopRecordRefresh();
                    break;
                case "unfocused":
                    holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);
                    break;
                case "focused":
                    holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                    // For "focused", an optional second payload picks a follow-up. "enableSleep"
                    // calls enableSleep, "fetchData" calls prepareFetchData, and any other value
                    // adds nothing.
                    if (payloads.size() > 1) {
                        String res = (String) payloads.get(1);
                        if (!TextUtils.isEmpty(res) && res.equals("enableSleep")) {
                            holder.enableSleep();
                        } else {
                            if (!TextUtils.isEmpty(res) && res.equals("fetchData")) {
                                holder.mCameraView.prepareFetchData();
                            }
                        }
                    }
                    break;
                case "sleepStatus":
                    holder.sleepStatus();
                    break;
                case "enableSleep":
                    holder.enableSleep();
                    break;
                case "fetchPageData":
                case "fetchData":
                    // Redraws the border from the item's current focus flag before preparing the
                    // fetch.
                    if (mData.get(position).isFocused()) {
                        holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_focused);
                    } else {
                        holder.mCameraView.setBackgroundResource(R.drawable.camera_nvr_item_unfocused);

                    }
                    holder.mCameraView.prepareFetchData();
                    break;
                case "showWaveAnimation":
                    holder.showWaveAnimation();
                    break;
                case "clearWaveAnimation":
                    // Clearing the wave also dismisses the indicator, which hides the ripple view.
                    holder.clearWaveAnimation();
                    holder.dismissMonidicator();
                    break;
                case "hideRippleView":
                    holder.hideRippleView();
                    break;
                case "showMonidicator":
                    holder.showMonidicator();
                    break;
                case "dismissMonidicator":
                    holder.dismissMonidicator();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps mViewType to the sizing case. Portrait gives FULL or PORTRAIT. Any other requested
        // orientation gives 3 (the landscape full-screen case) or LANDSCAPE. Example: in landscape
        // with mViewType FULL, the result is 3.
        int orientation = ((Activity) mContext).getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) {
            return mViewType == VIEW_TYPE_FULL ? VIEW_TYPE_FULL : VIEW_TYPE_PORTRAIT;
        }

        return mViewType == VIEW_TYPE_FULL ? 3 : VIEW_TYPE_LANDSCAPE;
    }

    /**
     * Each callback receives the adapter position and the tag position. isLayoutClickable is
     * checked before each callback and can block all three.
     */
    public interface OnCameraMultiPageGestureListener{
         void onItemClick(int position,int pageNum);
         void onDoubleClick(int position,int pageNum);
         void onLongItemClick(int position,int pageNum);

         boolean isLayoutClickable();
    }
}
