// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: stores and fetches objects in the
// stand-in server's file store over plain HTTP instead of Tencent's cloud. An object lives at
// {niucoo.baseUrl}/cos/{bucket}/{key}: PUT stores its bytes there, GET reads them back.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CosXmlService {
    private static final int BUFFER_SIZE = 8192;

    /**
     * Both arguments are ignored here, unlike the SDK's service, which takes its region, and with
     * it the host it talks to, from the config. Every address here comes from the niucoo.baseUrl
     * system property instead.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config) {
    }

    /** The object's address in the stand-in server's store; each part of the key is URL-encoded. */
    public String getObjectUrl(String bucket, String key) throws CosXmlClientException {
        String base = System.getProperty("niucoo.baseUrl");
        if (base == null || base.isEmpty()) {
            throw new CosXmlClientException("niucoo.baseUrl is not set", null);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder url = new StringBuilder(base).append("/cos/").append(encode(bucket));
        for (String part : key.split("/", -1)) {
            if (!part.isEmpty()) {
                url.append('/').append(encode(part));
            }
        }
        return url.toString();
    }

    /** Stores the bytes under bucket/key, reporting progress; fills in the result's code, message and URL. */
    public void putObject(String bucket, String key, byte[] data, CosXmlProgressListener progressListener,
                          CosXmlResult result) throws CosXmlClientException, CosXmlServiceException {
        String url = getObjectUrl(bucket, key);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(data.length);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                int written = 0;
                while (written < data.length) {
                    int count = Math.min(BUFFER_SIZE, data.length - written);
                    out.write(data, written, count);
                    written += count;
                    if (progressListener != null) {
                        progressListener.onProgress(written, data.length);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new CosXmlServiceException("PUT " + url + " answered " + code);
            }
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.accessUrl = url;
        } catch (IOException e) {
            throw new CosXmlClientException("PUT " + url + " failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Writes the object under bucket/key into the file, reporting progress. */
    public void getObject(String bucket, String key, File file, CosXmlProgressListener progressListener)
            throws CosXmlClientException, CosXmlServiceException {
        String url = getObjectUrl(bucket, key);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new CosXmlServiceException("GET " + url + " answered " + code);
            }
            long target = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long complete = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    complete += count;
                    if (progressListener != null) {
                        progressListener.onProgress(complete, target < 0 ? complete : target);
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            throw new CosXmlClientException("GET " + url + " failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
