// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: transfer settings. The stand-in
// always sends an object in one piece, so there is nothing to set.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
