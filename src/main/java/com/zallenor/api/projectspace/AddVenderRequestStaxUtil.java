/*
 * Maps AddVenderRequest to and from an addvender XML document whose optional children are folderid
 * and a nested element handled by VenderBaseStaxUtil. The client-side nested request class feeds a
 * request to the stream or event writer. The server-side nested model fills itself from the
 * reader. Null fields are left out on writing and stay null on reading.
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

public class AddVenderRequestStaxUtil implements XMLStreamConstants
{

	/**
	 * Stops at the closing addvender tag or at the end of input. folderid text must parse as a
	 * long or Long.parseLong throws, and a missing folderid stays null. On a vender start tag, the
	 * same reader, already past that tag, is handed to VenderBaseStaxUtil, and this loop resumes
	 * from wherever that call leaves it.
	 */
	public static AddVenderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		Long _tempfolderid = null;
		VenderBase _tempvender = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("folderid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempfolderid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("vender".equals(name) && xmler.hasNext())
				{
					_tempvender = VenderBaseStaxUtil.readFromXMLEvent(xmler);
				}
			} else if (e.getEventType() == END_ELEMENT)
			{
				if ("addvender".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new AddVenderRequest(_tempfolderid, _tempvender);
	}

	public static void writeToXMLStream(AddVenderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addvender");
		if (model.getFolderid() != null)
		{
			xmlsw.writeStartElement("folderid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
			xmlsw.writeEndElement();
		}
		if (model.getVender() != null)
		{
			// This call happens inside the still-open addvender element, so the nested writer must
			// emit only its own element and no document start or end.
			VenderBaseStaxUtil.writeToXMLStream(model.getVender(), xmlsw);
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AddVenderRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addvender"));
		if (model.getFolderid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
		}
		if (model.getVender() != null)
		{
			VenderBaseStaxUtil.writeToXMLEvent(model.getVender(), xmlew);
		}
		xmlew.add(StaxUtils.createEndElement("addvender"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * 供Client端使用，將bean model轉換為XMLStream資料傳送到Server端
	 */
	public static class AddVenderRequestStaxRequest extends HttpClienletStaxRequest implements
			HttpClienletStaxEventRequest
	{
		AddVenderRequest req;

		public AddVenderRequestStaxRequest(AddVenderRequest req)
		{
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			// Qualified so the call reaches the static two-argument writer; an unqualified name
			// would be looked up in this class, whose only writeToXMLEvent takes one argument.
			AddVenderRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	/**
	 * 供Server端使用，將讀取之XMLStream資料裝載至bean model
	 */
	public static class AddVenderRequestStaxModel implements StaxRequestModel
	{
		private AddVenderRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = readFromXMLEvent(xmler);
		}

		public AddVenderRequest getModel()
		{
			return model;
		}

	}

}
