// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: told each time a transfer changes stage.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
