// Stand-in for OkGo 3.x (not served here): transfer progress handed to the callbacks.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** -1 when the length is unknown. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1 (0 while the length is unknown). */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
