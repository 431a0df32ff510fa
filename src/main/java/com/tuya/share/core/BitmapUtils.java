/*
 * Bitmap helpers for share payloads. bmpToByteArray scales an image down to a thumbnail and
 * encodes it as JPEG bytes. compressBitmap lowers JPEG quality until an image fits a size cap, and
 * convertFromFile decodes images from files. compressBitmap writes its result to a timestamped
 * file in the app's external cache and reads it back through convertFromFile. Its output is
 * therefore a freshly decoded bitmap, not the input object.
 */
package com.tuya.share.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class BitmapUtils {

    /**
     * 适用于分享图片的参数
     */
    private static final int WX_SINGLE_WIDTH_HEIGHT = 180;
    private static final int WX_SINGLE_MAX_SIZE = 1024;

    private static final int WB_SINGLE_WIDTH_HEIGHT = 1024;
    private static final int WB_SINGLE_MAX_SIZE = 2048;

    /**
     * Length in pixels of the longer side of a thumbnail made by bmpToByteArray.
     */
    private static final int THUMB_WIDTH_HEIGHT = 80;
    private static final int THUMB_MAX_SIZE = 32;


    static byte[] bmpToByteArray(final Bitmap bmp) {
        // Convenience form that always scales to a thumbnail and recycles the input.
        return bmpToByteArray(bmp, true);
    }

    /**
     * needRecycle decides both whether the image is first scaled to an 80-pixel long side and
     * whether the original is recycled; when false, the bitmap is encoded at its own size. In
     * every case the bitmap that gets encoded is recycled afterwards, so the caller must not use
     * bmp after this call.
     */
    static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;
        Bitmap compressBmp = bmp;
        if (needRecycle) {
            width = bmp.getWidth();
            height = bmp.getHeight();
            if (width > height) {
                // Landscape: width is fixed at 80 and height follows the aspect ratio, multiplying
                // before dividing to keep integer precision. A 400x200 image becomes 80x40.
                compressBmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH_HEIGHT,
                        THUMB_WIDTH_HEIGHT * height / width, true);
            } else {
                // Portrait or square: height is fixed at 80. A 200x400 image becomes 40x80, and a
                // 300x300 image becomes 80x80.
                compressBmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH_HEIGHT * width / height,
                        THUMB_WIDTH_HEIGHT, true);
            }
            // createScaledBitmap returns the source itself when the size already matches, and
            // recycling it then would break the encode below.
            if (compressBmp != bmp) {
                bmp.recycle();
            }
        }

        Bitmap newBmp = compressBmp;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the thumbnail at full JPEG quality, so the byte size is set only by
        // the scaling above.
        newBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        newBmp.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * maxSize is in kilobytes, because the loop divides the byte count by 1024. Quality starts at
     * 100 and drops by 4 per pass until the encoding falls below maxSize. For example, with
     * maxSize 32, a 40 KB encoding at 100 is retried at 96, then 92, and so on. At most 25 steps
     * bring quality to 0, where the loop stops.
     */
    static Bitmap compressBitmap(Context ctx, Bitmap bmp, int maxSize) {
        String path = getImageCachePath(ctx);
        FileOutputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            // The share folder under the external cache may not exist yet, so it is created before
            // the file is opened.
            new File(path).getParentFile().mkdirs();
            is = new FileOutputStream(path);
            baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            while ((baos.toByteArray().length / 1024f) >= maxSize) {
                options -= 4;
                baos.reset();

                if (options <= 0) {
                    break;
                }
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // Writes the file at the quality the loop settled on. That quality is 0 when even
            // quality 4 stayed at or above maxSize.
            bmp.compress(Bitmap.CompressFormat.JPEG, options, is);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.flush();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return convertFromFile(path);
    }

    /**
     * 文件 -> Bitmap
     *
     * @param filePath 文件地址
     * @return 使用ARGB_8888解码的Bitmap，失败时为null
     */
    static Bitmap convertFromFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        File file = new File(filePath);
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            // If opening fails, fis stays null, decoding is skipped and null is returned.
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (fis != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
    // 根据路径获得图片并压缩返回bitmap用于显示
    private static Bitmap decodeSampledBitmapFromFile(String filePath, int width, int height){
        //，创建一个Bitmap.Options对象，把options.inJustDecodeBounds = true;这样BitmapFactory.decodeFile(path, options)；方法时不会获取到Bitmap对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        //调用calculateInSampleSize方法
        options.inSampleSize = calculateInSampleSize(options, width, height);
        //调用decodeFile方法获得图片的压缩后的bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
    // 根据计算获取图片缩放的inSampleSize
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Picks the larger of the two rounded-up ratios. For example, 1000x600 against 180x180
        // gives ratios 6 and 4, so 6. An image already within both limits keeps 1.
        if (height > reqHeight || width > reqWidth ) {
            int heightRatio = (int) Math.ceil ((float) height / (float) reqHeight);
            int widthRatio = (int) Math.ceil ((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    private static String getImageCachePath(Context context){
        // The millisecond timestamp in the name gives each call its own file under the share
        // folder.
        return context.getExternalCacheDir()+ File.separator +
                "share"+ File.separator +
                "temp"+ System.currentTimeMillis() +".jpg";
    }
}
