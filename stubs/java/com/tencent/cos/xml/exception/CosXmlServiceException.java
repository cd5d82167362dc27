// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: the server answered with an error.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
