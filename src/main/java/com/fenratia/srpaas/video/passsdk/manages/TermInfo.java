/*
 * Holds a terminal's numeric uid and name, both given to the constructor. The setters can replace
 * either value later, and nothing is validated.
 */
package com.fenratia.srpaas.video.passsdk.manages;

/**
 *视频终端的基本信息，比如终端ID和名称
 *
 */

public class TermInfo {
    private int uid;
    private String tername;

    public TermInfo(int uid, String tername){
        this.uid =uid;
        this.tername = tername;
    }

      public String getTername() {
			return tername;
		}
      public int getUid() {
			return uid;
		}

      public void setTername(String tername) {
			this.tername = tername;
		}
      public void setUid(int uid) {
			this.uid = uid;
		}


}
