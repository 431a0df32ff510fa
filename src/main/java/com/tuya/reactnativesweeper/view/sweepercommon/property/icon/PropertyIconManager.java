/*
 * Downloads the icon images named by room properties of type "uri", scales each to a fixed height
 * and caches it by URL in a shared map, then tells a listener that loading has ended. loadIcon
 * gathers the distinct URLs. It skips the work when a load is already running or the URL list
 * matches the previous one, and otherwise starts a task on an IO executor. That task issues one
 * Fresco decode request per URL and waits on a latch that the success and failure callbacks count
 * down. The listener is therefore called once, after every request has settled.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.property.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.reactnativesweeper.bean.RoomPropertyInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyPanelBean;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class PropertyIconManager {

    /**
     * icon缓存
     */
    public HashMap<String, Bitmap> iconMap = new HashMap<>();

    private HashMap<String, Bitmap> defaultIconMap;

    /**
     * 当前缓存了哪些icon
     */
    private List<String> iconUrls;

    /**
     * 是否加载完成
     */
    public volatile boolean loadFinish = true;


    /**
     * Recreated for each load with one count per URL; both callbacks count it down whatever the
     * outcome, so the wait can end.
     */
    private CountDownLatch downloadNum;

    private AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Target height for every cached icon, with the width scaled by the same factor: a 100x200
     * image gets factor 0.25 and becomes 25x50.
     */
    public static float defaultIconHeight = 50.0F;

    public PropertyIconManager() {
    }


    /**
     * 下载房间属性中所有的icon，完成后回调listener
     */
    public void loadIcon(List<RoomPropertyInfo> roomPropertyInfos, final Context context, final ILoadIconBitmap listener) {
        // With no rooms, no uri icons or an unchanged URL list, the listener is called at once on
        // the caller's thread; otherwise it is called later from the IO thread.
        if (CollectionUtils.isEmpty(roomPropertyInfos)) {
            listener.onIconLoadFinish();
            return;
        }
        final List<String> iconUrls = getAllIconUrl(roomPropertyInfos);
        if (CollectionUtils.isEmpty(iconUrls)) {
            listener.onIconLoadFinish();
            return;
        }
        // While a load is running, a new call returns without ever calling its listener.
        if (!loadFinish) {
            return;
        }
        // The comparison is order-sensitive, so the same URLs in a different order count as a
        // change and trigger a reload.
        if (!isDiffList(this.iconUrls, iconUrls)) {
            listener.onIconLoadFinish();
            return;
        }
        // Stored before downloading, so a later identical call sees no change even if this load's
        // downloads failed.
        this.iconUrls = iconUrls;

        loadFinish = false;
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // The latch is built before any request is issued because the callbacks read this
                // field when they count down.
                downloadNum = new CountDownLatch(iconUrls.size());
                for (String iconUrl : iconUrls) {
                    createRequest(iconUrl, context, listener);
                }

                try {
                    // Blocks this IO thread until every request has reported; an interrupt ends
                    // the wait early but still resets loadFinish and notifies the listener, with
                    // some icons possibly absent.
                    downloadNum.await();
                    loadFinish = true;
                    listener.onIconLoadFinish();
                } catch (InterruptedException e) {
                    loadFinish = true;
                    listener.onIconLoadFinish();
                }
            }
        });
    }


    /**
     * Collects the values of properties typed exactly "uri" across all rooms, keeping first-seen
     * order without duplicates: rooms with [a, b] and [b, c] give [a, b, c]. Rooms with a null or
     * empty property list are skipped.
     */
    private List<String> getAllIconUrl(List<RoomPropertyInfo> roomPropertyInfos) {
        List<String> iconUrls = new ArrayList<>();
        for (RoomPropertyInfo roomPropertyInfo : roomPropertyInfos) {
            List<RoomPropertyPanelBean.RoomPropertyBean> roomPropertyBeans = roomPropertyInfo.getRoomProperty();
            if (!CollectionUtils.isEmpty(roomPropertyBeans)) {
                for (RoomPropertyPanelBean.RoomPropertyBean roomPropertyBean : roomPropertyBeans) {
                    if (TextUtils.equals(roomPropertyBean.getPropertyType(), "uri")) {
                        //避免多个房间使用相同的icon
                        if (!iconUrls.contains(roomPropertyBean.getValue())) {
                            iconUrls.add(roomPropertyBean.getValue());
                        }
                    }
                }
            }
        }
        return iconUrls;
    }

    /**
     * 创建图片请求信息
     */
    private void createRequest(final String url, Context context, final ILoadIconBitmap listener) {
        Uri uri = Uri.parse(url);
        // The request auto-rotates the image according to its orientation metadata.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate());
        ImageRequest request = builder
                .build();
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(request, context);
        // CallerThreadExecutor runs the callbacks on whichever thread Fresco delivers the result,
        // with no extra hop.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                 @Override
                                 protected void onNewResultImpl(Bitmap bitmap) {
                                     // Only a finished source with a bitmap is cached; in any
                                     // other case nothing is stored, but the latch is still
                                     // counted down so the waiting task cannot stall.
                                     if (dataSource.isFinished() && bitmap != null) {
                                         dataSource.close();
                                         // bitmap.getHeight() 源大小
                                         float realScale =  defaultIconHeight / bitmap.getHeight();
                                         Matrix matrix = new Matrix();
                                         matrix.postScale(realScale, realScale);
                                         // Draws the whole source through the matrix with
                                         // filtering into a new bitmap, and that new bitmap is
                                         // what gets cached.
                                         Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                                                 bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                         // Callbacks may arrive on different threads, so each
                                         // write locks the map.
                                         synchronized (iconMap) {
                                             iconMap.put(url, resizeBmp);
                                         }
                                     }
                                     downloadNum.countDown();

                                 }

                                 @Override
                                 protected void onFailureImpl(
                                         DataSource<CloseableReference<CloseableImage>> dataSource) {
                                     // The failed source is closed to release it before this URL's
                                     // count is taken off the latch.
                                     if (dataSource != null) {
                                         dataSource.close();
                                     }
                                     downloadNum.countDown();

                                 }
                             }
                , CallerThreadExecutor.getInstance());
    }


    /**
     * Returns true when exactly one list is empty, when the sizes differ, or when any position
     * holds a different string. Given a non-empty new list, as loadIcon ensures, a null or empty
     * previous list returns true at the first check.
     */
    private boolean isDiffList(List<String> oData, List<String> nData) {
        if (CollectionUtils.isEmpty(oData) && !CollectionUtils.isEmpty(nData)) {
            return true;
        }
        if (CollectionUtils.isEmpty(nData) && !CollectionUtils.isEmpty(oData)) {
            return true;
        }
        if (oData.size() != nData.size()) {
            return true;
        }
        for (int i = 0; i < oData.size(); i++) {
            if (!TextUtils.equals(oData.get(i), nData.get(i))) {
                return true;
            }
        }

        return false;
    }

}
