/*
 * Drives MainActivity's channel-facing methods through ChannelInterface's static fields and checks
 * two logs: the messages sent to Unity and the calls reaching the channel. Each test changes one
 * field away from the value GameTestBase sets, then compares the Unity message before and after.
 * Inputs with a renamed key are checked to reach neither log, by comparing list sizes.
 */
package com.solralor.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalan.union.dl_base.channelapi.ChannelInterface;

import org.json.JSONObject;
import org.junit.Test;

/** Exit, logout, payment, role data and SDK info through the channel. */
public class ChannelCallsTest extends GameTestBase {
    /**
     * A purchase order in the game's JSON form. strShopId2 101 must reach the channel as product
     * p_101.
     */
    private static final String ORDER = "{\"intOrderId\":\"o1\",\"intRoleId\":\"42\",\"strRoleName\":\"Hero\","
            + "\"strRoleLevel\":\"10\",\"intServerId\":\"1\",\"strServerName\":\"S1\",\"strShopName\":\"Gems\","
            + "\"strShopId2\":\"101\",\"strShopDes\":\"60 gems\",\"intCount\":1,\"intMoney\":6,\"strUrl\":\"u\"}";
    /**
     * A role record with %d for intUpdateType. Type 1 must reach the channel as action 1, and type
     * 9 must reach it with no action key.
     */
    private static final String ROLE = "{\"intUpdateType\":%d,\"intServerId\":\"1\",\"strServerName\":\"S1\","
            + "\"intRoleId\":\"42\",\"strRoleName\":\"Hero\",\"intRoleLv\":10,\"intVip\":1,\"intGold\":500,"
            + "\"strGuildName\":\"G\",\"intCreatRoleTime\":1700000000,\"intUpLvTime\":1700000500,"
            + "\"strRoleType\":\"t\",\"strRolePower\":\"p\",\"strRoleAssociationId\":\"7\",\"strRoleAssociationRank\":\"1\","
            + "\"strRoleAssociationPosition\":\"m\",\"strRoleCampId\":\"2\",\"strRoleCampName\":\"N\"}";

    @Test
    public void exitAndBackKeyFollowTheChannelWindow() {
        activity.onBackPressed();
        assertEquals("JunhaiSDK.ShowExitUI()", last(unity()));
        // With exitState changed from 26 to 25, exit leaves the activity running. Only after
        // exitContent also changes from 33 to 34 does the back key finish the activity.
        ChannelInterface.exitState = 25;
        activity.exit("");
        assertFalse(activity.isFinishing());
        ChannelInterface.exitContent = 34;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, unity().size());
    }

    @Test
    public void logoutReportsTheChannelState() {
        activity.logout("");
        assertEquals("JunhaiSDK.LogOut()", last(unity()));
        // A logoutState of 1 instead of 22 turns LogOut into LogOutFail.
        ChannelInterface.logoutState = 1;
        activity.logout("");
        assertEquals("JunhaiSDK.LogOutFail()", last(unity()));
    }

    @Test
    public void buyUsesTheShopPrefixAndReportsPayment() {
        activity.buy(ORDER);
        assertTrue(last(channel()).contains("product=p_101"));
        assertEquals("JunhaiSDK.PayBack({\"intResult\" : 0})", last(unity()));
        // The base's payState 1 gives intResult 0, and payState 0 gives intResult 1.
        ChannelInterface.payState = 0;
        activity.buy(ORDER);
        assertEquals("JunhaiSDK.PayBack({\"intResult\" : 1})", last(unity()));

        int calls = channel().size();
        // Renaming intMoney makes the order unreadable: no channel call is made, and the Unity
        // count staying at 3 shows no PayBack was sent.
        activity.buy(ORDER.replace("intMoney", "money"));
        assertEquals(calls, channel().size());
        assertEquals(3, unity().size());
    }

    @Test
    public void uploadMapsRoleDataToChannelNames() throws Exception {
        activity.uploadUserData(String.format(ROLE, 1));
        // A channel log line is the call name, a space, then the JSON sent.
        JSONObject sent = new JSONObject(last(channel()).substring("uploadUserData ".length()));
        assertEquals(1, sent.getInt("action"));
        assertEquals("1", sent.getString("serverID"));
        assertEquals("Hero", sent.getString("roleName"));
        assertEquals(10, sent.getInt("roleLevel"));
        assertEquals(500, sent.getInt("balance"));
        // role_update_time is taken from intUpLvTime, not intCreatRoleTime.
        assertEquals(1700000500L, sent.getLong("role_update_time"));
        assertEquals("N", sent.getString("roleCampName"));

        activity.uploadUserData(String.format(ROLE, 9));
        assertFalse(new JSONObject(last(channel()).substring("uploadUserData ".length())).has("action"));

        int calls = channel().size();
        // Without intGold the record never reaches the channel.
        activity.uploadUserData(String.format(ROLE, 2).replace("intGold", "gold"));
        assertEquals(calls, channel().size());
    }

    @Test
    public void sdkInfoCarriesChannelIdsAndManifestValues() throws Exception {
        JSONObject info = new JSONObject(activity.getSdkInfo(""));
        assertEquals("channel", info.getString("sdk_name"));
        assertEquals("0", info.getString("sdk_id"));
        assertEquals("2002", info.getString("channel_id"));
        assertEquals("1001", info.getString("game_id"));
        assertEquals("3003", info.getString("game_channel_id"));
    }
}
