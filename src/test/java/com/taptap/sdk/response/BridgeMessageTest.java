/*
 * Plain JUnit tests of parsing a bridge JSON message into BridgeMessage and its nested
 * AuthResponse. They fix the key mapping, so that message_id becomes messageId. They also fix how
 * the two entry points treat absent keys. When BridgeMessage.parse gets no data object, the fields
 * stay null and cancel stays false. When AuthResponse.parse gets an empty object, every string
 * becomes empty.
 */
package com.taptap.sdk.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class BridgeMessageTest {

    @Test
    public void parseFillsEveryField() throws Exception {
        BridgeMessage message = BridgeMessage.parse(new JSONObject("{\"type\":\"login\",\"message_id\":\"7\","
                + "\"data\":{\"code\":\"c\",\"state\":\"s\",\"cancel\":true,\"error\":\"e\"}}"));
        assertEquals("login", message.type);
        assertEquals("7", message.messageId);
        assertEquals("c", message.data.code);
        assertEquals("s", message.data.state);
        assertTrue(message.data.cancel);
        assertEquals("e", message.data.error);
    }

    @Test
    public void missingDataOrKeysKeepTheirDefaults() throws Exception {
        AuthResponse data = BridgeMessage.parse(new JSONObject("{\"type\":\"login\"}")).data;
        assertNull(data.code);
        assertNull(data.error);
        assertFalse(data.cancel);

        AuthResponse empty = AuthResponse.parse(new JSONObject("{}"));
        assertEquals("", empty.code);
        assertEquals("", empty.state);
        assertEquals("", empty.error);
        assertFalse(empty.cancel);
    }
}
