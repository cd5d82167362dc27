// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: the service settings. The stand-in
// talks only to the stand-in server, so the region changes nothing.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private CosXmlServiceConfig() {
    }

    public static class Builder {
        public Builder setRegion(String region) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
