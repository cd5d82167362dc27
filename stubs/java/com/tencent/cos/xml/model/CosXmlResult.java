// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: the server's answer to a request
// and the address of the object it concerns.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
