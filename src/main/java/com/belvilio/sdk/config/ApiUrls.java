/*
 * Builds every server endpoint URL once, when the class is first loaded, by appending a query
 * string to one base URL. The base is picked from UnlockApplication.isTestUrl at that moment: the
 * backup host when it is true, otherwise the production host. All fields are derived from BASE_URL
 * in their initialisers, so changing isTestUrl after this class has loaded does not move any of
 * them.
 */
package com.belvilio.sdk.config;

import com.belvilio.UnlockApplication;

public class ApiUrls
{
    private static String PROD_BASE_URL = "https://api.sdk-main.example/";
    private static String BACKUP_BASE_URL = "https://api.sdk-backup.example/";
    /**
     * Evaluated once during static initialisation, before the endpoint fields below that read it.
     */
    private static String BASE_URL = UnlockApplication.isTestUrl ? BACKUP_BASE_URL : PROD_BASE_URL;
    /**
     * Two query styles appear: "method=group.action" and "ct=controller&ac=action". For example,
     * initUrl is the chosen base followed by "?method=user.init".
     */
    public static String initUrl = BASE_URL + "?method=user.init";
    public static String activeUrl = BASE_URL + "?method=user.active";
    public static String registerUrl = BASE_URL + "?method=user.register";

    public static String loginUrl = BASE_URL + "?method=user.login";
    public static String thirdLoginUrl = BASE_URL + "?method=user.thirdLogin";
    public static String payOrderUrl = BASE_URL + "?method=pay.order";
    public static String orderInfoUrl = BASE_URL + "?method=pay.getOrderInfo";
    public static String payCallbackUrl = BASE_URL + "?method=pay.callback";
    public static String googlePayLogUrl = BASE_URL + "?ct=paylog&ac=google";
    public static String thirdUrlUrl = BASE_URL + "?method=user.getThirdUrl";
    public static String loginTypeUrl = BASE_URL + "?ct=config&ac=loginType";
    public static String productInfoUrl = BASE_URL + "?method=pay.product.getProductInfo";
    public static String bindLoginUrl = BASE_URL + "?method=user.bindLogin";
    public static String bindRegisterUrl = BASE_URL + "?method=user.bindRegister";
    public static String thirdBindGuestUrl = BASE_URL + "?method=user.thirdBindGuest";
    public static String sendCodeMailUrl = BASE_URL + "?method=user.send_code_mail";
    public static String sendBindSafeMailUrl = BASE_URL + "?method=user.send_bind_safemail";
    public static String sendMailUrl = BASE_URL + "?method=user.sendMail";
    public static String checkMailCodeUrl = BASE_URL + "?method=user.checkMailCode";
    public static String editPasswordUrl = BASE_URL + "?method=user.editPassword";
    /**
     * Ends with "user." so that a caller can append a method name to form a user endpoint not
     * listed here.
     */
    public static String userMethodPrefixUrl = BASE_URL + "?method=user.";
    public static String userOnlineUrl = BASE_URL + "?ct=UserOnline&ac=android_online";
    public static String facebookAdvertUrl = BASE_URL + "?ct=advert&ac=advert&advert_type=facebook";
    public static String advertUrl = BASE_URL + "?ct=advert&ac=advert&advert_type=advert";
    /**
     * Unlike most entries, this adds "index.php" before the query string. termsUrl does the same.
     */
    public static String facebookDownloadUrl = BASE_URL + "index.php?ct=game&ac=download&share_type=facebook";
    public static String advertChannelUrl = BASE_URL + "?ct=advert&ac=advert&advert_type=advert_channel";
    public static String recordAndroidLogUrl = BASE_URL + "?ct=RecordScreen&ac=record_android_log";
    public static String sdkLogGoogleUrl = BASE_URL + "?ct=Sdklog&ac=google";
    public static String termsUrl = BASE_URL + "index.php?ct=index&ac=terms";
    public static String payListUrl = BASE_URL + "?ct=pay&ac=pay_list";
}
