// Stand-in for the Tencent COS SDK (cos-android), which can't be had here: the stages of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, RESUMED_WAITING, COMPLETED, FAILED
}
