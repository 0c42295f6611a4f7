/*
 * Holds the basic details of one conference as plain strings: a nickname, the conference ID and
 * password, the subject, and the start and end times. It only stores and returns values. Nothing
 * here checks, parses or formats them, so the times keep whatever string form the caller sets.
 */
package com.fenratia.srpaas.video.passsdk.manages;

/**
 *会议的基本情况，比如会议ID，会议开始时间等
 *
 */

public class ConferenceInfo {
		private String nikeName;
		private String confId;
		private String confPwd;
		private String confSubject;
		private String startTime;
		private String endTime;

		
		public String getConfId() {
			return confId;
		}

		public String getConfPwd() {
			return confPwd;
		}

		public String getConfSubject() {
			return confSubject;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getNikeName() {
			return nikeName;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setConfId(String confId) {
			this.confId = confId;
		}

		public void setConfPwd(String confPwd) {
			this.confPwd = confPwd;
		}

		public void setConfSubject(String confSubject) {
			this.confSubject = confSubject;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setNikeName(String nikeName) {
			this.nikeName = nikeName;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}



}
