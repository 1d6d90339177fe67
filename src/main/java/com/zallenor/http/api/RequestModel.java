/*
 * Base for request models built from a parsed JDOM document, which subclasses read through doc.
 */
package com.zallenor.http.api;

import org.jdom.Document;

public abstract class RequestModel {
	protected Document	doc;

	public RequestModel(Document doc) {
		this.doc = doc;
	}
}
