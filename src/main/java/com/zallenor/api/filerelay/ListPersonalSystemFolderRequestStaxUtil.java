/*
 * Converts a folder-listing request between its model and XML under a listpersonalsystemfolder
 * root, with token, scrip, userid and repeated rawfoldername children. The reader walks StAX
 * events until the root's end tag and builds the model. The two writers emit the same layout
 * through a cursor-style XMLStreamWriter or an XMLEventWriter, and each wraps it in a full
 * document. The nested model class fills itself from a reader, and the nested request class holds
 * a model and calls the writers when the HTTP client asks it to serialize.
 */
package com.zallenor.api.filerelay;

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

public class ListPersonalSystemFolderRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Scans events until the listpersonalsystemfolder end tag or until the reader runs out. It
	 * matches children by local name only, so prefixes are ignored and unknown elements are
	 * skipped. For each known start tag it consumes the next event and uses it as the value only
	 * if it is character data, and a later duplicate of a single-valued element overwrites the
	 * earlier one.
	 */
	public static ListPersonalSystemFolderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		java.lang.String _temptoken = null;
		// Scrip keeps this default when the XML has no scrip element, while token and userid stay
		// null.
		java.lang.String _tempscrip = "system.new";
		java.lang.String _tempuserid = null;
		// Starts empty rather than null, so the result always has a list, and each rawfoldername
		// element appends one value in document order, duplicates included.
		java.util.ArrayList<java.lang.String> _temprawfoldername = new java.util.ArrayList<java.lang.String>();

		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptoken = next.asCharacters().getData();
				}
				else if ("scrip".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempscrip = next.asCharacters().getData();
				}
				else if ("userid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				}
				else if ("rawfoldername".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temprawfoldername.add(next.asCharacters().getData());
				}
			}
			else if (e.getEventType() == END_ELEMENT)
			{
				if ("listpersonalsystemfolder".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new ListPersonalSystemFolderRequest(_temptoken, _tempscrip,
			_tempuserid, _temprawfoldername);
	}

	//
	// for the XMLStreamWriter to use
	//
	public static void writeToXMLStream(ListPersonalSystemFolderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Null single fields are left out, so a null scrip reads back as the reader's default and
		// a null rawfoldername list reads back as an empty list.
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("listpersonalsystemfolder");
		// write token { string }
		if (model.getToken() != null)
		{
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		// write scrip { string }
		if (model.getScrip() != null)
		{
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		// write userid { string }
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		// write rawfoldername { string }
		if (model.getRawfoldername() != null)
		{
			// Writes one sibling rawfoldername element per value, for example ["a", "b"] gives two
			// elements, and an empty list gives none.
			for (java.lang.String value : model.getRawfoldername())
			{
				xmlsw.writeStartElement("rawfoldername");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ListPersonalSystemFolderRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listpersonalsystemfolder"));

		// write token { string }
		if (model.getToken() != null)
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());

		// write scrip { string }
		if (model.getScrip() != null)
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());

		// write userid { string }
		if (model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());

		// write rawfoldername { string }
		if (model.getRawfoldername() != null)
		{
			for (java.lang.String value : model.getRawfoldername())
				StaxUtils.writeElementAndContent(xmlew, "rawfoldername", value);
		}

		xmlew.add(StaxUtils.createEndElement("listpersonalsystemfolder"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class ListPersonalSystemFolderRequestStaxModel implements
		StaxRequestModel
	{
		/**
		 * Null until readXMLEvent has run.
		 */
		private com.zallenor.api.filerelay.ListPersonalSystemFolderRequest model;

		public void readXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			model = ListPersonalSystemFolderRequestStaxUtil
				.readFromXMLEvent(xmler);
		}

		public ListPersonalSystemFolderRequest getModel()
		{
			return model;
		}
	}

	public static class ListPersonalSystemFolderRequestStaxRequest
		extends
			HttpClienletStaxRequest
		implements
			HttpClienletStaxEventRequest
	{
		/**
		 * Kept by reference and serialized on each send call, so changes made to it before sending
		 * show up in the output.
		 */
		ListPersonalSystemFolderRequest req;

		public ListPersonalSystemFolderRequestStaxRequest(
			ListPersonalSystemFolderRequest req)
		{
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			ListPersonalSystemFolderRequestStaxUtil
				.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			ListPersonalSystemFolderRequestStaxUtil
				.writeToXMLEvent(req, xmlew);
		}
	}

}
