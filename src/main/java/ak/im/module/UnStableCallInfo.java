/*
 * Carries three strings: a JID, a state and a chat id. It implements Parcelable so it can be
 * written to and rebuilt from a Parcel, and clone gives an independent object with the same three
 * values.
 */
package ak.im.module;

import android.os.Parcel;
import android.os.Parcelable;

public class UnStableCallInfo implements Parcelable{

	public static final String UNSTABLECALLINFOKEY = "unstablecallinfo_key";
	
	private String JID = null;
	private String state = null;
	private String unStableChatID = null;
	
	public UnStableCallInfo (String JID, String state, String unStableChatID){
		this.JID = JID;
		this.state = state;
		this.unStableChatID = unStableChatID;
	}
	
	public String getJID(){
		return JID;
	}
	
	public String getState(){
		return state;
	}
	
	public String getUnStableChatID(){
		return unStableChatID;
	}
	
	public void setJID(String JID){
		this.JID = JID;
	}
	
	public void setState(String state){
		this.state = state;
	}
	
	public void setUnStableChatID(String unStableChatID){
		this.unStableChatID = unStableChatID;
	}
	
	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The write order (JID, state, chat id) must match the read order in createFromParcel,
		// because a Parcel holds values by position, not by name. Nulls round-trip as null.
		dest.writeString(JID);
		dest.writeString(state);
		dest.writeString(unStableChatID);
	}

	public static final Parcelable.Creator<UnStableCallInfo> CREATOR = new Parcelable.Creator<UnStableCallInfo>() {

		@Override
		public UnStableCallInfo createFromParcel(Parcel source) {
			// Starts with null fields and fills them in the order writeToParcel wrote them.
			UnStableCallInfo vo = new UnStableCallInfo(null,null,null);
			vo.JID = source.readString();
			vo.state = source.readString();
			vo.unStableChatID = source.readString();
			return vo;
		}

		@Override
		public UnStableCallInfo[] newArray(int size) {
			
			return new UnStableCallInfo[size];
		}
		
	};

	@Override
	public UnStableCallInfo clone(){
		// Builds a new object through the setters instead of calling super.clone, so the class
		// does not need to implement Cloneable.
		UnStableCallInfo ui =  new UnStableCallInfo(null,null,null);
		ui.setJID(this.JID);
		ui.setState(this.state);
		ui.setUnStableChatID(this.unStableChatID);
		return ui;
		
		
	}
}
