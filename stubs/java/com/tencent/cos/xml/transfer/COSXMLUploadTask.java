// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: one upload to the stand-in
// server's file store, run on its own thread. Callers set the listeners after the upload has started, so the
// outcome is kept and handed to a result listener set after the end.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Has no pause, resume or cancel, unlike the SDK's upload task. Once start() runs, the upload goes
 * on to its end and nothing can stop it.
 */
public class COSXMLUploadTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final String bucket;
    private final String key;
    private final String srcPath;
    private final InputStream inputStream;
    private final CosXmlRequest request = new CosXmlRequest();

    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, String bucket, String key, String srcPath, InputStream inputStream) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
        this.srcPath = srcPath;
        this.inputStream = inputStream;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.resultListener = listener;
            if (!finished) {
                return;
            }
        }
        deliver(listener);
    }

    void start() {
        new Thread(this::run, "cos-upload-" + key).start();
    }

    private void run() {
        changeState(TransferState.IN_PROGRESS);
        COSXMLUploadTaskResult uploaded = new COSXMLUploadTaskResult();
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            byte[] data = readSource();
            service.putObject(bucket, key, data, (complete, target) -> {
                CosXmlProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(complete, target);
                }
            }, uploaded);
        } catch (IOException e) {
            clientError = new CosXmlClientException("cannot read the upload source: " + e.getMessage(), e);
        } catch (CosXmlClientException e) {
            clientError = e;
        } catch (CosXmlServiceException e) {
            serviceError = e;
        }
        boolean failed = clientError != null || serviceError != null;
        changeState(failed ? TransferState.FAILED : TransferState.COMPLETED);

        CosXmlResultListener listener;
        synchronized (this) {
            finished = true;
            result = failed ? null : uploaded;
            clientException = clientError;
            serviceException = serviceError;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private byte[] readSource() throws IOException {
        try (InputStream in = srcPath != null ? new FileInputStream(srcPath) : inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private void changeState(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
