/*
 * Decorates an OkHttp response body. Type and length come from the wrapped body. source() returns
 * one buffered, counting source, and each read on it reports the running total, the length and
 * whether the end was reached.
 */
package com.zalteria.common.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports every read to a ProgressListener.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so the running total is never reset between calls.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    total += read != -1 ? read : 0;
                    // contentLength may be -1 when unknown. For example, 10000 bytes read as 8192,
                    // 1808, then end give (8192,10000,false), (10000,10000,false) and
                    // (10000,10000,true).
                    listener.onProgress(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
