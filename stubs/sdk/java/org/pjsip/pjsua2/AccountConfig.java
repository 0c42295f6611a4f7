// Stand-in for pjsua2 AccountConfig (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    private AccountRegConfig regConfig = new AccountRegConfig();
    private AccountMediaConfig mediaConfig = new AccountMediaConfig();
    private final AccountNatConfig natConfig = new AccountNatConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();
    private final AccountCallConfig callConfig = new AccountCallConfig();
    private final AccountVideoConfig videoConfig = new AccountVideoConfig();

    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    public String getIdUri() {
        return idUri;
    }

    /**
     * Keeps the given object itself, so later changes to it still show here, whereas pjsua2's
     * setter copies the value into the config.
     */
    public void setRegConfig(AccountRegConfig regConfig) {
        this.regConfig = regConfig;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public void setMediaConfig(AccountMediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }

    public AccountCallConfig getCallConfig() {
        return callConfig;
    }

    public AccountVideoConfig getVideoConfig() {
        return videoConfig;
    }
}
