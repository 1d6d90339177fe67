/*
 * Serialises DeleteAgentRequest as a deleteagent document with optional userid and folderid
 * children and parses it back. The client nested class hands its request to the stream or event
 * writer when the transport asks for the body. The server nested class stores what the reader
 * builds, and getModel returns null until readXMLEvent has run. Output order is userid then
 * folderid, but the reader accepts the children in any order.
 */
package com.zallenor.api.projectspace;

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

public class DeleteAgentRequestStaxUtil implements XMLStreamConstants
{

	/**
	 * Loops until the closing deleteagent tag or the end of input, reading only the next event for
	 * each matched child. userid text is kept verbatim. folderid text goes through Long.parseLong,
	 * which throws on anything but a plain decimal long. A repeated child overwrites the earlier
	 * value, and an absent one leaves null.
	 */
	public static DeleteAgentRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		String _tempuserid = null;
		Long _tempfolderid = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("folderid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempfolderid = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT)
			{
				if ("deleteagent".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new DeleteAgentRequest(_tempuserid, _tempfolderid);
	}

	public static void writeToXMLStream(DeleteAgentRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Each field is guarded by a null check, so a request with both fields null still yields a
		// valid empty deleteagent element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("deleteagent");
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getFolderid() != null)
		{
			xmlsw.writeStartElement("folderid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(DeleteAgentRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("deleteagent"));
		if (model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getFolderid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
		}
		xmlew.add(StaxUtils.createEndElement("deleteagent"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * 供Client端使用，將bean model轉換為XMLStream資料傳送到Server端
	 */
	public static class DeleteAgentRequestStaxRequest extends HttpClienletStaxRequest implements
			HttpClienletStaxEventRequest
	{
		DeleteAgentRequest req;

		public DeleteAgentRequestStaxRequest(DeleteAgentRequest req)
		{
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			// Qualified because this class's own one-argument writeToXMLEvent would otherwise be
			// the only candidate found.
			DeleteAgentRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	/**
	 * 供Server端使用，將讀取之XMLStream資料裝載至bean model
	 */
	public static class DeleteAgentRequestStaxModel implements StaxRequestModel
	{
		private DeleteAgentRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = readFromXMLEvent(xmler);
		}

		public DeleteAgentRequest getModel()
		{
			return model;
		}

	}

}
