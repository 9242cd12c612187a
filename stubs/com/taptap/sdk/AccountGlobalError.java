// Stand-in for TapTap's sign-in SDK: a sign-in error and its message.
package com.taptap.sdk;

public class AccountGlobalError extends Exception {

    public AccountGlobalError(String message) {
        super(message);
    }
}
