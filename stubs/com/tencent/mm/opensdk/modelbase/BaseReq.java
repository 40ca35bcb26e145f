// Stand-in for WeChat's open SDK: a request a game sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Handed back unchanged in the answer. */
    public String transaction;
}
