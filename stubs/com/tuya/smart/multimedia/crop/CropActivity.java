// Stand-in for the vendor's CropActivity (not served by any registry): crops the given image to a centred square of outputX x outputY and returns it as the "data" extra.
package com.tuya.smart.multimedia.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap cropped = null;
        Uri source = getIntent().getData();
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                    cropped = Bitmap.createScaledBitmap(square,
                            getIntent().getIntExtra("outputX", side), getIntent().getIntExtra("outputY", side), true);
                }
            } catch (Exception ignored) {
            }
        }
        if (cropped != null) {
            setResult(RESULT_OK, new Intent().putExtra("data", cropped));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
