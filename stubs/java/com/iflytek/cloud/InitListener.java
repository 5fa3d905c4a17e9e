// Stand-in for the iFlytek MSC speech SDK's engine init callback (com.iflytek.cloud.InitListener).
// No registry serves this SDK.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 means success. */
    void onInit(int code);
}
