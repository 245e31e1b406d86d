/*
 * Keeps one call-log entry's four values as the constructor got them and hands them back through
 * getters. The date is a java.sql.Date, whose toString prints only year, month and day;
 * callDayTime alone is package-visible, so code in this package can replace it.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import java.sql.Date;

/**
 * One call-log row: the caller, operator and circle text, the call type, the call date and the
 * logged number.
 */
public class User1 {
	private String number;
	private String calltype;
	Date callDayTime;
	private String callNumber;

	public User1(String number, String calltype, Date callDayTime, String callNumber) {
		this.number = number;
		this.calltype = calltype;
		this.callDayTime = callDayTime;
		this.callNumber = callNumber;
	}

	public String getNumber() {
		return number;
	}

	public String getCalltype() {
		return calltype;
	}

	public Date getCallDayTime() {
		return callDayTime;
	}

	public String getCallNumber() {
		return callNumber;
	}
}
