/*
 * Builds every server address the app uses from one base URL that setBaseUrl stores in shared
 * static state. getApiRoot joins that base, a port chosen by exact string match against the host
 * fields, and the mobile path. getServiceUrl, getFundServiceUrl, getLoginUrl and
 * getTermTemplateUrl extend that root, and the many one-line getters append a fixed id, page route
 * or template name to one of them. A second root, getWechatRoot, swaps some hosts for fixed web
 * hosts and applies its own port rule for the wechat page getters. Every getter reads baseUrl at
 * call time, so setBaseUrl must run before any URL is built, and each later call changes every URL
 * returned after it.
 */
package com.belvitix.puyitou.net.http;

import android.text.TextUtils;

import java.util.Locale;

/**
 * All members are static, so callers use the class without an instance; baseUrl is the one value
 * the class itself reassigns at run time.
 */
@SuppressWarnings("unused")
public class ServerUrls {

    /**
     * The host fields are compared with baseUrl by exact String.equals in getPortSuffix,
     * getSecondaryPortSuffix and getWechatHost. A base with a trailing slash, another scheme or a
     * port therefore matches none of them and takes the default branches. The fields are public
     * and not final, so reassigning one changes which ports and web host later URLs get.
     */
    public static String prodHost = "http://203.0.113.10";

    /**
     * stagingHost gets port 8080 on the API root. For wechat pages it is replaced, like prodHost,
     * by a fixed web host with no port.
     */
    public static String stagingHost = "http://172.28.12.203";

    /**
     * vpnHost is the only host that gets port 8082 on the API root; wechat pages keep vpnHost
     * itself and add port 1339.
     */
    public static String vpnHost = "http://10.88.2.54";

    /**
     * testHost gets no API port, and wechat pages move to a fixed test web host with no port.
     */
    public static String testHost = "http://10.2.2.40";

    /**
     * pilotHost appears in no branch, so it takes every default: no port on the API root, and
     * wechat pages on pilotHost itself plus port 1339.
     */
    public static String pilotHost = "http://10.88.2.61";

    /**
     * preHost gets port 8080 on the API root and port 1339 on its own host for wechat pages.
     */
    public static String preHost = "http://172.28.12.189";

    /**
     * backupHost gets the same ports as preHost: 8080 on the API root and 1339 for wechat pages.
     */
    public static String backupHost = "http://203.0.113.11";

    /**
     * Starts as null. Until setBaseUrl runs, getPortSuffix finds no match and concatenation turns
     * null into the text "null", so getApiRoot returns "null/mobile/" and getWechatRoot returns
     * "null:1339".
     */
    private static String baseUrl;

    /**
     * Has a slash on both sides, so baseUrl needs no trailing slash, and every suffix appended to
     * the root starts without one.
     */
    private static String mobilePath = "/mobile/";

    /**
     * Starts with '?', so it opens a query string and fits only a URL that has no query yet.
     */
    public static String openNewParam = "?open_new=1";

    /**
     * Carries no separator; the caller adds '?' or '&' in front of it.
     */
    public static String targetSingleParam = "target=single";

    public static String productPurchasePath = "/product-purchase";

    /**
     * Port rule for wechat pages only. testHost, stagingHost and prodHost are swapped for fixed
     * hosts by getWechatHost, and the default domain is kept as is; these four get no port. Every
     * other base, custom ones included, gets ":1339". Example: with baseUrl equal to preHost,
     * getWechatRoot returns preHost + ":1339".
     */
    private static String getSecondaryPortSuffix(){

        // The literal here must stay equal to the fallback in setBaseUrl, or the default domain
        // would pick up ":1339" on wechat pages.
        if ( "https://www.lending-app.example".equals(baseUrl) || testHost.equals(baseUrl) || stagingHost.equals(baseUrl) || prodHost.equals(baseUrl)){

            return "";
        }

        return ":1339";
    }

    /**
     * Null or empty input falls back to the built-in default domain, so after this call baseUrl is
     * neither null nor empty. Any other value is stored verbatim and must equal a host field
     * exactly for that host's ports to apply.
     */
    public static void setBaseUrl(String url){

        baseUrl = TextUtils.isEmpty(url) ? "https://www.lending-app.example" : url;
    }

