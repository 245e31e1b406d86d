package com.jalnenix.mobilecalllocator.slidingmenu;

/**
 * Operator and location details for a number range.
 */
public class Contact {

	/**
	 * An int holds at most 2147483647, so a 10-digit value such as 9876543210 does not fit.
	 */
	int _mobilenumber;
	String _operatorname;
	String _statename;
	int _iconval;
	String _lat;
	String _lang;

	public Contact(int mobilenumber, String operatorname, String statename,
			int iconval, String lat, String lang) {
		
		this._mobilenumber = mobilenumber;
		this._operatorname = operatorname;
		this._statename = statename;
		this._iconval = iconval;
		this._lat = lat;
		this._lang = lang;
	}

	/**
	 * Only state and icon are set; the number stays 0 and the other strings stay null.
	 */
	public Contact(String statename,int iconval)
	{
		
		this._statename = statename;
		
		this._iconval=iconval;
	
	}
	// getting Icon
	public int getIconVal() {
		return _iconval;
	}

	// getting longitude
	public String getLang() {
		return _lang;
	}

	// getting latitude
	public String getLat() {
		return _lat;
	}

	// getting mobile number
	public int getMobilenumber() {
		return _mobilenumber;
	}

	// getting operator name
	public String getOperatorname() {
		return _operatorname;
	}

	// getting state name
	public String getStatename() {
		return _statename;
	}

	// setting Icon
	public void setIconVal(int iconval) {
		this._iconval = iconval;
	}

	// setting longitude
	public void setLang(String lang) {
		this._lang = lang;
	}

	// setting latitude
	public void setLat(String lat) {
		this._lat = lat;
	}

	// setting mobile number
	public void setMobilenumber(int mobilenumber) {
		this._mobilenumber = mobilenumber;
	}

	// setting operator name
	public void setOperatorname(String name) {
		this._operatorname = name;
	}

	// setting state name
	public void setStatename(String name) {
		this._statename = name;
	}
}
