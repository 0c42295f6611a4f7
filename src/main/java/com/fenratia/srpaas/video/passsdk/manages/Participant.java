/*
 * Serializable holder for one participant's numeric uid and nickname, with plain getters and
 * setters and no validation.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import java.io.Serializable;

/**
 *参会人信息
 *
 */


public class Participant implements Serializable{
		private int uid;
		private String nikeName;
		
		public String getNikeName() {
			return nikeName;
		}
		public int getUid() {
			return uid;
		}
		public void setNikeName(String nikeName) {
			this.nikeName = nikeName;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}

		
	}
