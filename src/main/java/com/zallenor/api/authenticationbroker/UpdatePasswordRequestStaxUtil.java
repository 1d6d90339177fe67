/*
 * Converts a password change request between its object form and an updatepassword XML document
 * with optional userid, password and newpassword children. writeToXMLStream and writeToXMLEvent
 * emit the same layout and leave out any null field. readFromXMLEvent rebuilds the request from an
 * event stream. The nested request class gives the client writers a stored request to send. The
 * nested model class reads one from incoming XML and keeps it until getModel is called.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UpdatePasswordRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Reads until the closing updatepassword tag or the end of input, matching children by local
	 * name and skipping unknown ones. For each known child, only the event directly after its
	 * start tag is used. So <password>x</password> gives x, and an empty or absent element leaves
	 * the field null. When a child repeats, the last one wins.
	 */
	public static UpdatePasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		String _tempuserid = null;
		String _temppassword = null;
		String _tempnewpassword = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					}
				} else if ("password".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _temppassword = next.asCharacters().getData();
					}
				} else if ("newpassword".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) _tempnewpassword = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart();
				if ("updatepassword".equals(name)) break;
			}
		}
		return new UpdatePasswordRequest(_tempuserid, _temppassword, _tempnewpassword);
	}
	
	public static void writeToXMLStream(UpdatePasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updatepassword");
		// Each of the three fields is written only when non-null, so null round-trips to null
		// through readFromXMLEvent.
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid"); xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); xmlsw.writeEndElement();
		}
		if (model.getPassword() != null)
		{
			xmlsw.writeStartElement("password"); xmlsw.writeCharacters(APIUtils.toString(model.getPassword())); xmlsw.writeEndElement();
		}
		if (model.getNewpassword() != null)
		{
			xmlsw.writeStartElement("newpassword"); xmlsw.writeCharacters(APIUtils.toString(model.getNewpassword())); xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Produces the same root, children and order as writeToXMLStream using the event API.
	 */
	public static void writeToXMLEvent(UpdatePasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatepassword"));
		if (model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getPassword() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getNewpassword() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "newpassword", model.getNewpassword());
		}
		xmlew.add(StaxUtils.createEndElement("updatepassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class UpdatePasswordRequestStaxRequest extends  HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Read on each call to either writer, so it must be set before sending.
		 */
		UpdatePasswordRequest req;
		
		public UpdatePasswordRequestStaxRequest(UpdatePasswordRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdatePasswordRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UpdatePasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	public static class UpdatePasswordRequestStaxModel implements StaxRequestModel
	{
		/**
		 * Null until readXMLEvent has run; a later call replaces it.
		 */
		private UpdatePasswordRequest model;
		
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = UpdatePasswordRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public UpdatePasswordRequest getModel()
		{
			return model;
		}
	}
}
