/*
 * Holds the code and errorCode strings of the answer as public fields; toString prints both in
 * quotes for logs.
 */
package org.fenratia.huijian.hd.basemodule.entry.serverconfigure;

/** Answer of /user/checkCertcode. */
public class CertcodeBean {
    public String code;
    public String errorCode;

    @Override
    public String toString() {
        return "CertcodeBean{" +
                "code='" + code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
