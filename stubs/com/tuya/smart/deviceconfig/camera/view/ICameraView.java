// Stand-in for the vendor pairing bundle's ICameraView (not served by any registry): the screen showing a camera's pairing QR code.
package com.tuya.smart.deviceconfig.camera.view;

import android.graphics.Bitmap;

public interface ICameraView {
    void showQRCode(Bitmap bitmap);
}
