/*
 * Parses a two-country XML string with Countryhandler and checks that each eachcountry element
 * becomes one Cdata holding its four child texts, in document order.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class CountryhandlerTest {

	@Test
	public void eachCountryBecomesOneEntryInOrder() throws Exception {
		String xml = "<codes>"
				+ "<eachcountry><country>India</country><isocode>IN</isocode><ccode>91</ccode><cimage>india</cimage></eachcountry>"
				+ "<eachcountry><country>Iran</country><isocode>IR</isocode><ccode>98</ccode><cimage>iran</cimage></eachcountry>"
				+ "</codes>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser pass element names in localName as well as qName.
		factory.setNamespaceAware(true);
		// getcDetails returns a list shared across parses, so it is emptied first; otherwise
		// entries from earlier parses in the same run would be counted.
		Countryhandler.getcDetails().clear();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new Countryhandler());

		List<Cdata> countries = Countryhandler.getcDetails();
		assertEquals(2, countries.size());
		Cdata india = countries.get(0);
		Cdata iran = countries.get(1);
		assertEquals("India IN 91 india", india.country + " " + india.isocode + " " + india.ccode + " " + india.cimage);
		assertEquals("Iran IR 98 iran", iran.country + " " + iran.isocode + " " + iran.ccode + " " + iran.cimage);
	}
}
