// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which this host cannot run: a request to open a WeChat business page (such as a pay contract).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.HashMap;

public class WXOpenBusinessWebview {
    public static class Req extends BaseReq {
        public int businessType;
        public HashMap<String, String> queryInfo;
    }
}
