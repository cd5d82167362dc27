// Stand-in for the Tencent COS SDK's Kotlin extensions (cos-android-ktx), which can't be had here: an object
// in a bucket, named in cosObject { bucket = ...; key = ... }, that can be downloaded from the stand-in
// server's file store (see CosXmlService).
package com.tencent.cos.xml.ktx;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;

public class COSObject {
    private COSBucket bucket;
    private String key;

    public COSBucket getBucket() {
        return bucket;
    }

    public void setBucket(COSBucket bucket) {
        this.bucket = bucket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Downloads the object into dir/fileName on a thread of its own and returns at once. The state listener
     * hears IN_PROGRESS, then COMPLETED or FAILED.
     */
    public void download(Context context, File dir, String fileName, CosXmlProgressListener progressListener,
                         TransferStateListener stateListener) {
        File file = new File(dir, fileName);
        new Thread(() -> {
            stateListener.onStateChanged(TransferState.IN_PROGRESS);
            try {
                bucket.getService().getObject(bucket.getName(), key, file, progressListener);
                stateListener.onStateChanged(TransferState.COMPLETED);
            } catch (CosXmlClientException | CosXmlServiceException e) {
                e.printStackTrace();
                stateListener.onStateChanged(TransferState.FAILED);
            }
        }, "cos-download-" + key).start();
    }
}
