package org.fenratia.huijian.hd.basemodule.entry;

import java.io.Serializable;

/** Base of the entries sent to and from the box as JSON. */
public class IBaseEntry implements Serializable {
}
