/*
 * Runs login against an HttpServer on a free local port, where each test can change the status and
 * body. It checks the Unity messages, the channel's onLoginRsp and the form posted to the server.
 * The answer arrives on another thread, so awaitServer idles the main looper until the dl_common
 * log holds the expected count. Fields the server thread reads or writes are volatile, so values
 * set by a test are seen there.
 */
package com.solralor.gdt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Login against a game server that the test runs on 127.0.0.1. */
public class LoginTest extends GameTestBase {
    private HttpServer server;
    private volatile String posted = "";
    private volatile int status = 200;
    private volatile String answer = "{\"ret\":1,\"content\":{\"user_id\":\"s77\",\"access_token\":\"tok\"}}";

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, which login() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the last request body so tests can check the form fields that were sent.
            posted = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void login() throws InterruptedException {
        activity.login("http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        awaitServer(1);
    }

    /** Lets the main looper run until the server's answers have reached the activity. */
    private static void awaitServer(int answers) throws InterruptedException {
        // Polls at most 500 rounds of 10 ms, about five seconds. Each round idles the looper so a
        // result posted from the network thread runs; the assertion then fails if the count never
        // came.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("dl_common").size() < answers; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(answers, ShadowLog.getLogsForTag("dl_common").size());
    }

    @Test
    public void serverCheckedLoginSendsLoginSus() throws Exception {
        login();
        JSONObject user = new JSONObject(payload(last(unity())));
        assertTrue(last(unity()).startsWith("JunhaiSDK.LoginSus("));
        assertEquals("s77", user.getString("uid"));
        assertTrue(user.getString("user_name").startsWith("guest"));
        assertEquals("1001", user.getString("game_id"));
        assertEquals("2002", user.getString("channel_id"));
        assertEquals("3003", user.getString("game_channel_id"));
        // The session id sent to Unity must be the one posted to the server.
        assertTrue(posted.contains("session_id=" + user.getString("session_id")));
        assertTrue(posted.contains("game_id=1001") && posted.contains("uid=1"));

        String rsp = last(channel());
        JSONObject loginRsp = new JSONObject(rsp.substring("onLoginRsp ".length()));
        assertEquals(0, loginRsp.getInt("code"));
        assertEquals("s77", loginRsp.getJSONObject("loginInfo").getString("uid"));
        assertEquals("tok", loginRsp.getJSONObject("loginInfo").getString("token"));
    }

    @Test
    public void channelRefusalSendsChannelLoginFail() {
        ChannelInterface.loginState = 1;
        activity.login("http://127.0.0.1:9/");
        // Asserted without waiting, so a channel refusal is reported before any server contact.
        assertEquals("JunhaiSDK.LoginFail({\"errMsg\" : \"channelLoginFail\"})", last(unity()));
    }

    @Test
    public void serverErrorSendsServerLoginFail() throws Exception {
        // A 500 status fails the login even though the body says ret 1.
        status = 500;
        login();
        assertEquals("JunhaiSDK.LoginFail({\"errMsg\" : \"serverLoginFail\"})", last(unity()));
    }

    @Test
    public void serverRefusalSendsServerLoginFail() throws Exception {
        answer = "{\"ret\":0,\"content\":{}}";
        login();
        // Exactly two Unity messages in all, so a refused answer sends nothing else.
        assertEquals(Arrays.asList("JunhaiSDK.InitSus()", "JunhaiSDK.LoginFail({\"errMsg\" : \"serverLoginFail\"})"), unity());
    }

    @Test
    public void accountSwitchSignsInAgainAndSendsLogOut() throws Exception {
        login();
        // The switch sends LogOut at once; a second server answer must then arrive, and the
        // channel must see a second login call.
        ChannelInterface.switchAccount();
        assertEquals("JunhaiSDK.LogOut()", last(unity()));
        awaitServer(2);
        assertEquals(2, channel().stream().filter("login"::equals).count());
        assertTrue(last(unity()).startsWith("JunhaiSDK.LoginSus("));
    }
}
