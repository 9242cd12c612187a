// Stand-in for TapTap's sign-in SDK: the signed-in player's profile.
package com.taptap.sdk;

public class Profile {

    public final String openid;
    public final String name;

    public Profile(String openid, String name) {
        this.openid = openid;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Profile{openid='" + openid + "', name='" + name + "'}";
    }
}
