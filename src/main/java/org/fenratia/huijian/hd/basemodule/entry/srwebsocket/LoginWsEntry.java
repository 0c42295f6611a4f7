/*
 * Carries websocket login fields: user id, password, an op string and a client type, all as
 * strings. It is a plain holder with a no-argument and an all-arguments constructor; nothing here
 * encodes or checks the values, and toString prints every field, the password included, in single
 * quotes.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

public class LoginWsEntry {

    private String userid;
    private String pwd;
    private String op;
    private String clienttype;

    public LoginWsEntry() {
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getOp() {
        return op;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserid() {
        return userid;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "LoginWsEntry{" +
                "userid='" + userid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", op='" + op + '\'' +
                ", clienttype='" + clienttype + '\'' +
                '}';
    }

    public LoginWsEntry(String userid, String pwd, String op, String clienttype) {
        this.userid = userid;
        this.pwd = pwd;
        this.op = op;
        this.clienttype = clienttype;
    }
}
