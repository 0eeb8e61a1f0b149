/*
 * Stand-in for the channel SDK's listener of the player's own actions in the channel's windows
 * (the channel SDK is not rebuilt here).
 */
package com.dalan.union.dl_base.adapter;

public class ActionListenerAdapter {
    public void onAccountLogout() {
    }
}
