/*
 * Serializable record of one chat message: its text, name, type and time, flags for read, sent and
 * new, sender and receiver ids, and a list of SendMessageTerm targets. Every accessor only stores
 * or returns a value. content starts as an empty string and isRead and isNews start as false,
 * while the other fields keep Java defaults until they are set.
 */
package com.fenratia.srpaas.video.model.entry;

import java.io.Serializable;
import java.util.List;

import org.fenratia.srpaas.entry.SendMessageTerm;

public class ChatModel implements Serializable{

	private String content = "";
	private String name;
	private int type;
	private String time;
	private boolean isRead = false;
	private boolean isSend;
	private boolean isNews = false;
	private int form_suid;
	private int from_termid;
	private int to_suid;
	private int to_termid;
	/**
	 * The list reference is stored and returned exactly as given, so a caller that changes the
	 * list later also changes what this model holds.
	 */
	private List<SendMessageTerm> toTermIdList;

	public int getTo_suid() {
		return to_suid;
	}

	public void setTo_suid(int to_suid) {
		this.to_suid = to_suid;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The sender id accessors are spelled Form_suid while the receiver ones use To_suid, so
	 * callers must use these exact names.
	 */
	public int getForm_suid() {
		return form_suid;
	}

	public int getFrom_termid() {
		return from_termid;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public List<SendMessageTerm> getToTermIdList() {
		return toTermIdList;
	}

	public int getTo_termid() {
		return to_termid;
	}

	public int getType() {
		return type;
	}

	public boolean isNews() {
		return isNews;
	}

	public boolean isRead() {
		return isRead;
	}

	public boolean isSend() {
		return isSend;
	}


	public void setContent(String content) {
		this.content = content;
	}

	public void setForm_suid(int form_suid) {
		this.form_suid = form_suid;
	}

	public void setFrom_termid(int from_termid) {
		this.from_termid = from_termid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNews(boolean isNews) {
		this.isNews = isNews;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setSend(boolean isSend) {
		this.isSend = isSend;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setToTermIdList(List<SendMessageTerm> toTermIdList) {
		this.toTermIdList = toTermIdList;
	}

	public void setTo_termid(int to_termid) {
		this.to_termid = to_termid;
	}

	public void setType(int type) {
		this.type = type;
	}

}
