// Stand-in for the vendor upload plug-in's ProgressRequestBody (not served by any registry): a request body that
// reports the bytes written.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressRequestListenerImpl listener;

    public ProgressRequestBody(RequestBody body, ProgressRequestListenerImpl listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        long total = buffer.size();
        long written = 0;
        while (buffer.size() > 0) {
            long n = Math.min(8192, buffer.size());
            sink.write(buffer, n);
            written += n;
            listener.onRequestProgress(written, total);
        }
    }
}
