// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: a failure on this side (no server
// address, the connection broke, the file could not be read or written).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
