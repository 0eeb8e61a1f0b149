/*
 * Stand-in for the channel SDK's result callback (the channel SDK is not rebuilt here).
 */
package com.dalan.union.dl_base.interfaces;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int state, JSONObject msg);
}
