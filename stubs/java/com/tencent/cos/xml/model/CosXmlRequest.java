// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: the request a result belongs to.
// Nothing reads it, so it carries nothing.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
