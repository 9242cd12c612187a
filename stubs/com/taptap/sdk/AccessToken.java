// Stand-in for TapTap's sign-in SDK: the token of a sign-in, for a client id and the permissions asked.
package com.taptap.sdk;

public class AccessToken {

    public final String clientId;
    public final String[] scopes;

    public AccessToken(String clientId, String... scopes) {
        this.clientId = clientId;
        this.scopes = scopes;
    }
}
