/*
 * Converts AddShareMemberResponse to and from an addsharemember XML document with a single status
 * child, using StAX. The static reader and the two writers define the format, and both writers
 * emit the same shape: document start, addsharemember, status, end. The client-side nested class
 * stores what the reader builds for later retrieval. The server-side nested class wraps a response
 * and passes it to whichever writer the transport supplies.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AddShareMemberResponseStaxUtil implements XMLStreamConstants
{

	/**
	 * Consumes events until the closing addsharemember tag or the end of input, leaving the reader
	 * just past that tag. Only the first event after a status start tag is read, and it must be
	 * plain decimal text or Integer.parseInt throws NumberFormatException. Without a status
	 * element the result has status 0.
	 */
	public static AddShareMemberResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT)
			{
				if ("addsharemember".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new AddShareMemberResponse(_tempstatus);
	}

	public static void writeToXMLStream(AddShareMemberResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addsharemember");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AddShareMemberResponse model, XMLEventWriter xmlew)
			throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addsharemember"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("addsharemember"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * 供Client端使用，讀取Server端回應之XMLStream資料
	 */
	public static class AddShareMemberResponseStaxResponse extends HttpClienletStaxResponse
	{
		AddShareMemberResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			// Qualified because an unqualified call would resolve to this instance method of the
			// same signature rather than to the static reader.
			rsp = AddShareMemberResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AddShareMemberResponse getResponse()
		{
			return rsp;
		}
	}

	/**
	 * 供Server端使用，將回應之bean model轉換為XMLStream資料
	 */
	public static class AddShareMemberResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private AddShareMemberResponse model;

		public AddShareMemberResponseStaxModel(AddShareMemberResponse model)
		{
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			writeToXMLEvent(model, xmlew);
		}

	}

}
