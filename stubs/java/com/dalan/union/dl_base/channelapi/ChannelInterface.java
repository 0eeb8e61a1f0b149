/*
 * Stand-in for the store channel's SDK (sign-in, payment and exit windows are not rebuilt here).
 * It has no UI: each call answers at once through its callback with the state held in the public
 * fields below, which tests set. Payment answers unpaid unless a test sets payState to 0.
 * Every call is logged under the tag "ChannelInterface".
 */
package com.dalan.union.dl_base.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInterface {
    private static final String TAG = "ChannelInterface";

    public static int initState = 0;
    public static int loginState = 0;
    public static int logoutState = 22;
    /** 26: the channel has no exit window; 25: it has one, and exitContent is the player's choice. */
    public static int exitState = 26;
    /** 33: the player stays in the game; anything else: the player quits. */
    public static int exitContent = 33;
    public static int payState = 1;

    private static int guestCount = 0;
    private static ActionListenerAdapter actionListener;

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void init(Activity activity, boolean landscape, IDispatcherCb cb) {
        Log.d(TAG, "init");
        cb.onFinished(initState, new JSONObject());
    }

    public static void login(Activity activity, IDispatcherCb cb, ActionListenerAdapter listener) {
        Log.d(TAG, "login");
        actionListener = listener;
        JSONObject account = new JSONObject();
        if (loginState == 0) {
            guestCount++;
            try {
                account.put("uid", String.valueOf(10000 + guestCount));
                account.put("session_id", UUID.randomUUID().toString());
                account.put("user_name", "guest" + guestCount);
            } catch (JSONException e) {
                Log.d(TAG, e.toString());
            }
        }
        cb.onFinished(loginState, account);
    }

    /** The player switches account in the channel's own window. */
    public static void switchAccount() {
        Log.d(TAG, "switchAccount");
        if (actionListener != null) {
            actionListener.onAccountLogout();
        }
    }

    public static void onLoginRsp(String rsp) {
        Log.d(TAG, "onLoginRsp " + rsp);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        Log.d(TAG, "logout");
        cb.onFinished(logoutState, new JSONObject());
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        Log.d(TAG, "exit");
        JSONObject msg = new JSONObject();
        if (exitState == 25) {
            try {
                msg.put("content", exitContent);
            } catch (JSONException e) {
                Log.d(TAG, e.toString());
            }
        }
        cb.onFinished(exitState, msg);
    }

    public static void buy(Activity activity, String orderId, String roleId, String roleName,
                           String roleLevel, String serverId, String serverName, String productName,
                           String productId, String productDesc, int count, int money,
                           String notifyUrl, String productId2, IDispatcherCb cb) {
        Log.d(TAG, "buy order=" + orderId + " role=" + roleId + " server=" + serverId
                + " product=" + productId + " count=" + count + " money=" + money);
        cb.onFinished(payState, new JSONObject());
    }

    public static void uploadUserData(Activity activity, Map<String, Object> userData) {
        Log.d(TAG, "uploadUserData " + new JSONObject(userData));
    }

    public static String getGameId() {
        return "1001";
    }

    public static String getChannelID() {
        return "2002";
    }

    public static String getGameName() {
        return "game";
    }

    public static String getGameVersion() {
        return "1.0";
    }

    public static String getGameChannelId() {
        return "3003";
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged " + hasFocus);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
