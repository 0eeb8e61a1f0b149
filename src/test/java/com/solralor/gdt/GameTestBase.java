/*
 * Base for MainActivity tests. Before each test it sets ChannelInterface's static fields to fixed
 * values and launches the activity through setup(). Tests read results from ShadowLog: INFO
 * entries under the Unity tag are messages to the game, and every entry under the ChannelInterface
 * tag is a channel call.
 */
package com.solralor.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.dalan.union.dl_base.channelapi.ChannelInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Launches MainActivity as Android does, and reads what the game and the channel got. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MainActivity activity;

    @Before
    public void launch() {
        // The fields are static and tests change them, so each test starts from these values.
        ChannelInterface.initState = 0;
        ChannelInterface.loginState = 0;
        ChannelInterface.logoutState = 22;
        ChannelInterface.exitState = 26;
        ChannelInterface.exitContent = 33;
        ChannelInterface.payState = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the game received: "gameObject.method(message)". */
    protected static List<String> unity() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Only INFO entries count; entries at other levels share the tag and are skipped.
            if (item.type == Log.INFO) {
                sent.add(item.msg);
            }
        }
        return sent;
    }

    protected static List<String> channel() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelInterface")) {
            calls.add(item.msg);
        }
        return calls;
    }

    protected static String last(List<String> list) {
        // Throws on an empty list, so a test fails right here when nothing was sent.
        return list.get(list.size() - 1);
    }

    /** The message part of "gameObject.method(message)". */
    protected static String payload(String sent) {
        // Example: JunhaiSDK.PayBack({"intResult" : 0}) gives {"intResult" : 0}, the text after
        // the first parenthesis minus the last character.
        return sent.substring(sent.indexOf('(') + 1, sent.length() - 1);
    }

    protected List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        // Each read removes the intent from the shadow's queue, so a later call returns only newer
        // launches.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.add(i);
        }
        return started;
    }

    protected static void idle() {
        // Runs the main looper's due tasks without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
