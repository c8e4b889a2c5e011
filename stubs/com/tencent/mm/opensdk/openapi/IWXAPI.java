// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which this host cannot run: the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request (login, payment, mini program) to the WeChat app; false when it cannot be sent. */
    boolean sendReq(BaseReq req);
}
