/*
 * Collects country records from a SAX parse into a static list. startElement raises a flag for the
 * element just opened, and characters copies text into the field of the first raised flag. At the
 * end of each eachcountry element, a Cdata built from the four current field values is appended.
 * The end of each element clears its flag. Because the list is static, records from every parse
 * and every handler instance build up in the same list.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Countryhandler extends DefaultHandler {

	private boolean in_codes = false;

	private boolean in_eachcountry = false;
	private boolean in_country = false;
	private boolean in_ccode = false;
	private boolean in_isocode = false;
	private boolean in_cimage = false;

	public String countryy;
	public String isocodee;
	public String ccodee;
	public String cimagee;

	public static List<Cdata> cDetails = new ArrayList<Cdata>();

	public static List<Cdata> getcDetails() {
		return cDetails;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {

		// Elements are matched on localName, which SAX fills in only when the parser is
		// namespace-aware. Otherwise it can be empty, and no flag is set.
		if (localName.equals("codes")) {

			in_codes = true;
		} else if (localName.equals("eachcountry")) {

			in_eachcountry = true;
		} else if (localName.equals("country")) {

			in_country = true;
		} else if (localName.equals("isocode")) {

			in_isocode = true;
		} else if (localName.equals("ccode")) {

			in_ccode = true;
		} else if (localName.equals("cimage")) {

			in_cimage = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (in_country) {

			countryy = new String(ch, start, length);
		} else if (in_isocode) {
			isocodee = new String(ch, start, length);
		} else if (in_ccode) {

			ccodee = new String(ch, start, length);
		} else if (in_cimage) {
			cimagee = new String(ch, start, length);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

		if (localName.equals("codes")) {

			in_codes = false;
		}

		else if (localName.equals("eachcountry")) {

			cDetails.add(new Cdata(countryy, isocodee, ccodee, cimagee));
			in_eachcountry = false;
		}

		else if (localName.equals("country")) {

			in_country = false;
		} else if (localName.equals("isocode")) {

			in_isocode = false;
		} else if (localName.equals("ccode")) {

			in_ccode = false;
		} else if (localName.equals("cimage")) {

			in_cimage = false;
		}

	}
}
