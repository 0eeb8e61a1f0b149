/*
 * Hosts the Unity player and bridges it to a channel SDK through ChannelInterface: Unity calls the
 * public methods here by name, and results go back through UnityPlayer.UnitySendMessage to one
 * fixed game object, with one method name per event. Startup runs ChannelInterface.onCreate and
 * then init, and init's success sets isInit, which login requires. Login chains three steps: the
 * channel login, a second check posted to the server URL that Unity supplies, and then onLoginRsp.
 * The user fields kept from the channel step are sent to Unity together with the server's uid.
 * Other methods cover payment, role reporting, voice recording, notifications, clipboard, disk
 * space, restart and APK install.
 */
package com.solralor.gdt;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;
import com.dalan.union.dl_common.common.RequestManager;
import com.dalan.union.dl_common.network.interfaces.HttpCallback;
import com.dalan.union.dl_common.utils.LogUtil;
import com.solralor.service.KeepLiveService;
import com.solralor.service.MyJobService;
import com.solralor.service.OnLineService;
import com.solralor.utils.ApkFileProvider;
import com.solralor.utils.ClipboardTools;
import com.solralor.utils.CommonTool;
import com.solralor.utils.MediaRecorderUtil;
import com.solralor.utils.NotificationData;
import com.solralor.utils.NotificationUtil;
import com.solralor.utils.PermissionUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity calls these public methods with one String argument, usually JSON, and reads any String
 * they return. Many of them catch parse failures and only log them, so for such input Unity gets
 * no callback at all.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Every sendCallback message goes to the game object with this name, and the constants below
     * are the method names invoked on it. Each name must match a method of the script on that
     * object in the Unity scene, so renaming a constant changes which Unity method is called.
     */
    private static final String CALLBACK_GAMEOBJECT_NAME = "JunhaiSDK";
    private static final String CALLBACK_INITSUS = "InitSus";
    private static final String CALLBACK_INITFail = "InitFail";
    private static final String CALLBACK_LoginSus = "LoginSus";
    private static final String CALLBACK_LoginFail = "LoginFail";
    private static final String CALLBACK_LOGOUT = "LogOut";
    private static final String CALLBACK_LOGOUTFAIL = "LogOutFail";
    private static final String CALLBACK_PAYBACK = "PayBack";
    private static final String CALLBACK_SHOWEXITUI = "ShowExitUI";
    /**
     * Becomes true only when the init callback reports state 0. While it is false, login does
     * nothing but log a message.
     */
    private boolean isInit = false;
    private static final String UnityTAG = "JunHaiUnityActivity";
    //二次校验登录获取serverSignUrl
    public static String ServerSignUrl = "";
    //二次校验登录获取userData
    private JSONObject userData = null;
    /**
     * Created in init, which runs from onCreate, so every recording method here depends on that
     * startup path having run first.
     */
    private MediaRecorderUtil mRecorder;
    /**
     * Filled on the first getKeyboardHeight call and reused after that, so the screen height is
     * read only once.
     */
    private DisplayMetrics mDisplayMetrics=null;
    /**
     * These request codes are passed to PermissionUtils. onRequestPermissionsResult handles 901
     * itself and passes every code, including 902, on to the channel SDK.
     */
    private static final int CODE_WRITE_EXTERNAL_STORAGE = 901;
    private static final int CODE_RECORD_AUDIO = 902;
    /**
     * Set to true when the storage permission is denied without asking again and the user is sent
     * to the system settings page.
     */
    private boolean isRequestWriteExternalStorage=false;

    /**
     * Startup order is super first, then StartMainActivity, which forwards onCreate to the channel
     * SDK and then starts init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
            ChannelInterface.onCreate 方法调用一定要在 super.onCreate(savedInstanceState)方法后面
         */
        StartMainActivity();


    }

    private void SaveUserData(Map<String, Object> secondLoginMapData, String userName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session_id", secondLoginMapData.get("session_id"));
            jsonObject.put("channel_id", secondLoginMapData.get("channel_id"));
            jsonObject.put("game_channel_id", secondLoginMapData.get("game_channel_id"));
            jsonObject.put("game_id", secondLoginMapData.get("game_id"));
            jsonObject.put("user_name", userName);
            userData = jsonObject;
        } catch (Exception e) {
            Log.d(UnityTAG, "Save User Data Fail : " + e.toString());
        }


    }


    /**
     * Only code 901 gets local handling. Each granted WRITE_EXTERNAL_STORAGE runs
     * StartMainActivity again, so ChannelInterface.onCreate and init run a second time. A denied
     * permission is asked for again when checkPermission returns 1; otherwise the settings page
     * opens. Every result is then passed to the channel SDK.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(UnityTAG,"onRequestPermissionsResult:"+requestCode);
        //写文件权限，特殊，第一时间必须获取到
        if(CODE_WRITE_EXTERNAL_STORAGE == requestCode){
            // permissions and grantResults come from the same request, so the same index refers to
            // the same permission in both arrays.
            for (int i=0;i<permissions.length;i++){
                String permission = permissions[i];
                if (PermissionUtils.checkPermissionResult(grantResults[i])) {
                    if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        StartMainActivity();
                    }
                    Log.d(UnityTAG, "权限" + permissions[i] + "申请成功");
                }else {
                    //重新申请
                    if (1 == PermissionUtils.checkPermission(this, permission)) {
                        PermissionUtils.requestPermissions(this, permissions[i],CODE_WRITE_EXTERNAL_STORAGE);
                    } else {
                        isRequestWriteExternalStorage = true;
                        //跳转到系统权限设置界面
                        PermissionUtils.gotoPermission(this);
                    }
                }
            }
        }
        ChannelInterface.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /*
    * 调起系统麦克风申请权限弹窗
    *
    * Start prompting users to open microphone permissions
    * */
    public void requestAudioPower() {
        PermissionUtils.requestPermissions(this, Manifest.permission.RECORD_AUDIO,CODE_RECORD_AUDIO);
    }
    /*
    * 检查麦克风权限是否开启
    *
    * Check if microphone permissions are enabled
    * */
    public String CheckAudioPower() {
        int ret = PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if (0 == ret) {
            return "true";
        } else {
            return "false";
        }
    }






    /**
     * Each lifecycle override below follows the same pattern. The Unity activity handles the event
     * first, and the event is then forwarded unchanged to ChannelInterface.
     */
    @Override
    protected void onStart() {
        super.onStart();
        /*
            ChannelInterface.onStart 方法调用一定要在 super.onStart()方法后面
         */
        ChannelInterface.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /*
            ChannelInterface.onStop 方法调用一定要在 super.onStop方法后面
         */
        ChannelInterface.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*
            ChannelInterface.onResume 方法调用一定要在 super.onResume()方法后面
         */
        ChannelInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*
            ChannelInterface.onPause 方法调用一定要在 super.onPause()方法后面
         */
        ChannelInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
            ChannelInterface.onDestroy 方法调用一定要在 super.onDestroy()方法后面
         */
        ChannelInterface.onDestroy(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /*
            ChannelInterface.onWindowFocusChanged 方法调用一定要在 super.onWindowFocusChanged方法后面
         */
        ChannelInterface.onWindowFocusChanged(this, hasFocus);
    }

    /*
    SDK接口方法
     */
    private void StartMainActivity() {
        Log.d(UnityTAG, "StartMainActivity:");

        // onCreate is forwarded before init so the channel SDK is set up for this activity before
        // ChannelInterface.init runs. This pair runs from onCreate and can run again after the
        // storage permission is granted.
        ChannelInterface.onCreate(this);
        init();
    }

    /**
     * 获取清单文件的MetaInfo方法
     * <p>
     * cp 使用sdkma生成的母包，对应渠道的唯一字段在清单文件中
     * cp 可使用此方法获取对应渠道的唯一字段
     *
     * Acquisition of the list file MetaInfo method
     *
     * @param tag 请调用SDK中的恒量
     */
    private String getMetaInfo(String tag) {
        // Returns "" when the lookup throws, for example when the manifest has no meta-data block
        // and metaData is null. A missing key gives the text "null", because String.valueOf of a
        // null Object returns that word. Numeric meta-data comes back as its decimal text.
        String target = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            target = String.valueOf(appInfo.metaData.get(tag));
        } catch (Exception e) {
            Log.d(UnityTAG, "Meta info get error : " + e.toString());
        }
        return target;
    }

    /**
     * 调用ChannelInterface.init 初始化sdk
     *
     * Call ChannelInterface. Init to initialize the sdk
     */
    private void init() {
        Log.i(UnityTAG, "SDK start init");
        // The recorder is created before the SDK answers, so it exists whether init succeeds or
        // fails.
        mRecorder =new MediaRecorderUtil();
        // The true argument is passed through to the channel SDK unchanged. State 0 sends InitSus.
        // Any other state sends InitFail and leaves isInit false, so later login calls only log.
        ChannelInterface.init(this, true, new IDispatcherCb() {
            @Override
            public void onFinished(int state, JSONObject msg) {
                if (state == 0) {
                    isInit = true;
                    Log.d(UnityTAG, "SDK init success");
                    sendCallback(CALLBACK_INITSUS);
                } else {
                    Log.d(UnityTAG, "SDK init fail");
                    sendCallback(CALLBACK_INITFail);
                }
            }
        });
    }

    /**
     * 调用ChannelInterface.login 调起渠道SDK登录页面
     * <p>
     * 部分渠道的注销方法会重新调用此方法，
     * Junhai提供给渠道的，渠道提供给cp的回调方法返回错误码的话
     * 参考ActionListenerAdapter 相关方法
     * <p>
     * Call ChannelInterface login call channel SDK login page
     *
     * <p> Logout method called by some channels will re-call this method,
     *     The callback method provided by the channel to CP returns an error code
     *     ActionListenerAdapter related methods：
     * @param serverSignUrl  服务器二次校验的链接
     *                       Check the link with the server twice
     *
     */
    public void login(String serverSignUrl) {
        // The URL is stored before the isInit check. A call made too early still updates the URL
        // that a later logout relogin will use.
        ServerSignUrl = serverSignUrl;
        if (isInit) {
            Log.d(UnityTAG, "SDK start login");
            // Two callbacks are registered here. The first handles the login result, and the
            // adapter handles an account logout started on the channel side.
            ChannelInterface.login(this, new IDispatcherCb() {
                @Override
                public void onFinished(int i, JSONObject jsonObject) {
                    //这里是调起渠道 SDK登录页面的回调方法
                    if (i == 0) {
                        //这里添加游戏服务器的再次校验代码,
                        //校验所需的 参数请在 jsonObject 中获取

                        String secondLoginUrl = ServerSignUrl;
                        // The map is sent to the server as request parameters. The game values
                        // come from the channel SDK, while session_id and uid come from the
                        // channel login result, where optString gives "" for a missing key.
                        Map<String, Object> secondLoginMapData = new HashMap<>();
                        secondLoginMapData.put("game_id", ChannelInterface.getGameId());
                        secondLoginMapData.put("channel_id", ChannelInterface.getChannelID());
                        secondLoginMapData.put("game_name", ChannelInterface.getGameName());
                        secondLoginMapData.put("game_ver", ChannelInterface.getGameVersion());
                        secondLoginMapData.put("game_channel_id", ChannelInterface.getGameChannelId());
                        secondLoginMapData.put("session_id", jsonObject.optString("session_id"));
                        secondLoginMapData.put("uid", jsonObject.optString("uid"));

                        // Kept now so that the server success branch can send these fields to
                        // Unity together with the server's user id.
                        SaveUserData(secondLoginMapData, jsonObject.optString("user_name"));

                        Log.d(UnityTAG, "secondLoginUrl: " + secondLoginUrl);
                        Log.d(UnityTAG, "secondLoginMapData keys: " + secondLoginMapData.keySet());

                        // The channel login result is checked a second time by the game server at
                        // ServerSignUrl. Unity hears LoginSus only after that server answers with
                        // ret == 1, and LoginFail otherwise.
                        RequestManager.requestNormal(secondLoginUrl, secondLoginMapData, new HttpCallback<JSONObject>() {
                            @Override
                            public void onFail(int code, String msg) {
                                LogUtil.d("onFail 二次校验失败:" + msg);
                                sendCallback(CALLBACK_LoginFail, "{\"errMsg\" : \"serverLoginFail\"}");
                            }

                            @Override
                            public void onSuccess(JSONObject data) {
                                LogUtil.d("onSuccess 二次校验成功");
                                Log.d(UnityTAG, "second login success");
                                // optInt gives 0 when ret is missing or is not a number, and 0
                                // falls into the failure branch. Only exactly 1 counts as success.
                                int ret = data.optInt("ret");
                                JSONObject content = data.optJSONObject("content");
                                //这里添加游戏服务器的成功回调代码
                                //校验返回的 参数请在 content 中获取，因为此方法为回调方法，所以不要有太多的逻辑，最好使用一个线程或者消息消耗时间
                                //注意，JunhaiSDK的ChannelInterface.onLoginRsp()方法，回调结果的code应该为 0 代表成功
                                if (ret == 1) {
                                    try {
                                        JSONObject json = new JSONObject();
                                        JSONObject loginInfo = new JSONObject();
                                        String uid = content.optString("user_id");
                                        loginInfo.put("uid", uid);
                                        loginInfo.put("token", content.optString("access_token"));
                                        // With user_id "1001" and access_token "abc" this builds
                                        // {"code":0,"loginInfo":{"uid":"1001","token":"abc"}} and
                                        // hands it to the channel SDK as text.
                                        json.put("code", 0);
                                        json.put("loginInfo", loginInfo);
                                        ChannelInterface.onLoginRsp(json.toString());

                                        // The uid sent to Unity is the server's user_id. It is not
                                        // the channel uid that was placed in the request map.
                                        userData.put("uid", uid);
                                        sendCallback(CALLBACK_LoginSus, userData.toString());
                                    } catch (JSONException e) {
                                        Log.d(UnityTAG, e.toString());
                                        // Unity can tell the three login failures apart by errMsg.
                                        // serverLoginJsonError comes from here, serverLoginFail
                                        // from a failed request or a ret other than 1, and
                                        // channelLoginFail from a failed channel step.
                                        sendCallback(CALLBACK_LoginFail, "{\"errMsg\" : \"serverLoginJsonError\"}");
                                    }
                                } else {
                                    Log.w(UnityTAG, "second login result error !!!");
                                    sendCallback(CALLBACK_LoginFail, "{\"errMsg\" : \"serverLoginFail\"}");
                                }
                            }
                        });

                    } else {
                        Log.d(UnityTAG, "SDK login fail");
                        sendCallback(CALLBACK_LoginFail, "{\"errMsg\" : \"channelLoginFail\"}");
                    }
                }
            }, new ActionListenerAdapter() {
                // For every logout on the channel side, login is started again first, reusing the
                // stored ServerSignUrl, and only then is Unity told LogOut.
                @Override
                public void onAccountLogout() {
                    //注销，这里调用登录，就直接拉起登录界面
                    Log.d(UnityTAG, "SDK logout success");
                    /*一个是channel包登录和logout回调同步处理
                                一个是channel包登录和logout回调异步处理
                                    异步处理的channel包，比如：小米、oppo  这一类，回调接口需要用户自主登录
                                    同步处理的channel包，回调会自动拉起登录界面
                                异步处理的channel，在logout回调后自主调用
                              */
                    login(ServerSignUrl);
                    //通知Unity logout
                    sendCallback(CALLBACK_LOGOUT);
                }
            });
        } else {
            Log.d(UnityTAG, "please call init method first");
        }
    }


    /**
     * super.onBackPressed is skipped, so the back key does not finish the activity by itself. The
     * exit flow decides whether the game closes.
     */
    @Override
    public void onBackPressed() {
        // 返回键直接调用退出接口
        exit("");
    }


    /**
     * 调起渠道 SDK 退出页面方法，根据不同渠道返回的状态码判断，是否调起 cp 执行相应逻辑，
     * <p>
     * 详细可参考 ActionListenerAdapter 提供的方法，
     * <p>
     * Call the channel SDK to exit the startup page and
     * determine whether to call CP to execute the corresponding logic
     * according to the state code returned by different channels
     *
     *
     * <p>Please refer to the methods provided by ActionListenerAdapter
     * @param data nothing
     */
    public void exit(String data) {
        Log.i(UnityTAG, "SDK start exit");
        // There are three outcomes. State 25 with content 33 keeps the game running. State 25 with
        // any other content finishes the activity. State 26 asks Unity to show its own exit UI
        // through ShowExitUI. Any other state does nothing.
        ChannelInterface.exit(this, new IDispatcherCb() {
            @Override
            public void onFinished(int state, JSONObject jsonObject) {
                /*
                 *
                 * 有的渠道（释义：有的渠道有退出界面）会调到这个方法
                 *
                 * Some channels (interpretation: some channels have exit interfaces) will go to this method
                 */
                if (state == 25) {
                    /*
                     *  有的渠道（释义：渠道不为空，有渠道退出界面）会调到这里
                     *
                     * Some channels (interpretation: channels are not empty,
                     * and have channels to exit the interface) will go to this method
                     *
                     * 根据渠道要求，有的渠道有自己的退出界面，有的渠道没有自己的退出界面，cp 需要根据渠道来进行处理
                     *
                     * According to the requirements of a channel,
                     * some channels have their own exit interface,
                     * and some channels do not have their own exit interface.
                     * CP needs to process according to the channel
                     * */
                    Log.d(UnityTAG, "channel has exit ui");
                    // The default is 33, so a state 25 reply without content is treated as
                    // continue rather than quit.
                    int content = jsonObject.optInt("content", 33);
                    if (content == 33) {
                        //渠道提供的是 我再想想
                        Log.d(UnityTAG, "continue game");
                    } else {
                        //渠道提供的是 确定
                        Log.d(UnityTAG, "quit game");
                        finish();
                    }
                } else if (state == 26) {
                    /*
                     *  有的渠道（释义：渠道不为空，没有渠道退出界面）会调到这里
                     *
                     * Some channels (interpretation: channels are not empty,
                     * without channels to exit the interface) will go to this method
                     * 根据渠道要求，有的渠道有自己的退出界面，有的渠道没有自己的退出界面，cp 需要根据渠道来进行处理，
                     * cp 可以选择帮助用户调起自己的退出页面或者退出游戏
                     *
                     * According to the requirements of a channel,
                     * some channels have their own exit interface,
                     * and some channels do not have their own exit interface.
                     *
                     * CP needs to process according to the channel,
                     * CP can choose to help users evoke their own exit page or exit the game
                     *
                     * */
                    Log.d(UnityTAG, "channel has not exit ui");
                    sendCallback(CALLBACK_SHOWEXITUI);
                }

            }
        });
    }

    /**
     * 调用渠道 SDK 注销方法
     *
     * Call the channel SDK logout method
     *
     * 部分渠道的注销方法会重新调用 login 方法，
     * 所以请勿在回调中真正执行注销逻辑，
     * 调用渠道 SDK 的注销方法，或者游戏自动注销方法后，
     * 会根据注销的状态码，判断注销动作是否执行成功，从而执行回调中相应逻辑
     *
     * Note that the logout method called by some channels
     * will call the login method again
     * Therefore, do not perform the logout logic in the callback
     * After the logout method of the game SDK or the automatic logout method of the game,
     * it will judge whether the logout action is successfully executed
     * according to the logout status code,
     * so as to execute the corresponding logic in the callback
     *
     * @param data 无
     */
    public void logout(String data) {
        Log.i(UnityTAG, "SDK start logout");
        // Only state 22 counts as success and sends LogOut; every other state sends LogOutFail. A
        // logout on the channel side can also reach Unity as LogOut through onAccountLogout in
        // login.
        ChannelInterface.logout(this, new IDispatcherCb() {
            @Override
            public void onFinished(int state, JSONObject jsonObject) {
                if (22 == state) {
                    Log.i(UnityTAG, "SDK logout success");
                    sendCallback(CALLBACK_LOGOUT);
                } else {
                    Log.i(UnityTAG, "SDK logout fail");
                    sendCallback(CALLBACK_LOGOUTFAIL);
                }

            }
        });
    }

    /**
     * getString and getInt throw JSONException for any missing key, and that exception is only
     * logged. A malformed request therefore gets no PayBack callback in Unity.
     */
    public void buy(String data) {
        Log.d(UnityTAG, "SDK start buy");
        try {
            JSONObject dataJson = new JSONObject(data);
            String SHOP_PREFIX = getMetaInfo("SHOP_PREFIX");

            //对外所需参数
            String intOrderId = dataJson.getString("intOrderId");
            // getString also accepts JSON numbers and returns their text, so ids can arrive from
            // Unity as numbers or as strings.
            String intRoleId = dataJson.getString("intRoleId");
            String strRoleName = dataJson.getString("strRoleName");
            String strRoleLevel = dataJson.getString("strRoleLevel");
            String intServerId = dataJson.getString("intServerId");
            String strServerName = dataJson.getString("strServerName");
            String strShopName = dataJson.getString("strShopName");
            // strShopId is the manifest prefix followed by strShopId2: a prefix "p_" and
            // strShopId2 "60" give "p_60". strShopId2 is also passed on by itself.
            String strShopId = SHOP_PREFIX + dataJson.getString("strShopId2");
            String strShopId2 = dataJson.getString("strShopId2");
            String strShopDes = dataJson.getString("strShopDes");
            int intCount = dataJson.getInt("intCount");
            int intMoney = dataJson.getInt("intMoney");
            String strUrl = dataJson.getString("strUrl");

            //支付接口中的参数
            ChannelInterface.buy(this, intOrderId, intRoleId,
                    strRoleName, strRoleLevel, intServerId,
                    strServerName, strShopName, strShopId,
                    strShopDes, intCount, intMoney, strUrl,
                    strShopId2, new IDispatcherCb() {
                        @Override
                        public void onFinished(int state, JSONObject jsonObject) {
                            /*
                                这里判断返回值，为0是支付成功，其他为支付失败
                             */
                            if (state == 0) {
                                Log.d(UnityTAG, "SDK buy success");
                                sendCallback(CALLBACK_PAYBACK, "{\"intResult\" : 1}");
                            } else {
                                Log.d(UnityTAG, "SDK buy fail");
                                sendCallback(CALLBACK_PAYBACK, "{\"intResult\" : 0}");
                            }

                        }
                    });

        } catch (JSONException e) {
            Log.d(UnityTAG, e.toString());
        }

    }

    public void buyItem(String data) {
        // Only logs the payload; no SDK call is made.
        Log.d(UnityTAG, "unused sdk interface buyItem: " + data);
    }

    public void uploadUserData(String data) {
        try {
            Map<String, Object> userData = new HashMap<>();
            // Maps the Unity role payload onto the key names passed to the channel SDK. Every
            // field except the action is required: getString, getInt and getLong throw on a
            // missing key, and the whole upload is then skipped with a log.
            JSONObject dataJson = new JSONObject(data);
            //游戏内的操作类型，
            // 创建角色设置为 1
            // 登陆日志为 2
            // 角色升级为 3
            // 服务器id，
            // 服务器名称，
            // 角色id，
            // 角色名称，
            // 角色等级，
            // 角色vip等级，
            // 游戏内角色的游戏币数量，
            // 帮派名称，
            // 创建角色时间（时间戳）
            // 上次更新角色时间（时间戳）（创建角色时 等于创建角色时间）
            int intUpdateType = dataJson.getInt("intUpdateType");
            // Types 1, 2 and 3 are copied into action. Any other value leaves action out of the
            // map, but the upload still goes ahead.
            switch (intUpdateType) {
                case 1:
                    //创建角色
                    userData.put("action", 1);
                    break;
                case 2:
                    //登陆日志
                    userData.put("action", 2);
                    break;
                case 3:
                    //角色升级
                    userData.put("action", 3);
                    break;
            }

            userData.put("serverID", dataJson.getString("intServerId"));
            userData.put("serverName", dataJson.getString("strServerName"));
            userData.put("roleID", dataJson.getString("intRoleId"));
            userData.put("roleName", dataJson.getString("strRoleName"));
            // getInt accepts numbers or numeric strings, so these three values are stored as
            // Integer while the ids above stay String.
            userData.put("roleLevel", dataJson.getInt("intRoleLv"));
            userData.put("vipLevel", dataJson.getInt("intVip"));
            userData.put("balance", dataJson.getInt("intGold"));
            userData.put("roleAssociationName", dataJson.getString("strGuildName"));

            // The times are read as long, so values beyond the int range still fit.
            userData.put("role_create_time", dataJson.getLong("intCreatRoleTime"));
            userData.put("role_update_time", dataJson.getLong("intUpLvTime"));

            userData.put("roleType", dataJson.getString("strRoleType"));
            userData.put("rolePower", dataJson.getString("strRolePower"));
            userData.put("roleAssociationId", dataJson.getString("strRoleAssociationId"));
            userData.put("roleAssociationRank", dataJson.getString("strRoleAssociationRank"));
            userData.put("roleAssociationPosition", dataJson.getString("strRoleAssociationPosition"));
            userData.put("roleCampId", dataJson.getString("strRoleCampId"));
            userData.put("roleCampName", dataJson.getString("strRoleCampName"));


            ChannelInterface.uploadUserData(this, userData);
        } catch (JSONException e) {
            Log.i(UnityTAG, "uploadUserData:" + e.toString());
        }
    }

    // 覆盖安装下载的新版本APK
    public void overInStallApk(String filePath) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型: a path or a file:// URI; from Android 7 the installer reads it through ApkFileProvider
        File apk = new File(Uri.parse(filePath).getPath());
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ApkFileProvider.getUri(apk) : Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        // 给这个Intent的alway添加新的task，新的堆
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 启动Activity
        startActivity(intent);
    }
    /*
        回调Unity信息
     */
    public void sendCallback(String method) {
        // Sends an empty body, for events where the method name alone carries the result.
        sendCallback(method, "");
    }

    public void sendCallback(String method, String content) {
        Log.i(UnityTAG, method + ":: " + content);
        // Unity delivers the message to the named object and method, with content as its single
        // string argument.
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method, content);
    }
    /*
  第一层IL2Cpp 接口
   */
    public void StopRecording() {
        mRecorder.StopRecording();
    }

    /**
     * A permission result of 0 starts recording with the three JSON fields. A result of 1 shows
     * the system prompt, after which Unity must call again. Any other value opens the settings
     * page. Missing JSON fields are caught and logged.
     */
    public void StartRecording(String param) {
        int ret = PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if (0 == ret) {
            try {
                JSONObject obj = new JSONObject(param);
                String rootPath = obj.getString("rootPath");
                String fileName = obj.getString("fileName");
                int maxRecordLength = obj.getInt("maxRecordLength");
                mRecorder.StartRecording( rootPath,  fileName,  maxRecordLength);
            } catch (Exception e) {
                Log.i(UnityTAG, "StartRecording:" + e.toString());
            }
        } else if(1 == ret) {
            requestAudioPower();
        }else {
            PermissionUtils.gotoPermission(this);
        }
    }



    /**
     * Starts OnLineService and KeepLiveService on every call, and MyJobService from API 21.
     * Calling startService on a service that is already running delivers another start command
     * instead of creating a second instance.
     */
    public void StartService(String param) {
        startService(new Intent(getBaseContext(), OnLineService.class));
        startService(new Intent(getBaseContext(), KeepLiveService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startService(new Intent(getBaseContext(), MyJobService.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent goes to the channel SDK after the Unity activity has seen it.
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the channel SDK after the Unity activity has handled it.
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Returns the hidden fraction of the screen, not pixels. A 2400 px screen with a 1600 px
     * visible frame leaves 800 px, so the result is {"height":0.333...}. Anything else outside the
     * visible frame, such as system bars, is counted in the same difference. On any exception
     * Unity gets {"height" : 0}.
     */
    public String getKeyboardHeight(String param) {
        try {

            if (mDisplayMetrics == null) {
                mDisplayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            }

            // 可见区域与屏幕高度之差即键盘高度
            Rect rect = new Rect();
            UnityPlayer.currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            float visibleHeight = rect.height();
            float screenHeight = mDisplayMetrics.heightPixels;

            float keyboardHeight = screenHeight - visibleHeight;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("height", keyboardHeight / screenHeight);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(UnityTAG, "getKeyboardHeight:" + e.toString());
            return "{\"height\" : 0}";
        }
    }


    /**
     * Returns the channel, game and SDK identifiers as a JSON string, or "" if building it throws.
     * sdk_name and sdk_id come from manifest meta-data through getMetaInfo, with the same "null"
     * and "" cases.
     */
    public String getSdkInfo(String param) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("channel_id", ChannelInterface.getChannelID());
            jsonObject.put("game_channel_id", ChannelInterface.getGameChannelId());
            jsonObject.put("game_id", ChannelInterface.getGameId());
            jsonObject.put("sdk_name", getMetaInfo("SDK_NAME"));
            jsonObject.put("sdk_id", getMetaInfo("SDK_ID"));

            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(UnityTAG, "getSdkInfo error:" + e.toString());
            return "";
        }
    }

    public void copyTextToClipboard(String param) {
        // Any exception is caught and ignored, and the method returns nothing for Unity to check.
        try {
            ClipboardTools.copyTextToClipboard(this, param);
        } catch (Exception e) {
        }
    }

    public String getTextFromClipboard(String param) {
        try {
            // Returns the text "null", not a Java null, when reading the clipboard throws.
            return ClipboardTools.getTextFromClipboard();
        } catch (Exception e) {
            return "null";
        }
    }

    /*
    * 获取手机可用的存储空间
    * */
    public String GetFreeDiskSpace(String rootPath) {
        File path = null;
        //判断是否为内存路径
        String location = rootPath.trim();  //初始化
        // The first path segment chooses the volume: for "/sdcard/Download", indexOf("/",1) is 7
        // and the segment is "sdcard". The path must have a slash after its first character;
        // otherwise indexOf gives -1 and substring throws.
        String markLocation = location.substring(1, location.indexOf("/", 1));//获取第一级标志
        if (markLocation.equals("sdcard")) {
            //有些手机没有外存内部内存卡都能正常工作
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory();
            }
        }
        // Any other first segment, or an external volume that is not mounted, falls back to the
        // data partition.
        if (path == null) {  //表明内存读写路径
            path = Environment.getDataDirectory();
        }
        StatFs stat = new StatFs(path.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long free = stat.getAvailableBytes();
            //转化为M
            long freeSpace = free / 1024 / 1024;
            return String.valueOf(freeSpace);//String类  返回MB
        }
        //小于4.3的情况，getAvailableBlocks
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        //转化为M
        long freeSpace = blockSize * availableBlocks / 1024 / 1024;
        return String.valueOf(freeSpace);
    }
    /*
    socket in background new  func for unity
     */
    /**
     * android app socket 在后台时的服务----传递收到的消息到Unity
     *
     * @param notification JSON 数据字符串格式,实际上是object转json
     */
    public void NotifyUser(String notification) {
        try {
            // The JSON text is wrapped in NotificationData and shown by NotificationUtil. Invalid
            // JSON is printed, and no notification is shown.
            JSONObject obj = new JSONObject(notification);
            NotificationData data = new NotificationData(obj);
            NotificationUtil.notifyUser(getBaseContext(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * android app socket TCP连接获得的信息的存储字段
     *
     * @param object JSONArray 缓存数据
     */
    public void SetNotificationContent(String object) {
        // Wraps the array as {"notifying":[...]} and writes it to
        // NotificationUtil.notificationFileName. If the text is not a JSON array, the file is
        // still written, with an empty string.
        String jsonString = "";
        try {
            JSONArray array = new JSONArray(object);
            JSONObject obj = new JSONObject();
            obj.put("notifying", array);
            jsonString = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommonTool.writeFile(getBaseContext(), NotificationUtil.notificationFileName, jsonString);
    }

    /**
     * 读取socket存储字段缓存信息
     */
    public String GetNotificationContent(String data) {
        // startService returns before the service handles CLEAR_DATA, and the file is then read
        // and returned in this same call.
        Intent it = new Intent(getBaseContext(), OnLineService.class);
        it.putExtra("CMD", "CLEAR_DATA");//进入安卓的startCommand方法
        startService(it);
        return CommonTool.readFile(getBaseContext(), NotificationUtil.notificationFileName);
    }

    /*
    Clear socket Push Notification
    消除通道通知消息
     */
    public void CancelNotification(String notificationType) {
        // notificationType must be decimal text such as "2". Anything else makes parseInt throw
        // NumberFormatException, and nothing here catches it.
        int typeInt = Integer.parseInt(notificationType);
        NotificationUtil.cancelNotification(getBaseContext(), typeInt);
    }

    /*
        跳转到首页。可以在安卓通知栏里面点击打开首页
     */
    public void JumpStartInterface(String data) {
        NotificationUtil.jumpStartInterface(getBaseContext());
    }

    // 录音部分 rec


    public void PlayRecord(String param) {
        // Needs rootPath and fileName in the JSON. A missing field or a playback error is caught
        // and logged.
        try {
            JSONObject obj = new JSONObject(param);
            String rootPath = obj.getString("rootPath");
            String fileName = obj.getString("fileName");
            mRecorder.PlayRecord(rootPath, fileName);
        } catch (Exception e) {
            Log.i(UnityTAG, "PlayRecord:" + e.toString());
        }
    }

    public void StopPlayRecord() {
        mRecorder.StopPlayRecord();
    }

    public void CancelRecording() {
        mRecorder.CancelRecording();
    }

    public String GetCurAmplitude() {
        // The amplitude is returned as decimal text for Unity.
        return String.valueOf(mRecorder.GetCurAmplitude());
    }

    public void doRestart(String delayTime) {

        try {
            // Schedules the app's launch intent for at least 200 ms from now, so a request of 50
            // ms becomes 200. It then finishes the activity and kills this process, and the alarm
            // starts a fresh one. Any failure, such as a missing intTimeMs, is logged and the app
            // keeps running.
            JSONObject jsonObject = new JSONObject(delayTime);

            int intTimeMs = jsonObject.getInt("intTimeMs");
            if (intTimeMs < 200) {
                intTimeMs = 200;
            }
            Log.d("Unity", "========restart " + intTimeMs);
            PendingIntent restartIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                    PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm must be set before killProcess, since nothing runs after it.
            // AlarmManager.RTC counts in wall-clock time and does not wake a sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + intTimeMs, restartIntent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Log.i(UnityTAG, "doRestart:" + e.toString());
        }
    }

    public void HideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public String LazyCall(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);

            String method = jsonObject.getString("method");
            // Reading params only requires the key to exist; a payload without it goes to the
            // catch and returns "null". Known names return "1" or "true"/"false", and unknown
            // names return "null".
            jsonObject.getString("params");
            switch (method) {
                case "requestAudioPower":
                    requestAudioPower();

                    return "1";
                case "CheckAudioPower":
                    return CheckAudioPower();
                default:
                    return "null";
            }
        } catch (Exception ex) {
            Log.i(UnityTAG, ex.toString());
            return "null";
        }
    }

}
