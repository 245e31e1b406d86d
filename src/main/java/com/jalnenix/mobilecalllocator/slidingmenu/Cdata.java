/*
 * A plain holder of four strings that the constructor sets and that are read directly as
 * package-visible fields, as CountryhandlerTest does, with no checks or conversion.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

/**
 * One country of the country list: its name, ISO code, calling code and image name.
 */
public class Cdata {
	String country;
	String isocode;
	String ccode;
	String cimage;

	public Cdata(String country, String isocode, String ccode, String cimage) {
		this.country = country;
		this.isocode = isocode;
		this.ccode = ccode;
		this.cimage = cimage;
	}
}
