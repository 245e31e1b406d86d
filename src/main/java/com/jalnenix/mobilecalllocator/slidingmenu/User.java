/*
 * The constructor sets the three strings and the getters only return them; nothing checks or
 * changes them, so null or empty text reaches the caller as given.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

/**
 * One contact row: the name and number text, the operator and the circle.
 */
public class User {
	private String number;
	private String operator;
	private String state;

	public User(String number, String operator, String state) {
		this.number = number;
		this.operator = operator;
		this.state = state;
	}

	public String getNumber() {
		return number;
	}

	public String getOperator() {
		return operator;
	}

	public String getState() {
		return state;
	}
}
