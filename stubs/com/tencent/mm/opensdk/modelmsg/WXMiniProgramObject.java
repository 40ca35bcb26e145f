// Stand-in for WeChat's open SDK: a shared mini program (webpageUrl for old WeChat versions).
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
}
