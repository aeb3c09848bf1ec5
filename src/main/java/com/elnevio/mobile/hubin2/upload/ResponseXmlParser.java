/*
 * SAX handler that keeps, in result, the trimmed text of the last element named "code".
 * Result.code stays empty when no such element appears.
 */
package com.elnevio.mobile.hubin2.upload;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the code of an XML payment reply (the text of its "code" element).
 */
public class ResponseXmlParser extends DefaultHandler {
	private final Result result = new Result();
	private StringBuilder text;

	public Result getResult() {
		return result;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Text restarts at each start tag and is dropped at each end tag, so only character data
		// after the latest start tag and before an end tag is kept.
		text = new StringBuilder();
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("code".equals(qName) || "code".equals(localName)) {
			result.code = text.toString().trim();
		}
		text = null;
	}

	public static class Result {
		String code = "";

		public String getCode() {
			return code;
		}
	}
}
