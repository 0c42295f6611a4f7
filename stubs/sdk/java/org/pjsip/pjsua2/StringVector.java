// Stand-in for pjsua2 StringVector (the native pjsip library is not available).
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class StringVector extends ArrayList<String> {
}
