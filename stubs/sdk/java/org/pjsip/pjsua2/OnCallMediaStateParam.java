// Stand-in for pjsua2 OnCallMediaStateParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
