/*
 * Static helpers that build server and invite URLs and split domain strings. They decide proxy
 * mode from three domains stored through `ShareUtil`. Proxy mode means the saved domain equals the
 * proxy domain while the local domain differs. `downLoadUrl` swaps the URL's host for the saved
 * domain and records the scheme in `BaseConfiguration.pushServer_WSType`. In proxy mode it then
 * inserts the login company ID as the first path segment. A combined domain has the form
 * `local,proxy`: `getConnectDomain` builds it, and `getLocalDomain` and `getProxyDomain` split it.
 */
package org.fenratia.huijian.business.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.sdk.SRPaasSDK;

public class SRBusinessUtils {
    private static String TAG = "org.fenratia.huijian.business.util.SRBusinessUtils";
    private static SRLog log = new SRLog(TAG);

    private static String downLoadCompanyID(Context mContext, String downLoadUrl) {
        if (mContext == null) {
            return downLoadUrl;
        }
        if (!isProxyDoMain(mContext)) {
            return downLoadUrl;
        }
        try {
            String url2 = "";
            if (!StringUtil.isEmptyOrNull(downLoadUrl)) {
                String[] parts = downLoadUrl.split(":");
                String ipPort = downLoadUrl.split("//")[1];
                String url1 = ipPort.split("/")[0];
                String sendlink = ipPort.split(url1)[1];
                String companyID = ShareUtil.getInstance().getLoginCompanyID(mContext);
                if (!StringUtil.isEmptyOrNull(companyID)) {//有信息是代理的， 需要企业ID
                    url2 = parts[0] + "://" + url1 + "/" + companyID + sendlink;
                } else {
                    url2 = downLoadUrl;
                }
            }
            if (!StringUtil.isEmptyOrNull(url2)) {
                downLoadUrl = url2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return downLoadUrl;
    }

    public static String downLoadUrl(Context mContext, String downLoadUrl, String localIP) {

        String url = downLoadUrl;
        try {
            if (localIP != null && !localIP.equals("")) {
                String[] parts = url.split("//");
                if (parts.length > 1) {
                    String[] sub = parts[1].split("/");
                    if (sub.length > 0) {

                        String linkAddr = "";
                        // `sub[0]` is the old host and is dropped. The remaining segments are
                        // rejoined, each with a leading slash.
                        for (int i = 0; i < sub.length; i++) {
                            if (i > 0)
                                linkAddr = linkAddr + "/" + sub[i];
                        }
                        String domain = ShareUtil.getInstance().getSharePreferDoMain(mContext);

                        log.E("...loadProperties....downLoadUrl..........domain:" + domain);
                        url = domain + linkAddr;

                        // A domain without `://` yields the whole domain as `typeServer`. Only an
                        // empty scheme part falls back to the stored WS type.
                        String typeServer = domain.split("://")[0];
                        String wsType = LoginSpUtil.getInstance().getWsType(mContext);
                        if (StringUtil.isEmptyOrNull(typeServer)) {
                            BaseConfiguration.pushServer_WSType = wsType;
                        } else {
                            BaseConfiguration.pushServer_WSType = typeServer;
                        }
                        log.E("...loadProperties....downLoadUrl:" + url +
                                " adressIpUrl:" + localIP + "  linkAddr:" + linkAddr + "   typeServer:" + typeServer);
                    }
                }
            }
            // An exception before this line leaves the incoming URL as it was.
            if (url != null && !url.equals("")) {
                downLoadUrl = url;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //如果是代理情况下
        downLoadUrl = downLoadCompanyID(mContext, downLoadUrl);
        return downLoadUrl;
    }

    /**
     * Only the exact string `true` gives true. Any other non-null string, such as `TRUE`, gives
     * false, and `value` is used only when `key` is null.
     */
    public static boolean getBoolean(String key, boolean value) {
        try {
            return key.equals("true") ? true : false;
        } catch (Exception ex) {
            return value;
        }
    }

    //取会议号中@后面的企业ID
    public static String getConfCompanyID(String confId) {
        // Takes everything after the first `@`: `12@ab@c` gives `ab@c`. Without `@` the result is
        // an empty string.
        String companyID = "";
        try {
            if (!TextUtils.isEmpty(confId) && confId.contains("@")) {
                int companyIndex = confId.indexOf("@");
                companyID = confId.substring(companyIndex + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return companyID;
    }

    /**
     * Produces the `local,proxy` form that `getLocalDomain` and `getProxyDomain` take apart; an
     * empty side is omitted.
     */
    public static String getConnectDomain(String local, String proxyDomain) {

        if (!TextUtils.isEmpty(local) && !TextUtils.isEmpty(proxyDomain)) {
            return local + "," + proxyDomain;
        } else if (!TextUtils.isEmpty(local)) {
            return local;
        } else if (!TextUtils.isEmpty(proxyDomain)) {
            return proxyDomain;
        }
        return "";
    }

    /**
     * Outside proxy mode the company ID is always an empty string.
     */
    public static String getCurrCompanyId(Context context) {
        //如果是代理的
        boolean isProxy = isProxyDoMain(context);
        if (isProxy) {
            return ShareUtil.getInstance().getLoginCompanyID(context);
        } else {
            return "";
        }
    }

    /**
     * Returns `value` for null, non-numeric or out-of-range input.
     */
    public static int getInt(String key, int value) {
        try {
            return Integer.parseInt(key);
        } catch (Exception ex) {
            return value;
        }
    }

    /**
     * Proxy mode builds the invite from the stored local domain plus the join path; otherwise the
     * SDK supplies it.
     */
    public static String getInviteURL(Context context) {
        //如果是代理情况下

        boolean isProxy = isProxyDoMain(context);
        String invite = "";
        if (isProxy) {

            String local = ShareUtil.getInstance().getLocalDomain(context);

            //邀请生成
            invite = local + BaseConfiguration.CONNECT_JOIN_URL;
        } else {
            invite = SRPaasSDK.getInstance().getInviteUrl();
        }
        return invite;
    }

    /**
     * Returns the text before the first comma. Input without a comma, even null or empty, is
     * returned as is, so a single domain counts as local.
     */
    public static String getLocalDomain(String connectDomain) {

        try {
            if (!TextUtils.isEmpty(connectDomain) && connectDomain.contains(",")) {
                int xindex = connectDomain.indexOf(",");

                return connectDomain.substring(0, xindex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return connectDomain;
    }

    /**
     * Returns the text after the first comma; without a comma there is no proxy part and an empty
     * string comes back.
     */
    public static String getProxyDomain(String connectDomain) {

        try {
            if (!TextUtils.isEmpty(connectDomain) && connectDomain.contains(",")) {
                int xindex = connectDomain.indexOf(",");

                return connectDomain.substring(xindex + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Empty when no proxy domain is stored.
     */
    public static String getProxyInviteURL(Context context) {
        //如果是代理情况下
        String url = ShareUtil.getInstance().getProxyDomain(context);
        if (!StringUtil.isEmptyOrNull(url)) {
            return url + BaseConfiguration.CONNECT_JOIN_URL;
        }


        return "";
    }

    public static String getServerConfigUrl(String localIP) {
        String localAddress = "";
        String[] parts = localIP.split(":");
        if (parts.length > 2) {
            localAddress = parts[1] + ":" + parts[2];
        } else if (parts.length > 1) {
            localAddress = parts[1];
        }
        return localAddress;
    }

    public static String getSplitHttp(String savedomain) {
        if (StringUtil.isEmptyOrNull(savedomain) || StringUtil.isEmptyOrNull("://")) {
            return "http";
        }

        String dom = savedomain;
        String[] sub = savedomain.split("://");
        if (sub != null && sub.length > 0) {
            dom = sub[0];
        }

        return dom;
    }

    public static String getSplitServer(String savedomain) {
        if (StringUtil.isEmptyOrNull(savedomain) || StringUtil.isEmptyOrNull("://")) {
            return "";
        }

        String url = savedomain;
        String[] sub = savedomain.split("://");
        if (sub != null && sub.length > 1) {
            url = sub[1];
        }

        return url;
    }

    /**
     * Returns `key` when it is non-empty; null or empty gives `value`.
     */
    public static String getString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                return key;
            }
        } catch (Exception ex) {
            return value;
        }
        return value;
    }

    public static boolean isDoMain(String domain) {
        if (domain == null || domain.equals(""))
            return false;
        // `matches` needs the whole string to fit and needs an http, https or ftp scheme. A
        // trailing path such as `/x` makes the result false.
        String strPattern = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)";
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(domain);
        return matcher.matches();
    }

    public static boolean isIP(String domain) {
        String strPattern = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(|(:[0-9]{1,4})?)";
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(domain);
        if (matcher.matches()) {
            return true;
        }

        //域名
        strPattern = "([a-zA-Z0-9][-a-zA-Z0-9]{0,62}(.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+.?)(|(:[0-9]{1,4})?)";
        pattern = Pattern.compile(strPattern);
        matcher = pattern.matcher(domain);
        return matcher.matches();
    }

    /**
     * Example: saved and proxy domains both `P` with local `L` gives true. A local domain of `P`,
     * or a saved domain differing from the proxy domain, gives false.
     */
    public static boolean isProxyDoMain(Context mContext) {
        if (mContext == null) {
            return false;
        }
        String saveDomain = ShareUtil.getInstance().getSharePreferDoMain(mContext);
        String proxyDomain = ShareUtil.getInstance().getProxyDomain(mContext);//代理地址
        String localDomain = ShareUtil.getInstance().getLocalDomain(mContext);//本地地址
        //先看保存的域名是否是代理的， 如果代理的地址和本地地址一样，那么不是代理，

        if (saveDomain != null && proxyDomain != null && saveDomain.equals(proxyDomain)) {

            if (localDomain == null || !localDomain.equals(proxyDomain)) {
                return true;
            }
        }

        return false;
    }

    //是否是代理的邀请
    public static boolean isProxyInivte(Context context, String confCompanyID) {
        if (StringUtil.isEmptyOrNull(confCompanyID)) {
            return true;
        } else {//不为空时判断当前登录的企业ID和会议的是否相等

            String loginCompanyID = ShareUtil.getInstance().getLoginCompanyID(context);
            log.E("isProxyInivte....当前会议的confCompanyID:" + confCompanyID + "   登录的loginCompanyID:" + loginCompanyID);
            if (StringUtil.isEmptyOrNull(loginCompanyID) || loginCompanyID.equals(confCompanyID)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrlPort(String value) {
        if (value == null || value.equals(""))
            return false;
        String[] values = value.split(":");
        if (values != null) {
            if (values.length > 2) {
                String port = values[2];
                if (!StringUtil.isEmptyOrNull(port) && port.length() > 5) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
