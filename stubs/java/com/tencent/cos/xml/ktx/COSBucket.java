// Stand-in for the Tencent COS SDK's Kotlin extensions (cos-android-ktx), which can't be had here: a bucket
// of a service, named in cosBucket { service = ...; name = ... }.
package com.tencent.cos.xml.ktx;

import com.tencent.cos.xml.CosXmlService;

public class COSBucket {
    private CosXmlService service;
    private String name;

    public CosXmlService getService() {
        return service;
    }

    public void setService(CosXmlService service) {
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
