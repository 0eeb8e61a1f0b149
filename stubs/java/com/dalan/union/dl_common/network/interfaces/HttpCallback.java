/*
 * Replacement for the channel SDK's HTTP callback: the answer of RequestManager.
 */
package com.dalan.union.dl_common.network.interfaces;

public interface HttpCallback<T> {
    void onFail(int code, String msg);

    void onSuccess(T data);
}
