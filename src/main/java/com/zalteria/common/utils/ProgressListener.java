package com.zalteria.common.utils;

/** Download progress, reported by ProgressResponseBody as bytes arrive. */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
