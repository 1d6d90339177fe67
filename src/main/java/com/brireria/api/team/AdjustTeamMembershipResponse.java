/*
 * Wraps one AdjustTeamMembershipResult for the server's reply. Both write methods pass the same
 * result to the static writers, so the stream output and the event output carry the same status.
 */
package com.brireria.api.team;

import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Server-side reply of the adjustteammembership call; writes the result through
 * AdjustTeamMembershipResponseStaxUtil in either stream or event form.
 */
public class AdjustTeamMembershipResponse implements StaxResponseModel, StaxEventResponseModel {

	/**
	 * Set once by the constructor; a null result fails when written, because both writers read its
	 * status.
	 */
	private AdjustTeamMembershipResult result;

	public AdjustTeamMembershipResponse(AdjustTeamMembershipResult result) {
		this.result = result;
	}

	public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
		AdjustTeamMembershipResponseStaxUtil.writeToXMLStream(result, xmlsw);
	}

	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
		AdjustTeamMembershipResponseStaxUtil.writeToXMLEvent(result, xmlew);
	}
}
