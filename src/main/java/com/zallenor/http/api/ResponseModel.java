package com.zallenor.http.api;

import org.jdom.Document;

/**
 * Response model that builds the JDOM document the servlet writes out.
 */
public abstract class ResponseModel {
	public abstract Document toDocument() throws APIException;
}
