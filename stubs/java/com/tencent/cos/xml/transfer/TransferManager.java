// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: starts uploads to the stand-in
// server's file store (see CosXmlService), each on its own thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.InputStream;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Uploads the file at srcPath; the stand-in never resumes, so uploadId is not used. */
    public COSXMLUploadTask upload(String bucket, String key, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, key, srcPath, null);
        task.start();
        return task;
    }

    public COSXMLUploadTask upload(String bucket, String key, InputStream inputStream) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, key, null, inputStream);
        task.start();
        return task;
    }
}
