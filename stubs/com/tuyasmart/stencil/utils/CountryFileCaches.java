// Stand-in for the vendor's CountryFileCaches (not served by any registry): writes the country list cache into the app's files.
package com.tuyasmart.stencil.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CountryFileCaches {
    public static void writeFile(Context context, String fileName, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
