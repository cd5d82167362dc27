// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: bytes done out of bytes in all.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