    /**
     * Recomputed on every call from the current baseUrl. Example: with stagingHost the root is
     * stagingHost + ":8080" + "/mobile/". With pilotHost or the default domain it is the base +
     * "/mobile/".
     */
    public static String getApiRoot(){

        return baseUrl + getPortSuffix() + getMobilePath();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Port rule for the API root, checked by exact match. stagingHost, preHost, backupHost and
     * prodHost give ":8080", and vpnHost gives ":8082". Anything else, including testHost,
     * pilotHost and the default domain, gives no port.
     */
    public static String getPortSuffix(){

        if ( stagingHost.equals(baseUrl) || preHost.equals(baseUrl) || backupHost.equals(baseUrl) || prodHost.equals(baseUrl) ){

            return ":8080";
        }
        else if (vpnHost.equals(baseUrl)){
            return ":8082";
        }
        else {
            return "";
        }
    }

    /**
     * Root for the wechat page getters. It never includes the mobile path or the API port, so
     * those getters add "/wechat/..." themselves. Example: baseUrl equal to testHost yields the
     * fixed test web host with no port.
     */
    private static String getWechatRoot(){

        return getWechatHost() + getSecondaryPortSuffix();
    }

    /**
     * Maps testHost to one fixed web host, and prodHost or stagingHost to another. Any other base,
     * pilotHost and vpnHost included, comes back unchanged so that getSecondaryPortSuffix can add
     * its port.
     */
    private static String getWechatHost(){

        if (testHost.equals(baseUrl)){

            return "http://test2016.lending-app.example";
        }
        else if (prodHost.equals(baseUrl) || stagingHost.equals(baseUrl)){

            return "http://t.lending-app.example";
        }
        else {
            return baseUrl;
        }
    }

    public static String getMobilePath() {
        return mobilePath;
    }

    /**
     * Ends with "SERVERID=" and no value, so it is only a prefix; each getService...Url method
     * appends an id to complete it. Example: with stagingHost, getMessageListUrl yields
     * stagingHost + ":8080/mobile/service.do?SERVERID=" followed by its id.
     */
    public static String getServiceUrl(){

        return getApiRoot() + "service.do?SERVERID=";
    }

    /**
     * Same prefix shape as getServiceUrl but on the fundservice.do path. The same id can therefore
     * produce two different URLs, as getFundSubscribeUrl and getFundSubscribeAltUrl show.
     */
    public static String getFundServiceUrl(){

        return getApiRoot() + "fundservice.do?SERVERID=";
    }

    /**
     * Unlike the SERVERID prefixes, the redirect, logout, captcha, upload and version-check URLs
     * are complete as returned and carry no query.
     */
    public static String getRedirectUrl(){

        return getApiRoot() + "redirect.do";
    }

    /**
     * Also ends in an empty SERVERID. getLoginAccountUrl and getLoginRedirectUrl complete it, so
     * their ids go to login.do rather than service.do.
     */
    public static String getLoginUrl(){

        return getApiRoot() + "login.do?SERVERID=";
    }

    public static String getLogoutUrl(){

        return getApiRoot() + "logout.do";
    }

    public static String getCaptchaUrl(){

        return getApiRoot() + "checkCodeImg.do";
    }

    public static String getUploadUrl(){

        return getApiRoot() + "upload.do";
    }

    public static String getVersionCheckUrl(){

        return getApiRoot() + "checkversion.do";
    }

    /**
     * Ends inside a '#' fragment with a trailing slash, and the getTerm... methods append a
     * template name. Any "?CONTRACT_TMP_TYPE=" they add sits inside the fragment, which browsers
     * keep on the client and do not send to the server.
     */
    public static String getTermTemplateUrl(){

        return getApiRoot() + "#/term-template/";
    }

    /**
     * Each getter from here appends a fixed id to one of the SERVERID prefixes. The ids are passed
     * through as written and are not checked here.
     */
    public static String getMessageListUrl(){

        return getServiceUrl() + "999999";
    }

    public static String getLoginAccountUrl(){ return getLoginUrl() + "3000001"; }

    public static String getProfileUrl(){

        return getServiceUrl() + "app7700011";
    }

    public static String getAccountInfoUrl(){

        return getServiceUrl() + "app7700010";
    }

    public static String getBindCardUrl(){ return getServiceUrl() + "app7700015"; }

    public static String getLoginRedirectUrl(){

        return getLoginUrl() + "app7700016";
    }

    public static String getRechargeUrl(){ return getServiceUrl() + "2000019"; }

    public static String getWithdrawUrl(){

        return getServiceUrl() + "app3000002";
    }

    public static String getBankCardUrl(){

        return getServiceUrl() + "app3000005";
    }

    public static String getRiskTestUrl(){

        return getServiceUrl() + "7900008";
    }

    public static String getProtocolUrl(){ return getServiceUrl() + "7900004"; }

    public static String getNoticeListUrl(){ return getServiceUrl() + "2000004"; }

    public static String getAgreementUrl(){ return getServiceUrl() + "7900005"; }

    public static String getQuestionnaireUrl(){

        return getServiceUrl() + "7900002";
    }

    /**
     * This method and the next append the same id to different endpoints: service.do here,
     * fundservice.do in getFundSubscribeAltUrl.
     */
    public static String getFundSubscribeUrl(){ return getServiceUrl() + "70000006";}

    public static String getFundSubscribeAltUrl(){

        return getFundServiceUrl() + "70000006";
    }

    public static String getPurchaseUrl(){

        return getServiceUrl() + "3000012";
    }

    public static String getRedeemUrl(){

        return getServiceUrl() + "3000013";
    }

    public static String getTransferUrl(){

        return getServiceUrl() + "3000015";
    }

    public static String getFundListUrl(){

        return getServiceUrl() + "70000003";
    }

    public static String getCouponUrl(){

        return getServiceUrl() + "7800015";
    }

    public static String getInvestUrl(){

        return getServiceUrl() + "7700020";
    }

    public static String getProductListUrl(){

        return getServiceUrl() + "777001";
    }

    /**
     * Shares its id with getOrderUrl below, which uses the fundservice.do prefix instead.
     */
    public static String getFundProductListUrl(){

        return getServiceUrl() + "7700001";
    }

    public static String getOrderUrl(){ return getFundServiceUrl() + "7700001"; }

    public static String getPaymentUrl(){ return getServiceUrl() + "7700021"; }

    public static String getBalanceUrl(){ return getServiceUrl() + "1300014"; }

    public static String getPointsUrl(){ return getServiceUrl() + "90003"; }

    public static String getIntegralUrl(){ return getServiceUrl() + "7700025"; }

    public static String getGiftUrl(){ return getServiceUrl() + "777006"; }

    public static String getTaskUrl(){ return getServiceUrl() + "7700026"; }

    public static String getSignInUrl(){ return getServiceUrl() + "7700028"; }

    public static String getRewardUrl(){ return getServiceUrl() + "7700029"; }

    public static String getMemberUrl(){ return getServiceUrl() + "7700030";}

    public static String getUploadFileUrl(){ return getServiceUrl() + "7700027"; }

    /**
     * Builds on getUploadUrl, which has no query of its own, so the method parameter starts with
     * '?'. getAddressUrl below does the same with another method value.
     */
    public static String getLoadAvatarUrl(){ return getUploadUrl() + "?method=upload"; }

    public static String getAddressUrl(){ return getUploadUrl() + "?method=loadAvatar"; }

    public static String getBankBindUrl(){ return getServiceUrl() + "7700545"; }

    public static String getSecurityUrl(){ return getServiceUrl() + "7770010"; }

    public static String getModifyPasswordUrl(){ return getServiceUrl() + "7700644"; }

    public static String getSmsVerifyUrl(){ return getServiceUrl() + "777008"; }

    /**
     * Returns the same string as getService777002Url below.
     */
    public static String getSmsVerifyAltUrl(){ return getServiceUrl() + "777002"; }

    public static String getService777002Url(){ return getServiceUrl() + "777002"; }

    public static String getServiceBfzf0001Url(){ return getServiceUrl() + "BFZF0001"; }

    public static String getService999919Url(){ return getServiceUrl() + "999919"; }

    public static String getServiceYhfw0001Url(){ return getServiceUrl() + "YHFW0001"; }

    public static String getService777003Url(){ return getServiceUrl() + "777003"; }

    public static String getService7700044Url(){ return getServiceUrl() + "7700044"; }

    public static String getService7770051Url(){ return getServiceUrl() + "7770051"; }

    public static String getServiceBfzf0003Url(){ return getServiceUrl() + "BFZF0003"; }

    public static String getService77000061Url(){ return getServiceUrl() + "77000061"; }

    public static String getServiceBfzf0002Url(){ return getServiceUrl() + "BFZF0002"; }

    /**
     * Page routes like this sit after '#' on the API root, so the request path the server receives
     * is only the mobile path.
     */
    public static String getPayResultPageUrl(){ return getApiRoot() + "#/pay-result"; }

    public static String getService7700018Url(){ return getServiceUrl() + "7700018"; }

    public static String getService999909Url(){ return getServiceUrl() + "999909"; }

    public static String getService99999918Url(){ return getServiceUrl() + "99999918"; }

    public static String getService7700118Url(){ return getServiceUrl() + "7700118"; }

    public static String getService13000005Url(){ return getServiceUrl() + "13000005"; }

    public static String getService22110001Url(){ return getServiceUrl() + "22110001"; }

    public static String getServiceRiseInterest008Url(){ return getServiceUrl() + "RISE_INTEREST008"; }

    public static String getServiceApp0000006Url(){ return getServiceUrl() + "app0000006"; }

    public static String getService10000091Url(){ return getServiceUrl() + "10000091"; }

    public static String getService10000092Url(){ return getServiceUrl() + "10000092"; }

    public static String getService1500003Url(){ return getServiceUrl() + "1500003"; }

    /**
     * Same id as getService1500003Url, but on the fundservice.do prefix.
     */
    public static String getFundService1500003Url(){ return getFundServiceUrl() + "1500003"; }

    public static String getServiceApp0000007Url(){ return getServiceUrl() + "app0000007"; }

    public static String getService90001Url(){ return getServiceUrl() + "90001"; }

    public static String getFundService7700045Url(){ return getFundServiceUrl() + "7700045"; }

    /**
     * Returns the same string as getService13000005Url.
     */
    public static String getService13000005AltUrl(){ return getServiceUrl() + "13000005"; }

    public static String getServiceXsbtz001Url(){ return getServiceUrl() + "XSBTZ001"; }

    public static String getService13000019Url(){ return getServiceUrl() + "13000019"; }

    public static String getService14000001Url(){ return getServiceUrl() + "14000001"; }

    public static String getService13000002Url(){ return getServiceUrl() + "13000002"; }

    public static String getService800000124Url(){ return getServiceUrl() + "800000124"; }

    public static String getService13000009Url(){ return getServiceUrl() + "13000009"; }

    public static String getService13000004Url(){ return getServiceUrl() + "13000004"; }

    public static String getService13000034Url(){ return getServiceUrl() + "13000034"; }

    public static String getService13000024Url(){ return getServiceUrl() + "13000024"; }

    public static String getService14000002Url(){ return getServiceUrl() + "14000002"; }

    public static String getServiceDht0002Url(){ return getServiceUrl() + "DHT0002"; }

    public static String getService14000005Url(){ return getServiceUrl() + "14000005"; }

    public static String getServiceApp0000005Url(){ return getServiceUrl() + "app0000005"; }

    public static String getServiceApp0000004Url(){ return getServiceUrl() + "app0000004"; }

    public static String getServiceCon0003Url(){ return getServiceUrl() + "CON0003"; }

    public static String getService1500005Url(){ return getServiceUrl() + "1500005"; }

    /**
     * Same id as getService1500005Url, but on the fundservice.do prefix.
     */
    public static String getFundService1500005Url(){ return getFundServiceUrl() + "1500005"; }

    public static String getServiceCon0005Url(){ return getServiceUrl() + "CON0005"; }

    public static String getService60000017Url(){ return getServiceUrl() + "60000017"; }

    /**
     * The "fd=1" query lives inside the fragment, after the route, not in the server query.
     */
    public static String getHelpQuestionPageUrl(){ return getApiRoot() + "#/help-question?fd=1"; }

    public static String getAboutUsPageUrl(){ return getApiRoot() + "#/about-us"; }

    /**
     * Wechat pages build on getWechatRoot rather than getApiRoot. Example: for prodHost this gives
     * the fixed web host, no port, then "/wechat/#/activities/safeguide".
     */
    public static String getSafeGuidePageUrl(){ return getWechatRoot() + "/wechat/#/activities/safeguide"; }

    public static String getRiskAssessmentPageUrl(){ return getApiRoot() + "#/risk-assessment"; }

    public static String getHelpGuidelinesPageUrl(){ return getApiRoot() + "#/help-guidelines"; }

    public static String getCashVaultFortuneDetailPageUrl(){ return getApiRoot() + "#/cash-vault-fortune-detail"; }

    public static String getAssetsAnalysisPageUrl(){ return getApiRoot() + "#/assets-analysis"; }

    public static String getZhuanrangGuidePageUrl(){ return getApiRoot() + "#/zhuanrang-guide"; }

    public static String getQianguiGuidePageUrl(){ return getApiRoot() + "#/qiangui-guide"; }

    /**
     * Each getTerm... method appends a template name to getTermTemplateUrl; a name may carry its
     * own query, as the next few show.
     */
    public static String getTermFxtssMobileUrl(){ return getTermTemplateUrl() + "FXTSS_MOBILE"; }

    public static String getTermZjdkjzzsqycnsMobileUrl(){ return getTermTemplateUrl() + "ZJDKJZZSQYCNS_MOBILE"; }

    public static String getTermQgzrsqxyUrl(){ return getTermTemplateUrl() + "QGZRSQXY?CONTRACT_TMP_TYPE=QGZR"; }

    public static String getTermPytfwxyMobileUrl(){ return getTermTemplateUrl() + "PYTFWXY_MOBILE"; }

    public static String getTermQgfwxyMobileUrl(){ return getTermTemplateUrl() + "QGFWXY_MOBILE"; }

    public static String getTermFundAipMobileUrl(){ return getTermTemplateUrl() + "FUNDAIP_MOBILE"; }

    public static String getTermJjxssyxyzMobileUrl(){ return getTermTemplateUrl() + "JJXSSYXYZ_MOBILE"; }

    public static String getTermPycftzzqyxzMobileUrl(){ return getTermTemplateUrl() + "PYCFTZZQYXZ_MOBILE"; }

    public static String getTermZdtbFwxyUrl(){ return getTermTemplateUrl() + "ZDTB_FWXY"; }

    public static String getTermZdtbFwxyAutoInvestUrl(){ return getTermTemplateUrl() + "ZDTB_FWXY?CONTRACT_TMP_TYPE=AUTO_INVEST"; }

    public static String getTermPycfwsjyxyMobileUrl(){ return getTermTemplateUrl() + "PYCFWSJYXY_MOBILE"; }

    /**
     * Returns a String.format pattern, not a finished URL; callers pass nine values in order.
     * couponType, cardCount and business are %d and need integer arguments, or format throws
     * IllegalFormatConversionException. The API root becomes part of the pattern, so a '%' in
     * baseUrl would be read as a placeholder.
     */
    public static String getShareCouponStep1PageFormat(){
        return getApiRoot()
                + "#/share-coupon-step1?couponType=%d&cardCount=%d&couponName=%s&userMyId=%s&couponTypeValue=%s&ratio=%s&psRatio=%s&business=%d&BatchID=%s";
    }

    /**
     * Takes ten values. userId and userName replace userMyId, comeFrom is fixed in the pattern,
     * and couponType, cardCount and business again take integers.
     */
    public static String getShareCouponStep2PageFormat(){
        return getApiRoot()
                + "#/share-coupon-step2?couponType=%d&cardCount=%d&couponName=%s&couponTypeValue=%s&ratio=%s&psRatio=%s&userId=%s&userName=%s&comeFrom=cusmangent&business=%d&BatchID=%s";
    }

    /**
     * String.format fills the %s with the value as given, without URL escaping.
     */
    public static String getCouponRemarkPageFormat(){ return getApiRoot() + "#/my-puyitou-coupon-remark?id=%s"; }

    /**
     * Takes four strings: three route segments in order, then the transfer id. The next pattern is
     * the same route with only the three segments.
     */
    public static String getInvestDetailTransferPageFormat(){ return getApiRoot() + "#/%s/%s/%s/my-invest-detail-information?TRANSFER_ID=%s"; }

    public static String getInvestDetailPageFormat(){ return getApiRoot() + "#/%s/%s/%s/my-invest-detail-information"; }

    /**
     * The single %s fills the route segment before "/product-purchase"; the zhuanrang pattern
     * below works the same way.
     */
    public static String getBankProductPurchasePageFormat(){ return getApiRoot() + "#/bank/%s/product-purchase"; }

    public static String getZhuanrangProductPurchasePageFormat(){ return getApiRoot() + "#/zhuanrang/normal/%s/product-purchase"; }

    public static String getShareDownloadPageUrl(){ return getApiRoot() + "#/my-puyitou-share-download"; }

    public static String getServiceApp0000009Url(){ return getServiceUrl() + "app0000009"; }

    public static String getService60000001Url(){ return getServiceUrl() + "60000001"; }

    /**
     * Each zhongxiang pattern takes one %s as its last route segment.
     */
    public static String getZhongxiangQianguiPageFormat(){ return getApiRoot() + "#/zhongxiang/qiangui/%s"; }

    public static String getZhongxiangTiyanPageFormat(){ return getApiRoot() + "#/zhongxiang/tiyan/%s"; }

    public static String getZhongxiangTequanPageFormat(){ return getApiRoot() + "#/zhongxiang/tequan/%s"; }

    public static String getZhongxiangZengliPageFormat(){ return getApiRoot() + "#/zhongxiang/zengli/%s"; }

    public static String getZhongxiangNormalPageFormat(){ return getApiRoot() + "#/zhongxiang/normal/%s"; }

    /**
     * Returns the same string as getServiceCon0003Url.
     */
    public static String getServiceCon0003AltUrl(){ return getServiceUrl() + "CON0003"; }

    /**
     * Like the bank and zhuanrang patterns, the panshi ones take one %s before
     * "/product-purchase".
     */
    public static String getPanshiZengliPurchasePageFormat(){ return getApiRoot() + "#/panshi/zengli/%s/product-purchase"; }

    public static String getPanshiNormalPurchasePageFormat(){ return getApiRoot() + "#/panshi/normal/%s/product-purchase"; }

    public static String getPayChannelIntroducePageUrl(){ return getApiRoot() + "#/pay-channel-introduce"; }

    /**
     * activityId sits in the fragment's query and takes one %s.
     */
    public static String getIntegralShopActivityPageFormat(){ return getApiRoot() + "#/integral-shop-activity?activityId=%s"; }

    /**
     * Wechat guide pages share one shape: getWechatRoot plus a fixed "/wechat/#/activities/..."
     * route.
     */
    public static String getTjsGuidePageUrl(){ return getWechatRoot() + "/wechat/#/activities/tjsguide"; }

    public static String getGjGuidePageUrl(){ return getWechatRoot() + "/wechat/#/activities/gjguide"; }

    public static String getService80000015Url(){ return getServiceUrl() + "80000015"; }

    public static String getServiceMyClient001Url(){ return getServiceUrl() + "MYCLIENT001"; }

    public static String getServiceMyClient002Url(){ return getServiceUrl() + "MYCLIENT002"; }

    public static String getServiceCon0004Url(){ return getServiceUrl() + "CON0004"; }

    public static String getServiceHkrl002Url(){ return getServiceUrl() + "HKRL002"; }

    public static String getServiceHkrl001Url(){ return getServiceUrl() + "HKRL001"; }

    public static String getServiceApp0000001Url(){ return getServiceUrl() + "app0000001"; }

    public static String getServiceWxfx003Url(){ return getServiceUrl() + "WXFX003"; }

    public static String getServiceYhq0003Url(){ return getServiceUrl() + "YHQ0003"; }

    public static String getServiceYhq0004Url(){ return getServiceUrl() + "YHQ0004"; }

    public static String getServiceShop0002Url(){ return getServiceUrl() + "SHOP0002"; }

    public static String getServiceShop0003Url(){ return getServiceUrl() + "SHOP0003"; }

    public static String getServiceWxfx002Url(){ return getServiceUrl() + "WXFX002"; }

    public static String getServiceShop0005Url(){ return getServiceUrl() + "SHOP0005"; }

    public static String getServiceShop0008Url(){ return getServiceUrl() + "SHOP0008"; }

    public static String getServiceShop0009Url(){ return getServiceUrl() + "SHOP0009"; }

    public static String getService60000021Url(){ return getServiceUrl() + "60000021"; }

    public static String getService60000023Url(){ return getServiceUrl() + "60000023"; }

    public static String getService60000022Url(){ return getServiceUrl() + "60000022"; }

    public static String getService60000024Url(){ return getServiceUrl() + "60000024"; }

    /**
     * From here on, getFundService... methods build on the fundservice.do prefix and getService...
     * methods on service.do; the name prefix tells which.
     */
    public static String getFundServicePbfd02102Url(){ return getFundServiceUrl() + "PBFD02102"; }

    public static String getFundServicePbfd02104Url(){ return getFundServiceUrl() + "PBFD02104"; }

    public static String getFundServiceFdsqg001Url(){ return getFundServiceUrl() + "FDSQG001"; }

    public static String getFundServiceFdswd002Url(){ return getFundServiceUrl() + "FDSWD002"; }

    public static String getFundServiceFdsqg006Url(){ return getFundServiceUrl() + "FDSQG006"; }

    public static String getFundServiceFdsqg004Url(){ return getFundServiceUrl() + "FDSQG004"; }

    public static String getFundServiceFdsqg003Url(){ return getFundServiceUrl() + "FDSQG003"; }

    public static String getFundServiceFdsqg005Url(){ return getFundServiceUrl() + "FDSQG005"; }

    public static String getFundServiceFdsjy001Url(){ return getFundServiceUrl() + "FDSJY001"; }

    public static String getFundServiceFdsjy301Url(){ return getFundServiceUrl() + "FDSJY301"; }

    public static String getFundServiceFdsjy002Url(){ return getFundServiceUrl() + "FDSJY002"; }

    public static String getFundServiceFdswd101Url(){ return getFundServiceUrl() + "FDSWD101"; }

    public static String getFundServiceFdswd102Url(){ return getFundServiceUrl() + "FDSWD102"; }

    public static String getFundServiceFdswd103Url(){ return getFundServiceUrl() + "FDSWD103"; }

    public static String getServiceYhq0005Url(){ return getServiceUrl() + "YHQ0005"; }

    public static String getFundServiceFdsjy102Url(){ return getFundServiceUrl() + "FDSJY102"; }

    // Relative paths are resolved against the API root; empty and absolute values pass through unchanged.
    public static String resolveUrl(String path){
        // TextUtils.isEmpty treats null as empty, so null comes back as null. The "http" test also
        // matches "https". Example: "page.html" becomes the API root + "page.html".
        return !TextUtils.isEmpty(path) && !path.startsWith("http") ? getApiRoot() + path : path;
    }

    public static String getService60000012Url(){ return getServiceUrl() + "60000012"; }

    public static String getService60000015Url(){ return getServiceUrl() + "60000015"; }

    public static String getServiceShop0006Url(){ return getServiceUrl() + "SHOP0006"; }

    public static String getServiceShop0004Url(){ return getServiceUrl() + "SHOP0004"; }

    public static String getServiceShop0007Url(){ return getServiceUrl() + "SHOP0007"; }

    public static String getService60000013Url(){ return getServiceUrl() + "60000013"; }

    public static String getServiceXjwd0001Url(){ return getServiceUrl() + "XJWD0001"; }

    public static String getFundServicePbfd02101Url(){ return getFundServiceUrl() + "PBFD02101"; }

    public static String getFundServiceFdszt001Url(){ return getFundServiceUrl() + "FDSZT001"; }

    public static String getFundServiceFdsxq001Url(){ return getFundServiceUrl() + "FDSXQ001"; }

    public static String getFundServiceFdsxq002Url(){ return getFundServiceUrl() + "FDSXQ002"; }

    public static String getFundServiceFdswd501Url(){ return getFundServiceUrl() + "FDSWD501"; }

    /**
     * Returns the same string as getFundServicePbfd02102Url.
     */
    public static String getFundServicePbfd02102AltUrl(){ return getFundServiceUrl() + "PBFD02102"; }

    public static String getFundServiceFdsxq003Url(){ return getFundServiceUrl() + "FDSXQ003"; }

    public static String getFundServiceFdsxq005Url(){ return getFundServiceUrl() + "FDSXQ005"; }

    public static String getFundServicePbfd04111Url(){ return getFundServiceUrl() + "PBFD04111"; }

    public static String getFundServiceFdsjy103Url(){ return getFundServiceUrl() + "FDSJY103"; }

    public static String getFundServiceFdsjy300Url(){ return getFundServiceUrl() + "FDSJY300"; }

    public static String getFundServiceFdsjy107Url(){ return getFundServiceUrl() + "FDSJY107"; }

    public static String getFundServiceFdsjy113Url(){ return getFundServiceUrl() + "FDSJY113"; }

    public static String getFundServiceFdsjy110Url(){ return getFundServiceUrl() + "FDSJY110"; }

    public static String getFundServiceFdsjy111Url(){ return getFundServiceUrl() + "FDSJY111"; }

    public static String getFundServiceFdsjy112Url(){ return getFundServiceUrl() + "FDSJY112"; }

    public static String getFundServiceFdsjy201Url(){ return getFundServiceUrl() + "FDSJY201"; }

    public static String getFundServiceFdsjy306Url(){ return getFundServiceUrl() + "FDSJY306"; }

    public static String getFundServiceFdsjy302Url(){ return getFundServiceUrl() + "FDSJY302"; }

    public static String getFundServiceFdsjy303Url(){ return getFundServiceUrl() + "FDSJY303"; }

    public static String getFundServiceFdsjy304Url(){ return getFundServiceUrl() + "FDSJY304"; }

    public static String getFundServiceFdsjy305Url(){ return getFundServiceUrl() + "FDSJY305"; }

    public static String getFundServiceFdswd604Url(){ return getFundServiceUrl() + "FDSWD604"; }

    public static String getFundServiceFdswd602Url(){ return getFundServiceUrl() + "FDSWD602"; }

    public static String getFundServiceFdswd605Url(){ return getFundServiceUrl() + "FDSWD605"; }

    public static String getFundServiceFdsjy401Url(){ return getFundServiceUrl() + "FDSJY401"; }

    public static String getFundServiceFdswd502Url(){ return getFundServiceUrl() + "FDSWD502"; }

    public static String getFundServicePbfd04109Url(){ return getFundServiceUrl() + "PBFD04109"; }

    public static String getFundServicePbfd04105Url(){ return getFundServiceUrl() + "PBFD04105"; }

    public static String getFundServicePbfd04107Url(){ return getFundServiceUrl() + "PBFD04107"; }

    /**
     * Each ZDTB getter differs only in the id appended to getServiceUrl.
     */
    public static String getServiceZdtb001Url(){ return getServiceUrl() + "ZDTB001"; }

    public static String getServiceZdtb002Url(){ return getServiceUrl() + "ZDTB002"; }

    public static String getServiceZdtb003Url(){ return getServiceUrl() + "ZDTB003"; }

    public static String getServiceZdtb004Url(){ return getServiceUrl() + "ZDTB004"; }

    public static String getServiceZdtb005Url(){ return getServiceUrl() + "ZDTB005"; }

    public static String getServiceZdtb006Url(){ return getServiceUrl() + "ZDTB006"; }

    public static String getServiceZdtb007Url(){ return getServiceUrl() + "ZDTB007"; }

    public static String getServiceZdtb015Url(){ return getServiceUrl() + "ZDTB015"; }

    public static String getServiceSrlb001Url(){ return getServiceUrl() + "SRLB001"; }

    public static String getServiceXjwd0005Url(){ return getServiceUrl() + "XJWD0005"; }

    public static String getServiceXjwd0006Url(){ return getServiceUrl() + "XJWD0006"; }

    public static String getServiceXjwd0002Url(){ return getServiceUrl() + "XJWD0002"; }

    public static String getServiceXjwd00012Url(){ return getServiceUrl() + "XJWD00012"; }

    public static String getServiceXjwd00010Url(){ return getServiceUrl() + "XJWD00010"; }

    public static String getServiceXjwd0003Url(){ return getServiceUrl() + "XJWD0003"; }

    public static String getServiceXjwd00011Url(){ return getServiceUrl() + "XJWD00011"; }

    public static String getService6180029Url(){ return getServiceUrl() + "6180029"; }

    /**
     * Formats with the device's default locale, unlike the article and fm getters below, which pin
     * Locale.CHINA. Example: rankLevel 3 with prodHost gives the fixed web host +
     * "/wechat/#/starSystem?rankLevel=3&avatar=" followed by avatar.
     */
    public static String getStarSystemUrl(int rankLevel, String avatar){
        return getWechatRoot() + String.format("/wechat/#/starSystem?rankLevel=%d&avatar=%s", Integer.valueOf(rankLevel), avatar);
    }

    /**
     * These three, like every getFundService... method, differ only in the id appended to
     * getFundServiceUrl.
     */
    public static String getFundServiceFdsjy604Url(){ return getFundServiceUrl() + "FDSJY604"; }

    public static String getFundServiceFdsjy603Url(){ return getFundServiceUrl() + "FDSJY603"; }

    public static String getFundServiceFdsjy601Url(){ return getFundServiceUrl() + "FDSJY601"; }

    public static String getFundServiceFdswd401Url(){ return getFundServiceUrl() + "FDSWD401"; }

    public static String getFundServiceFdsxy202Url(){ return getFundServiceUrl() + "FDSXY202"; }

    public static String getFundServiceFdsxy201Url(){ return getFundServiceUrl() + "FDSXY201"; }

    public static String getServiceApp001Url(){ return getServiceUrl() + "app001"; }

    /**
     * A complete URL with its TO_PATH query fixed; it uses strangerUpload.do, not the path of
     * getUploadUrl.
     */
    public static String getStrangerUploadUrl(){ return getApiRoot() + "strangerUpload.do?TO_PATH=helpCenter"; }

    public static String getIntegralShopRulePageUrl(){ return getApiRoot() + "#/integral-shop-rule"; }

    public static String getServiceSznhd001Url(){ return getServiceUrl() + "SZNHD001"; }

    public static String getServiceSznhd002Url(){ return getServiceUrl() + "SZNHD002"; }

    public static String getServiceSznhd003Url(){ return getServiceUrl() + "SZNHD003"; }

    public static String getServiceCjhd008Url(){ return getServiceUrl() + "CJHD008"; }

    public static String getServiceCjhd021Url(){ return getServiceUrl() + "CJHD021"; }

    public static String getServiceCjhd020Url(){ return getServiceUrl() + "CJHD020"; }

    public static String getServiceCjhd007Url(){ return getServiceUrl() + "CJHD007"; }

    public static String getServiceShop0010Url(){ return getServiceUrl() + "SHOP0010"; }

    public static String getServiceShop0011Url(){ return getServiceUrl() + "SHOP0011"; }

    public static String getServiceShop0013Url(){ return getServiceUrl() + "SHOP0013"; }

    /**
     * The ggzr ids are lowercase, and the id is appended exactly as written, so case is kept.
     */
    public static String getServiceGgzr0005Url(){ return getServiceUrl() + "ggzr0005"; }

    public static String getServiceGgzr0002Url(){ return getServiceUrl() + "ggzr0002"; }

    public static String getServiceGgzr0003Url(){ return getServiceUrl() + "ggzr0003"; }

    public static String getServiceGgzr0004Url(){ return getServiceUrl() + "ggzr0004"; }

    public static String getServiceRole0001Url(){ return getServiceUrl() + "ROLE0001"; }

    public static String getFundServiceQgjy001Url(){ return getFundServiceUrl() + "QGJY001"; }

    public static String getServiceShowLogo001Url(){ return getServiceUrl() + "SHOWLOGO001"; }

    public static String getServiceShowLogo002Url(){ return getServiceUrl() + "SHOWLOGO002"; }

    public static String getServiceCom0002Url(){ return getServiceUrl() + "COM0002"; }

    /**
     * The four strings fill the query in parameter order after the fixed isFromApp=1. Each passes
     * through %s unchanged, and a null argument renders as "null".
     */
    public static String getWealthAnalysisUrl(String analysisList, String netAssets, String liabilities, String totalAssets){
        return getWechatRoot()
                + String.format("/wechat/#/wealth/analysis?isFromApp=1&analysisList=%s&netAssets=%s&liabilities=%s&totalAssets=%s",
                analysisList, netAssets, liabilities, totalAssets);
    }

    public static String getContactGuidePageUrl(){ return getWechatRoot() + "/wechat/#/activities/contactguide"; }

    /**
     * The id goes in through %s, so a null id yields the text "null" in the URL.
     */
    public static String getNoticePageUrl(String id){
        return getWechatRoot() + String.format("/wechat/#notice?id=%s", id);
    }

    public static String getExpertPageUrl(){ return getWechatRoot() + "/wechat/#/activities/expert"; }

    public static String getSchoolPageUrl(){ return getWechatRoot() + "/wechat/#/puyischool"; }

    /**
     * Locale.CHINA fixes how %d renders the id, independent of the device locale. Example:
     * articleId 42 gives the wechat root + "/wechat/#/puyischool/articledetail?articleId=42".
     */
    public static String getArticleDetailPageUrl(int articleId){
        return getWechatRoot()
                + String.format(Locale.CHINA, "/wechat/#/puyischool/articledetail?articleId=%d", Integer.valueOf(articleId));
    }

    /**
     * Same pattern and locale rule as getArticleDetailPageUrl, on the fmdetail route.
     */
    public static String getFmDetailPageUrl(int articleId){
        return getWechatRoot() + String.format(Locale.CHINA, "/wechat/#/puyischool/fmdetail?articleId=%d", Integer.valueOf(articleId));
    }

    /**
     * The INDEX ids are split across endpoints: 0001, 0012, 0004 and 0013 use service.do, while
     * 0011 and 0010 use fundservice.do.
     */
    public static String getServiceIndex0001Url(){ return getServiceUrl() + "INDEX0001"; }

    public static String getServiceIndex0012Url(){ return getServiceUrl() + "INDEX0012"; }

    public static String getServiceIndex0004Url(){ return getServiceUrl() + "INDEX0004"; }

    public static String getServiceIndex0013Url(){ return getServiceUrl() + "INDEX0013"; }

    public static String getFundServiceIndex0011Url(){ return getFundServiceUrl() + "INDEX0011"; }

    public static String getFundServicePyfd01101Url(){ return getFundServiceUrl() + "PYFD01101"; }

    public static String getFundServicePyfd01102Url(){ return getFundServiceUrl() + "PYFD01102"; }

    public static String getFundServiceIndex0010Url(){ return getFundServiceUrl() + "INDEX0010"; }

    public static String getFundServiceFdswd201Url(){ return getFundServiceUrl() + "FDSWD201"; }

    public static String getFundServicePbfd04104Url(){ return getFundServiceUrl() + "PBFD04104"; }

    public static String getFundServiceFundTr001Url(){ return getFundServiceUrl() + "FUNDTR001"; }

    public static String getServiceTjs0002Url(){ return getServiceUrl() + "TJS0002"; }

    public static String getServiceTjs0001Url(){ return getServiceUrl() + "TJS0001"; }

    public static String getServiceXymb001Url(){ return getServiceUrl() + "XYMB001"; }

    /**
     * These type getters return fixed code strings, not URLs, so they do not depend on baseUrl or
     * setBaseUrl.
     */
    public static String getSendPhoneCodeType(){ return "SEND_PHONE_CODE"; }

    public static String getChangePhoneCodeType(){ return "BIANJI_PHONE_CODE"; }

    public static String getLosePhoneCodeType(){ return "LOSE_PHONE_CODE"; }

    public static String getRechargePhoneCodeType(){ return "CHONGZHI_PHONE_CODE"; }

    /**
     * An absolute address that ignores baseUrl, so it stays the same whichever host setBaseUrl
     * chose.
     */
    public static String getFundDownloadPageUrl(){ return "https://www.fund-app.example/wechat/#/funddownload"; }

    public static String getRegPhoneCodeType(){ return "REG_PHONE_CODE"; }

    /**
     * Same kind of fixed type code as the phone code getters above; no URL is built.
     */
    public static String getLoginFindPwdType(){ return "LOGIN_FIND_PWD"; }

    public static String getRegisterPckIdType(){ return "REGISTER_PCK_ID"; }

    public static String getTraderFindPwdType(){ return "TRADER_FIND_PWD"; }

}
