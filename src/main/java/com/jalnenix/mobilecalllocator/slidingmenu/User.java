package com.jalnenix.mobilecalllocator.slidingmenu;

/**
 * One contact row: the name and number text, the operator and the circle.
 */
public class User {
	private String number;
	private String name;
	private String state;

	public User(String number, String name, String state) {
		this.number = number;
		this.name = name;
		this.state = state;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}
}
