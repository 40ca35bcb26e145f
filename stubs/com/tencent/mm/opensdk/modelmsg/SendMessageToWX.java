// Stand-in for WeChat's open SDK: the share request and its answer.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 chat, 1 moments, 2 favourites. */
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
