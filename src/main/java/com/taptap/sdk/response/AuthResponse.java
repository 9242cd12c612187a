/*
 * Reads code, state, cancel and error from a JSON object into a new AuthResponse. Missing keys
 * give empty strings or false, and a null object leaves every field null or false after the caught
 * exception.
 */
package com.taptap.sdk.response;

import org.json.JSONObject;

public class AuthResponse {

    public String code;
    public String state;
    public boolean cancel;
    public String error;

    public static AuthResponse parse(JSONObject j) {
        AuthResponse authResponse = new AuthResponse();
        try {
            authResponse.code = j.optString("code");
            authResponse.state = j.optString("state");
            authResponse.cancel = j.optBoolean("cancel");
            authResponse.error = j.optString("error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authResponse;
    }
}
