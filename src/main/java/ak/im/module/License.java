/*
 * Holds license data as four plain strings: an expiry date, a switch value, a description and the
 * current date. They are filled through the four-argument constructor or the setters and read back
 * through matching getters. No parsing or date comparison happens here, so callers must interpret
 * the string contents themselves.
 */
package ak.im.module;

/**
 * 授权信息
 *
 */
public class License {
	private String mExpiredDate=null;//过期日期
	private String mSwitch=null;
	private String mDescription=null;
	private String mCurrentDate=null;//当前日期
	
	public License(String ed,String swh,String des,String currentd){
		this.mExpiredDate=ed;
		this.mSwitch=swh;
		this.mDescription=des;
		mCurrentDate=currentd;
	}
	
	/**
	 * Leaves all four fields null until the setters are called.
	 */
	public License(){
	}
	
	public String getmCurrentDate() {
		return mCurrentDate;
	}

	public String getmDescription() {
		return mDescription;
	}

	public String getmExpiredDate() {
		return mExpiredDate;
	}

	public String getmSwitch() {
		return mSwitch;
	}

	public void setmCurrentDate(String mCurrentDate) {
		this.mCurrentDate = mCurrentDate;
	}

	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public void setmExpiredDate(String mExpiredDate) {
		this.mExpiredDate = mExpiredDate;
	}

	public void setmSwitch(String mSwitch) {
		this.mSwitch = mSwitch;
	}

	/**
	 * Lists the expiry date, switch and description for logging.
	 */
	@Override
	public String toString() {
		return "License [mExpiredDate=" + mExpiredDate + ", mSwitch="
				+ mSwitch + ", mDescription=" + mDescription + "]";
	}
}
