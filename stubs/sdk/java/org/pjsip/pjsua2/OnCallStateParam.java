// Stand-in for pjsua2 OnCallStateParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class OnCallStateParam {
}
