/*
 * Turns a server configuration JSON text into a Server object holding connection endpoints (XMPP,
 * SIP, STUN/TURN, app server, MCU), cloud storage settings, enterprise and product details,
 * feature switches and custom tab pages. The static loads method is the entry point. It keeps the
 * raw text, walks the parsed sections in a fixed order through the setters, and marks the result
 * effective only when every step finishes without an exception. Beside each instance's fields, the
 * class keeps process-wide static state: the discover address and port in atomic references, a
 * temporary discover address and port in plain static fields, and the cloud upload host that loads
 * writes into UploadUrlHolder. Several getters substitute a default when the stored value is
 * absent.
 */
package ak.im.module;

import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.cloud.upload.UploadUrlHolder;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class Server {

	private static final String TAG = Server.class.getSimpleName();

	public static final String CLOUD_SERVICE_SEEWEED = "seaweedfs";
	public static final String CLOUD_SERVICE_QINIU = "qiniu";
	
	public static final String VIDEO_PROVIDER_MCU = "openmcu";
	public static final String VIDEO_PROVIDER_THREE_TEE = "three";
	public static final String VIDEO_PROVIDER_HJ = "huijian";

	/**
	 * Holds the same text as AREA_MAIN.
	 */
	public static final String DEDAULT_AREA_ID = "main";

	/**
	 * Fallback that getRedPacketBaseUrl returns whenever no red packet URL was loaded.
	 */
	private static final String WEALEDGER_BASE_URL = "https://api.redpacket.example/";

	public static String getDiscoverUrl() {
		// Null until setDiscoverUrl has run, because the AtomicReference starts empty.
		return discoverUrl.get();
	}

	public static void setDiscoverUrl(String url) {
		// Address and port are published by two separate calls, so a thread reading between them
		// can see the new address with the old port.
		discoverUrl.set(url);
	}

	public static String getDiscoverPort() {
		return discoverPort.get();
	}

	public static void setDiscoverPort(String port) {
		discoverPort.set(port);
	}

	//discover地址存储
	private static AtomicReference<String> discoverUrl = new AtomicReference<>();
	//discover端口存储
	private static AtomicReference<String> discoverPort = new AtomicReference<>();

	public static String getTmpDiscoverUrl() {
		// The temporary pair is a separate slot from discoverUrl and discoverPort, and setting it
		// leaves those two untouched.
		return tmpDiscoverUrl;
	}

	public static void setTmpDiscoverUrl(String tmpDiscoverUrl) {
		Server.tmpDiscoverUrl = tmpDiscoverUrl;
	}

	public static String getTmpDiscoverPort() {
		return tmpDiscoverPort;
	}

	public static void setTmpDiscoverPort(String tmpDiscoverPort) {
		Server.tmpDiscoverPort = tmpDiscoverPort;
	}

	//临时存放的discover地址
	private static String tmpDiscoverUrl;
	//临时存放的discover端口
	private static String tmpDiscoverPort;

	public static final String AREA_MAIN ="main";
	public static final String PROTOCOL_TCP ="tcp";
	public static final String PROTOCOL_BOSH ="bosh";

	/**
	 * Raw JSON given to loads. It is stored before any parsing, so it is kept even when the text
	 * is empty or fails to parse.
	 */
	private String severData;

	private String publicKey;
	private String xmppIP;
	private String resolvedXmppIP;
	/**
	 * -1 marks a port that loads has not filled; sipPort, stunPort and appSrvPort start at the
	 * same marker.
	 */
	private int xmppPort = -1;
	private String xmppDomain;
	private String area;
	/**
	 * Starts as PROTOCOL_TCP and changes only when the xmpp section has a protocol key; loads
	 * copies whatever string is there.
	 */
	private String akSmackProtocol = PROTOCOL_TCP;
	/**
	 * Filled from serverinfo.area and kept apart from area, which comes from the top-level area
	 * key.
	 */
	private String networkArea = AREA_MAIN;
	/**
	 * Boxed, so the setter may store null; it starts false and loads changes it only when
	 * functioninfo has copy_paste_outside_forbidden.
	 */
	private Boolean copyPasteTextOutsideForbidden = false;
	public boolean isAutoSwitchUI() {
		return autoSwitchUI;
	}

	public void setAutoSwitchUI(boolean autoSwitchUI) {
		this.autoSwitchUI = autoSwitchUI;
	}

	/**
	 * Stays true unless a startuppage section supplies automatic_switch.
	 */
	private boolean autoSwitchUI = true;

	private String sipTurnServerHost;

	private int sipTurnServerPort;

	private String sipHost;
	private int sipPort = -1;

	/**
	 * Left at 0 when the sip section has no tls_port.
	 */
	private int tlsPort;

	private String stunHost;

	/**
	 * Keeps -1 when the sip section has no stunserver_port.
	 */
	private int stunPort = -1;

	/**
	 * loads sets this to true when sip lacks use_stun, so STUN is on unless the config turns it
	 * off.
	 */
	private boolean useStun;

	/**
	 * After loads this is CLOUD_SERVICE_QINIU or CLOUD_SERVICE_SEEWEED when a cloudfs section
	 * exists, and null when it does not.
	 */
	private String cloudFS;

	private String qiniuDumps;

	private String qiniuDumpBucketName;

	private String qiniuFileBucketName;

	private String qiniuPublicHtml;

	private String qiniuFile;

	private String qiniuOta;

	private String qiniuUploadUrlPrefix;

	private String qiniuDownloadUrlPrefix;

	private String mcuIP;

	private String mcuDomain;

	/**
	 * Kept as text, unlike the other ports, and filled from the mcu keys port or prot.
	 */
	private String mcuPort;

	private int mcuTurnServerPort;

	private String mcuTurnServerHost;

	private int mcuTLSPort;

	private boolean isSupportSmsMsg;

	private boolean isSupportPushMsg;

	private String enterpriseId;

	private String enterpriseDes;

	private String enterpriseName;

	private String enterpriseLogo;

	private String appSrvHost;

	private int appSrvHttpPort;

	/**
	 * Stays -1 until loads reads the appserver port.
	 */
	private int appSrvPort = -1;

	private String threeTeeAccessKey;

	private String threeTeeSecretKey;

	private String threeTeeIP;

	private String threeTeeDomain;

	private int threeTeePort;

	private String sipDomain;

	private boolean videoMcu;

	private String agreementUrl;

	private String providerName;

	private String providerShortName;

	private String howToUseUrl;

	private String productName;

	private String productType;

	private String officialUrl;

	private String startupPageUrl;

	private String loginPageUrl;

	private boolean isSupportLdap;

	private boolean isSupportRegisterUser;

	private String svrUrltype;

	/**
	 * True only after loads has parsed every section without an exception.
	 */
	private boolean isEffective;

	/***
	 *  红包平台
 	 */
	private String mRedPacketBaseUrl;

	/**
	 * The getter turns null into an empty string.
	 */
	private String mInteralStoreUrl;

	private String mM61SuoBaseUrl;

	private String videoProvider;

	/**
	 * The five customTabPage lists are parallel: position i in each describes the same tab, in the
	 * order the entries appear in the pages array.
	 */
	private ArrayList<String> customTabPageUrl;

	private ArrayList<String> customTabPageTitle;

	private ArrayList<String> customTabPageIcon;

	private ArrayList<String> customTabPageIconSel;

	private ArrayList<Integer> customTabPageIndex;

    private String sensitive_server_url;

    private boolean send_sensitive_file;

	/**
	 * Builds a Server from config text. Null or empty text gives a Server with only the raw data
	 * set and isEffective false. Any exception while reading the sections is caught, leaving
	 * isEffective false plus whatever fields were already set, so callers must check isEffective.
	 * An LDAP-enabled config without public_key makes this return null instead of a Server.
	 */
	public static Server loads(String server_json) {
		Server server = new Server();
		server.setSeverData(server_json);
		try {
			if (TextUtils.isEmpty(server_json)) {
				Logger.w(TAG, "json is null");
				return server;
			}

			JSONObject root = JSON.parseObject(server_json);
			JSONObject xmpp =null;

	        // The xmpp, sip and appserver sections are read without containsKey checks; when one
	        // is absent, getJSONObject gives null and the next call on it throws, which ends in
	        // the catch below.
	        xmpp = root.getJSONObject("xmpp");
			server.setXmppIP(xmpp.getString("ip"));
			server.setXmppDomain(xmpp.getString("domain"));

			// setXmppPort unboxes the Integer, so a missing port throws NullPointerException here;
			// the sip and appserver ports below behave the same way.
			server.setXmppPort(xmpp.getInteger("port"));

			if (xmpp.containsKey("protocol")){
				server.setAkSmackProtocol(xmpp.getString("protocol"));
			}

			JSONObject sip = root.getJSONObject("sip");
			server.setSipHost(sip.getString("ip"));

			if (sip.containsKey("stunserver_ip")) {
				server.setStunHost(sip.getString("stunserver_ip"));
			}

			if (sip.containsKey("stunserver_port")) {
				server.setStunPort(sip.getInteger("stunserver_port"));
			}

			if (sip.containsKey("turnserver_ip")) {
				server.setSipTurnServerHost(sip.getString("turnserver_ip"));
			}

			if (sip.containsKey("turnserver_port")) {
				server.setSipTurnServerPort(sip.getInteger("turnserver_port"));
			}

			server.setSipDomain(sip.getString("domain"));

			server.setSipPort(sip.getInteger("port"));

			if (sip.containsKey("tls_port")){
				server.setTlsPort(sip.getInteger("tls_port"));
			}

			if (sip.containsKey("use_stun")) {
				server.setUseStun(sip.getBoolean("use_stun"));
			} else {
				server.setUseStun(true);
			}

			JSONObject appServer = root.getJSONObject("appserver");
			server.setAppSrvHost(appServer.getString("ip"));
			server.setAppSrvPort(appServer.getInteger("port"));
			server.setSvrUrltype("https://");
			if(appServer.containsKey("http_port")) {
				server.setAppSrvHttpPort(appServer.getInteger("http_port"));
			}

            // The section is fetched before containsKey is checked. When it is absent, cloudfs is
            // null, but the block below is skipped, so cloudfs is not dereferenced.
            JSONObject cloudfs = root.getJSONObject("cloudfs");
			if(root.containsKey("cloudfs")) {
				String cloudfsType = cloudfs.getString("cloudfstype");
				// Only a type equal to CLOUD_SERVICE_QINIU fills the qiniu fields. Any other
				// value, including a missing cloudfstype, selects CLOUD_SERVICE_SEEWEED and leaves
				// those fields null.
				if (CLOUD_SERVICE_QINIU.equals(cloudfsType)) {
					server.setQiniuDumps(cloudfs.getString("dumps"));
					server.setQiniuDumpBucketName(cloudfs.getString("dump_bucket_name"));
					server.setQiniuFileBucketName(cloudfs.getString("file_bucket_name"));
					server.setQiniuPublicHtml(cloudfs.getString("public_html"));
					server.setQiniuFile(cloudfs.getString("file"));
					server.setQiniuOta(cloudfs.getString("ota"));
					String qiniuUploadHost = cloudfs.getString("upload_url");
					server.setQiniuUploadUrlPrefix(qiniuUploadHost);
					// Also stored in the static UploadUrlHolder.uploadUrl. A later config of
					// another cloud type does not clear it, so the last qiniu config loaded
					// decides the shared upload host.
					UploadUrlHolder.uploadUrl = qiniuUploadHost;
					Logger.w(TAG, "we set qi niu upload host");

					server.setQiniuDownloadUrlPrefix(cloudfs.getString("download_url_prefix"));
					server.setCloudFS(cloudfsType);
				} else {
					server.setCloudFS(CLOUD_SERVICE_SEEWEED);
				}
			}

			// mcu
			if (root.containsKey("mcu")) {
				JSONObject mcu = root.getJSONObject("mcu");
				server.setMcuIP(mcu.getString("ip"));
				server.setMcuDomain(mcu.getString("domain"));
				if(mcu.containsKey("port")) {
					server.setMcuPort(mcu.getString("port"));
				}
				// Checked after port, so prot overrides port when both keys exist.
				if(mcu.containsKey("prot")) {
					server.setMcuPort(mcu.getString("prot"));
				}
				if(mcu.containsKey("turnserver_port")) {
					server.setMcuTurnServerPort(mcu.getInteger("turnserver_port"));
				}
				if(mcu.containsKey("turnserver_ip")) {
					server.setMcuTurnServerHost(mcu.getString("turnserver_ip"));
				}
				if(mcu.containsKey("tls_port")) {
					server.setMcuTLSPort(mcu.getIntValue("tls_port"));
				}
			}

			if (root.containsKey("serverinfo")) {
				JSONObject serverinfo = root.getJSONObject("serverinfo");
				if (serverinfo != null) {
					server.setEnterpriseId(serverinfo.getString("id"));
					server.setEnterpriseName(serverinfo.getString("name"));
					server.setEnterpriseDes(serverinfo.getString("description"));
					server.setEnterpriseLogo(serverinfo.getString("logo_url"));
					// This area goes to networkArea; the top-level area key further down sets the
					// separate area field.
					if(serverinfo.containsKey("area")) {
						server.setNetworkArea(serverinfo.getString("area"));
					}
				}
			}

			if (root.containsKey("functioninfo")) {
				JSONObject functioninfo = root.getJSONObject("functioninfo");
				if (functioninfo != null) {
					// These two keys are read without containsKey. getBoolean returns null for a
					// missing key, and unboxing that null into the boolean setter throws, which
					// fails the whole load.
					server.setSupportSmsMsg(functioninfo.getBoolean("smsmessage"));
					server.setSupportPushMsg(functioninfo.getBoolean("pushmessage"));

					if(functioninfo.containsKey("videomcu")) {
						server.setVideoMcu(functioninfo.getBoolean("videomcu"));
					}

					if (functioninfo.containsKey("videomcu_provider")) {
						server.setVideoProvider(functioninfo.getString("videomcu_provider"));
					}

					if(functioninfo.containsKey("ldap")) {
						server.setSupportLdap(functioninfo.getBoolean("ldap"));
					}

					// A missing register_user counts as true.
					boolean  supportRegisterUser = functioninfo.containsKey("register_user")? functioninfo.getBoolean("register_user"):true;
					server.setSupportRegisterUser(supportRegisterUser);

					if (functioninfo.containsKey("copy_paste_outside_forbidden")) {
						server.setCopyPasteTextOutsideForbidden(functioninfo.getBoolean("copy_paste_outside_forbidden"));
					}
				}
			}

			if (root.containsKey("three")) {
				JSONObject threetee = root.getJSONObject("three");
				if (threetee.containsKey("ka")) {
					server.setThreeTeeAccessKey(threetee.getString("ka"));
				}

				if (threetee.containsKey("ks")) {
					server.setThreeTeeSecretKey(threetee.getString("ks"));
				}

				if (threetee.containsKey("ip")) {
					server.setThreeTeeIP(threetee.getString("ip"));
				}

				if (threetee.containsKey("domain")) {
					server.setThreeTeeDomain(threetee.getString("domain"));
				}

				if (threetee.containsKey("port")) {
					server.setThreeTeePort(threetee.getInteger("port"));
				}
			}

			if (root.containsKey("product_info")) {
				JSONObject productinfo = root.getJSONObject("product_info");
				if (productinfo != null) {
					server.setAgreementUrl(productinfo.getString("agreement_url"));
					server.setProviderName(productinfo.getString("provider_name"));
					server.setProviderShortName(productinfo.getString("provider_shortname"));
					server.setHowToUseUrl(productinfo.getString("android_how_to_use_url"));
					server.setProductName(productinfo.getString("product_name"));
					server.setProductType(productinfo.getString("product_type"));
					server.setOfficialUrl(productinfo.getString("official_url"));
				}
			}

			if (root.containsKey("startuppage")) {
				JSONObject startuppage = root.getJSONObject("startuppage");
				if (startuppage != null) {
					server.setStartupPageUrl(startuppage.getString("startup_url"));
					server.setAutoSwitchUI(startuppage.getBoolean("automatic_switch"));
					server.setLoginPageUrl(startuppage.getString("login_in_url"));
				}
			}

			// This must stay after the functioninfo block, since the LDAP check below reads
			// isSupportLdap, which functioninfo sets.
			if (root.containsKey("public_key")) {
				server.setPublicKey(root.getString("public_key"));
			} else {
				// An LDAP config without a public key logs an exception and returns null instead
				// of a Server, so every caller of loads must handle null.
				if (server.isSupportLdap) {
					ActivityNavigator.logException(new Exception("illegal public key load server failed"));
					return null;
				}
				// Without LDAP a missing key is accepted and publicKey ends up null.
				server.setPublicKey(root.getString("public_key"));
			}

			// An empty area becomes AREA_MAIN. Without the key, area stays null, which getArea
			// also reports as AREA_MAIN.
			if (root.containsKey("area")) {
				String area = root.getString("area");
				if (TextUtils.isEmpty(area)) {
					server.setArea(AREA_MAIN);
				} else {
					server.setArea(area);
				}
			}

			if (root.containsKey("yilian")) {
				JSONObject yilian = root.getJSONObject("yilian");
				if (yilian != null) {
					server.setRedPacketBaseUrl(yilian.getString("red_evenlope_base_url"));
					server.setInteralStoreUrl(yilian.getString("integral_store_url"));
				}
			}

			if (root.containsKey("attendance")) {
				JSONObject attendance = root.getJSONObject("attendance");
				if (attendance != null) {
					server.setM61SuoBaseUrl(attendance.getString("base_url"));
				}
			}

			if (root.containsKey("custom_main_tab_pages")) {
				JSONObject customTab = root.getJSONObject("custom_main_tab_pages");
				if (customTab != null) {
					String pages = customTab.getString("pages");
					// pages is read as a string and parsed again as a JSON array. A missing pages
					// value makes isEmpty throw, which the outer catch turns into an ineffective
					// load.
					if (!pages.isEmpty()) {
						JSONArray array = JSON.parseArray(pages);

						ArrayList<String> customTabPageUrl = new ArrayList<>();
						ArrayList<String> customTabPageTitle = new ArrayList<>();
						ArrayList<String> customTabPageIcon = new ArrayList<>();
						ArrayList<String> customTabPageIconSel = new ArrayList<>();
						ArrayList<Integer> customTabPageIndex = new ArrayList<>();

						// Example: with three entries where the second has the index "abc",
						// getInteger throws before any add. That entry is skipped, and each list
						// ends with two aligned items taken from entries one and three.
						for (int i = 0; i < array.size(); i++) {
							JSONObject page = null;
							try {
								page = array.getJSONObject(i);
								// The index is read first, so a bad index skips the entry before
								// any list grows.
								Integer index = page.getInteger("index");
								customTabPageUrl.add(page.getString("url"));
								customTabPageTitle.add(page.getString("title"));
								customTabPageIcon.add(page.getString("icon"));
								customTabPageIconSel.add(page.getString("icon_sel"));
								customTabPageIndex.add(index);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}

							// These setters run after each good entry with the same list objects,
							// so the fields point at lists that keep growing through the loop;
							// when no entry succeeds, the fields stay null.
							server.setCustomTabPageUrl(customTabPageUrl);
							server.setCustomTabPageTitle(customTabPageTitle);
							server.setCustomTabPageIcon(customTabPageIcon);
							server.setCustomTabPageIconSel(customTabPageIconSel);
							server.setCustomTabPageIndex(customTabPageIndex);
						}
					}
				}
			}

            if (root.containsKey("sensitive_file")) {
                JSONObject sensitive_file = root.getJSONObject("sensitive_file");
                // Neither key is checked here; a missing send_sensitive_file unboxes null into the
                // boolean setter and fails the load.
                server.setSensitive_server_url(sensitive_file.getString("sensitive_server_url"));
                server.setSend_sensitive_file(sensitive_file.getBoolean("send_sensitive_file"));
            }

			server.setEffective(true);
			// 配置中含有密钥，不输出原始数据
			Logger.i(TAG, "server json data loaded");
		} catch (Exception e) {
			e.printStackTrace();
			// Fields set before the failure stay on the returned object; only isEffective tells
			// the caller the object is incomplete.
			server.setEffective(false);
		}
		return server;
	}

	public int getSipPort() {
		return sipPort;
	}

	/**
	 * Takes an Integer so loads can pass getInteger results straight through; a null argument
	 * throws on unboxing into the int field.
	 */
	public void setSipPort(Integer sipPort) {
		this.sipPort = sipPort;
	}

	public String getSipHost() {
		return sipHost;
	}

	public void setSipHost(String sipHost) {
		this.sipHost = sipHost;
	}

    public int getTlsPort() {
        return tlsPort;
    }

    /**
     * Same Integer unboxing rule as setSipPort: null throws.
     */
    public void setTlsPort(Integer tlsPort) {
        this.tlsPort = tlsPort;
    }

	public int getStunPort() {
		return stunPort;
	}

	public void setStunPort(int stunPort) {
		this.stunPort = stunPort;
	}

	public String getSvrUrltype() {
		return svrUrltype;
	}

	public void setSvrUrltype(String svrUrltype) {
		this.svrUrltype = svrUrltype;
	}

	public String getXmppIP() {
		return xmppIP;
	}

	public void setXmppIP(String xmppIP) {
		this.xmppIP = xmppIP;
	}

	public int getXmppPort() {
		return xmppPort;
	}

	public void setXmppPort(Integer xmppPort) {
		this.xmppPort = xmppPort;
	}

	public String getXmppDomain() {
		return xmppDomain;
	}

	public void setXmppDomain(String xmppDomain) {
		this.xmppDomain = xmppDomain;
	}

	public String getSipDomain() {
		return sipDomain;
	}

	public void setSipDomain(String sipDomain) {
		this.sipDomain = sipDomain;
	}

	public String getCloudFS() {
		return cloudFS;
	}

	public void setCloudFS(String cloudFS) {
		this.cloudFS = cloudFS;
	}

	public String getQiniuDumps() {
		return qiniuDumps;
	}

	public void setQiniuDumps(String qiniuDumps) {
		this.qiniuDumps = qiniuDumps;
	}

	public String getQiniuDumpBucketName() {
		return qiniuDumpBucketName;
	}

	public void setQiniuDumpBucketName(String qiniuDumpBucketName) {
		this.qiniuDumpBucketName = qiniuDumpBucketName;
	}

	public String getQiniuFileBucketName() {
		return qiniuFileBucketName;
	}

	public void setQiniuFileBucketName(String qiniuFileBucketName) {
		this.qiniuFileBucketName = qiniuFileBucketName;
	}

	public String getQiniuPublicHtml() {
		return qiniuPublicHtml;
	}

	public void setQiniuPublicHtml(String qiniuPublicHtml) {
		this.qiniuPublicHtml = qiniuPublicHtml;
	}

	public String getQiniuFile() {
		return qiniuFile;
	}

	public void setQiniuFile(String qiniuFile) {
		this.qiniuFile = qiniuFile;
	}

	public String getQiniuOta() {
		return qiniuOta;
	}

	public void setQiniuOta(String qiniuOta) {
		this.qiniuOta = qiniuOta;
	}

	public String getQiniuUploadUrlPrefix() {
		return qiniuUploadUrlPrefix;
	}

	public void setQiniuUploadUrlPrefix(String qiniuUploadUrlPrefix) {
		this.qiniuUploadUrlPrefix = qiniuUploadUrlPrefix;
	}

	public String getQiniuDownloadUrlPrefix() {
		return qiniuDownloadUrlPrefix;
	}

	public void setQiniuDownloadUrlPrefix(String qiniuDownloadUrlPrefix) {
		this.qiniuDownloadUrlPrefix = qiniuDownloadUrlPrefix;
	}

	public String getMcuIP() {
		return mcuIP;
	}

	public void setMcuIP(String mcuIP) {
		this.mcuIP = mcuIP;
	}

	public String getMcuDomain() {
		return mcuDomain;
	}

	public void setMcuDomain(String mcuDomain) {
		this.mcuDomain = mcuDomain;
	}

	public String getMcuPort() {
		return mcuPort;
	}

	public void setMcuPort(String mcuPort) {
		this.mcuPort = mcuPort;
	}

	public int getMcuTurnServerPort() {
		return mcuTurnServerPort;
	}

	public void setMcuTurnServerPort(int mcuTurnServerPort) {
		this.mcuTurnServerPort = mcuTurnServerPort;
	}

	public String getMcuTurnServerHost() {
		return mcuTurnServerHost;
	}

	public void setMcuTurnServerHost(String mcuTurnServerHost) {
		this.mcuTurnServerHost = mcuTurnServerHost;
	}

    public int getMcuTLSPort() {
        return mcuTLSPort;
    }

    public void setMcuTLSPort(int mcuTLSPort) {
        this.mcuTLSPort = mcuTLSPort;
    }

    public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getEnterpriseDes() {
		return enterpriseDes;
	}

	public void setEnterpriseDes(String enterpriseDes) {
		this.enterpriseDes = enterpriseDes;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getEnterpriseLogo() {
		return enterpriseLogo;
	}

	public void setEnterpriseLogo(String enterpriseLogo) {
		this.enterpriseLogo = enterpriseLogo;
	}

	public String getAppSrvHost() {
		return appSrvHost;
	}

	public void setAppSrvHost(String appSrvHost) {
		this.appSrvHost = appSrvHost;
	}

	public int getAppSrvPort() {
		return appSrvPort;
	}

	/**
	 * Same Integer unboxing rule as setSipPort; loads always calls it with the required appserver
	 * port.
	 */
	public void setAppSrvPort(Integer appSrvPort) {
		this.appSrvPort = appSrvPort;
	}

	public int getAppSrvHttpPort() {
		return appSrvHttpPort;
	}

	/**
	 * Same Integer unboxing rule; loads calls it only when http_port exists, otherwise the port
	 * stays 0.
	 */
	public void setAppSrvHttpPort(Integer appSrvHttpPort) {
		this.appSrvHttpPort = appSrvHttpPort;
	}

	public boolean isSupportSmsMsg() {
		return isSupportSmsMsg;
	}

	public void setSupportSmsMsg(boolean isSupportSmsMsg) {
		this.isSupportSmsMsg = isSupportSmsMsg;
	}

	public boolean isSupportPushMsg() {
		return isSupportPushMsg;
	}

	public void setSupportPushMsg(boolean isSupportPushMsg) {
		this.isSupportPushMsg = isSupportPushMsg;
	}

	public boolean isVideoMcu() {
		return videoMcu;
	}

	public void setVideoMcu(boolean video) {
		videoMcu = video;
	}

	public String getSeverData() {
		return severData;
	}

	public void setSeverData(String severData) {
		this.severData = severData;
	}

	public String getThreeTeeAccessKey() {
		return threeTeeAccessKey;
	}

	public void setThreeTeeAccessKey(String threeTeeAccessKey) {
		this.threeTeeAccessKey = threeTeeAccessKey;
	}

	public String getThreeTeeSecretKey() {
		return threeTeeSecretKey;
	}

	public void setThreeTeeSecretKey(String threeTeeSecretKey) {
		this.threeTeeSecretKey = threeTeeSecretKey;
	}

	public String getThreeTeeIP() {
		return threeTeeIP;
	}

	public void setThreeTeeIP(String threeTeeIP) {
		this.threeTeeIP = threeTeeIP;
	}

	public String getThreeTeeDomain() {
		return threeTeeDomain;
	}

	public void setThreeTeeDomain(String threeTeeDomain) {
		this.threeTeeDomain = threeTeeDomain;
	}

	public int getThreeTeePort() {
		return threeTeePort;
	}

	public void setThreeTeePort(int threeTeePort) {
		this.threeTeePort = threeTeePort;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderShortName() {
		return providerShortName;
	}

	public void setProviderShortName(String providerShortName) {
		this.providerShortName = providerShortName;
	}

	public String getHowToUseUrl() {
		return howToUseUrl;
	}

	public void setHowToUseUrl(String howToUseUrl) {
		this.howToUseUrl = howToUseUrl;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getOfficialUrl() {
		return officialUrl;
	}

	public void setOfficialUrl(String officialUrl) {
		this.officialUrl = officialUrl;
	}

	public String getStartupPageUrl() {
		return startupPageUrl;
	}

	public void setStartupPageUrl(String startupPageUrl) {
		this.startupPageUrl = startupPageUrl;
	}

	public boolean isEffective() {
		return isEffective;
	}

	public void setEffective(boolean effective) {
		isEffective = effective;
	}

	public boolean isSupportLdap() {
		return isSupportLdap;
	}

	public void setSupportLdap(boolean supportLdap) {
		isSupportLdap = supportLdap;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public boolean isUseStun() {
		return useStun;
	}

	public void setUseStun(boolean useStun) {
		this.useStun = useStun;
	}

	public String getArea() {
		// Null and empty both read as AREA_MAIN, so callers never get an empty area from here.
		return TextUtils.isEmpty(area) ? AREA_MAIN : area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAkSmackProtocol() {
		return akSmackProtocol;
	}

	public void setAkSmackProtocol(String akSmackProtocol) {
		this.akSmackProtocol = akSmackProtocol;
	}

	public String getNetworkArea() {
		return networkArea;
	}

	public void setNetworkArea(String networkArea) {
		this.networkArea = networkArea;
	}

	public String getStunHost() {
		return stunHost;
	}

	public void setStunHost(String stunHost) {
		this.stunHost = stunHost;
	}

	public boolean isSupportRegisterUser() {
		return isSupportRegisterUser;
	}

	public void setSupportRegisterUser(boolean supportRegisterUser) {
		isSupportRegisterUser = supportRegisterUser;
	}

	public int getSipTurnServerPort() {
		return sipTurnServerPort;
	}

	public void setSipTurnServerPort(int sipTurnServerPort) {
		this.sipTurnServerPort = sipTurnServerPort;
	}

	public String getSipTurnServerHost() {
		return sipTurnServerHost;
	}

	public void setSipTurnServerHost(String sipTurnServerHost) {
		this.sipTurnServerHost = sipTurnServerHost;
	}

	public String getResolvedXmppIP() {
		return resolvedXmppIP;
	}

	public void setResolvedXmppIP(String resolvedXmppIP) {
		this.resolvedXmppIP = resolvedXmppIP;
	}

	public String getLoginPageUrl() {
		return loginPageUrl;
	}

	public void setLoginPageUrl(String loginPageUrl) {
		this.loginPageUrl = loginPageUrl;
	}
	public String getRedPacketBaseUrl() {
		// An empty or unset field falls back to WEALEDGER_BASE_URL, so the result is never empty.
		return TextUtils.isEmpty(mRedPacketBaseUrl) ? WEALEDGER_BASE_URL : mRedPacketBaseUrl;
	}

	/** Whether the server names a red packet (wallet) service of its own. */
	public boolean hasRedPacketService() {
		// Tests the raw field rather than getRedPacketBaseUrl, whose fallback would make the
		// answer always true.
		return !TextUtils.isEmpty(mRedPacketBaseUrl);
	}

	public void setRedPacketBaseUrl(String redPacketBaseUrl) {
		mRedPacketBaseUrl = redPacketBaseUrl;
	}

	public String getM61SuoBaseUrl() {
		// Null becomes an empty string, and an empty string from the config passes through as it
		// is, so callers get "" whenever attendance gave no usable base_url.
		return mM61SuoBaseUrl == null ? "" : mM61SuoBaseUrl;
	}

	public void setM61SuoBaseUrl(String m61SuoBaseUrl) {
		this.mM61SuoBaseUrl = m61SuoBaseUrl;
	}

	public String getInteralStoreUrl() {
		// Same null-to-empty rule as getM61SuoBaseUrl, fed from integral_store_url.
		return mInteralStoreUrl == null ? "" : mInteralStoreUrl;
	}

	public void setInteralStoreUrl(String interalStoreUrl) {
		this.mInteralStoreUrl = interalStoreUrl;
	}

	public Boolean getCopyPasteTextOutsideForbidden() {
		// Can be null when a caller stored null through the setter, or when the config key exists
		// with a null value.
		return copyPasteTextOutsideForbidden;
	}

	public void setCopyPasteTextOutsideForbidden(Boolean copyPasteTextOutsideForbidden) {
		this.copyPasteTextOutsideForbidden = copyPasteTextOutsideForbidden;
	}

	public String getVideoProvider() {
		return videoProvider;
	}

	public void setVideoProvider(String videoProvider) {
		this.videoProvider = videoProvider;
	}

	public ArrayList<String> getCustomTabPageUrl() {
		// Returns the list held by this Server, not a copy, so changes made through it show in
		// this Server.
		return customTabPageUrl;
	}

	public void setCustomTabPageUrl(ArrayList<String> customTabPageUrl) {
		this.customTabPageUrl = customTabPageUrl;
	}

	public ArrayList<String> getCustomTabPageTitle() {
		return customTabPageTitle;
	}

	public void setCustomTabPageTitle(ArrayList<String> customTabPageTitle) {
		this.customTabPageTitle = customTabPageTitle;
	}

	public ArrayList<String> getCustomTabPageIcon() {
		return customTabPageIcon;
	}

	public void setCustomTabPageIcon(ArrayList<String> customTabPageIcon) {
		this.customTabPageIcon = customTabPageIcon;
	}

	public ArrayList<String> getCustomTabPageIconSel() {
		return customTabPageIconSel;
	}

	public void setCustomTabPageIconSel(ArrayList<String> customTabPageIconSel) {
		this.customTabPageIconSel = customTabPageIconSel;
	}

	public void setCustomTabPageIndex(ArrayList<Integer> customTabPageIndex) {
		// Each entry is the page's index as read from JSON and may be null when an entry had no
		// index key.
		this.customTabPageIndex = customTabPageIndex;
	}

	public ArrayList<Integer> getCustomTabPageIndex() {
		return customTabPageIndex;
	}

    public String getSensitive_server_url() {
        // Null unless the config had a sensitive_file section.
        return sensitive_server_url;
    }

    public void setSensitive_server_url(String sensitive_server_url) {
        this.sensitive_server_url = sensitive_server_url;
    }

    public boolean isSend_sensitive_file() {
        return send_sensitive_file;
    }

    public void setSend_sensitive_file(boolean send_sensitive_file) {
        this.send_sensitive_file = send_sensitive_file;
    }
}
