/*
 * Holds one notification entry parsed from a JSON object and writes it back with the same six
 * keys. A parsed entry therefore survives a round trip through the cache file. Its fields are only
 * set in the constructor.
 */
package com.solralor.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One notification the game wants shown. The JSON keys are the field names; time is in epoch
 * milliseconds.
 */
public class NotificationData {
    private int id;
    private String title;
    private String content;
    private String tickerText;
    private int callType;
    /**
     * OnLineService compares this with System.currentTimeMillis() to decide when the entry is
     * shown.
     */
    private long time;

    /**
     * Every key is required: a missing or mistyped one throws.
     */
    public NotificationData(JSONObject json) throws JSONException {
        this.id = json.getInt("id");
        this.title = json.getString("title");
        this.content = json.getString("content");
        this.tickerText = json.getString("tickerText");
        this.callType = json.getInt("callType");
        this.time = json.getLong("time");
    }

    /**
     * Writes the same keys the constructor reads, so new NotificationData(d.toJsonObject()) yields
     * the same field values.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("title", this.title);
        json.put("content", this.content);
        json.put("tickerText", this.tickerText);
        json.put("callType", this.callType);
        json.put("time", this.time);
        return json;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getTickerText() {
        return this.tickerText;
    }

    public int getCallType() {
        return this.callType;
    }

    public long getTime() {
        return this.time;
    }
}
