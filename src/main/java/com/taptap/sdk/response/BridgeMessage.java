/*
 * Reads type and message_id, then passes the data object to AuthResponse.parse. When data is
 * absent, optJSONObject returns null, so data becomes an AuthResponse whose fields are all null or
 * false.
 */
package com.taptap.sdk.response;

import org.json.JSONObject;

public class BridgeMessage {

    public String type;
    public String messageId;
    public AuthResponse data;

    public static BridgeMessage parse(JSONObject j) {
        BridgeMessage bridgeMessage = new BridgeMessage();
        try {
            bridgeMessage.type = j.optString("type");
            bridgeMessage.messageId = j.optString("message_id");
            bridgeMessage.data = AuthResponse.parse(j.optJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bridgeMessage;
    }
}
