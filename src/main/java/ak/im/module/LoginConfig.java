/*
 * Holds one account's login settings in memory: the server config, identity fields such as uuid,
 * username, old user name and phone, the login key with both plain and encrypted password, the
 * user root path, online and complete flags, and two log-collection markers. Each value is read
 * and written through its own accessor with no checks, except getCountryCode, which fills in a
 * default. A new instance starts with a fresh Server, a login category taken from OEMConfig and
 * the first user-name version.
 */
package ak.im.module;

import ak.im.oem.OEMConfig;

import android.text.TextUtils;

public class LoginConfig{
	private Server server;//服务器配置
	private String uuid;
	private String username;
	private String oldUserName;
	private String loginKey;
	/**
	 * Set by a field initializer, so every new instance asks OEMConfig for the default once,
	 * before the constructor body runs; setLoginCategory replaces it afterwards.
	 */
	private int loginCategory = OEMConfig.getDefaultLoginCategory();//访问通道
	private String encryptedPassword;
	private String password;
	private String rootPath;//用户目录
	private String countryCode;//国家代码
	private String phone;
	private boolean isOnline;
	private boolean isComplete;
	private String collect_log;//是否需要提交log
	private String reSendCollectLogNotice;//是否继续提交隐藏的notice

    /**
     * Values for userNameVersion; a new instance starts at INFO_VER1, and setUserNameVersion can
     * store any int because it does not check the range.
     */
    public static final int INFO_VER1 = 1;
    public static final int INFO_VER2 = 2;
    private int userNameVersion = INFO_VER1;
	
	public LoginConfig(){
		super();
		collect_log = null;
		reSendCollectLogNotice = null;
		// Creating the Server here means getServer returns a usable object on a new instance; it
		// can still become null if setServer(null) is called.
		server = new Server();
	}

    @Override
    public String toString() {
        return "LoginConfig{" +
                "server=" + server +
                ", uuid='" + uuid + '\'' +
                ", username='" + username + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", loginCategory=" + loginCategory +
                ", password='" + password + '\'' +
                ", rootPath='" + rootPath + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", isOnline=" + isOnline +
                ", isComplete=" + isComplete +
                ", collect_log='" + collect_log + '\'' +
                ", reSendCollectLogNotice='" + reSendCollectLogNotice + '\'' +
                ", userNameVersion=" + userNameVersion +
                '}';
    }

    public Server getServer() {
		return server;
	}
	public void setServer(Server server) {
		this.server = server;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getLoginKey() {
		return loginKey;
	}
	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getRootPath() {
		return rootPath;
	}
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

    public String getCountryCode() {
        // A null or empty code is replaced by "86" and written back to the field, so the default
        // sticks: after getCountryCode() on a fresh instance, toString also shows
        // countryCode='86'.
        if (TextUtils.isEmpty(countryCode))
            countryCode = "86";
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isOnline() {
		return isOnline;
	}
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public boolean isComplete() {
		return isComplete;
	}
	public void setComplete(boolean complete) {
		isComplete = complete;
	}

	public int getLoginCategory() {
		return loginCategory;
	}
	public void setLoginCategory(int loginCategory) {
		this.loginCategory = loginCategory;
	}

	public String getEncryptedPassword() {
		return encryptedPassword;
	}

	public void setEncryptedPassword(String encryptedPassword) {
		this.encryptedPassword = encryptedPassword;
	}

	public String getCollect_log() {
		return collect_log;
	}
	public void setCollect_log(String collect_log) {
		this.collect_log = collect_log;
	}
	/**
	 * @return the reSendCollectLogNotice
	 */
	public String getReSendCollectLogNotice() {
		return reSendCollectLogNotice;
	}

	/**
	 * @param reSendCollectLogNotice the reSendCollectLogNotice to set
	 */
	public void setReSendCollectLogNotice(String reSendCollectLogNotice) {
		this.reSendCollectLogNotice = reSendCollectLogNotice;
	}

    public int getUserNameVersion() {
        return userNameVersion;
    }

    public void setUserNameVersion(int userNameVersion) {
        this.userNameVersion = userNameVersion;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public void setOldUserName(String oldUserName) {
        this.oldUserName = oldUserName;
    }
}
