// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), a sign-in service this host cannot reach: told how a token request ended.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
