/*
 * Converts a folder-listing response between its model and XML under a listpersonalsystemfolder
 * root that holds one status element and one element per system folder. Each folder is read and
 * written by SystemFolderStaxUtil on the same reader or writer, so the folder data sits inline in
 * this document. A nested response class parses a reply for the HTTP client, and a nested model
 * class writes a given response through either writer type.
 */
package com.zallenor.api.filerelay;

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

public class ListPersonalSystemFolderResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Stops at the listpersonalsystemfolder end tag. A missing status leaves 0, and non-numeric
	 * status text makes Integer.parseInt throw NumberFormatException out of this method.
	 */
	public static ListPersonalSystemFolderResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		java.util.ArrayList<com.zallenor.api.filerelay.SystemFolder> _tempsystemfolder = new java.util.ArrayList<com.zallenor.api.filerelay.SystemFolder>();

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
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
				else if ("systemfolder".equals(name) && xmler.hasNext())
				{
					// The systemfolder start tag has already been consumed when the reader is
					// passed on, and each returned folder is appended, so folders keep document
					// order.
					_tempsystemfolder.add(SystemFolderStaxUtil.readFromXMLEvent(xmler));
				}
			}
			else if (e.getEventType() == END_ELEMENT)
			{
				if ("listpersonalsystemfolder".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new ListPersonalSystemFolderResponse(_tempstatus, _tempsystemfolder);
	}

	//
	// for the XMLStreamWriter to use
	//
	public static void writeToXMLStream(ListPersonalSystemFolderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("listpersonalsystemfolder");
		// write status { int32 }
		xmlsw.writeStartElement("status");
		// Status is written even when it holds the default 0, while a null folder list writes no
		// folder elements.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// write systemfolder { SystemFolder }
		if (model.getSystemfolder() != null)
		{
			// Each folder's element lands inside the root, because the root's end tag is written
			// only after this loop.
			for (com.zallenor.api.filerelay.SystemFolder refmodel : model.getSystemfolder())
			{
				SystemFolderStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ListPersonalSystemFolderResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listpersonalsystemfolder"));

		// write status { int32 }
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		// write systemfolder { SystemFolder }
		if (model.getSystemfolder() != null)
		{
			for (com.zallenor.api.filerelay.SystemFolder refmodel : model.getSystemfolder())
				SystemFolderStaxUtil.writeToXMLEvent(refmodel, xmlew);
		}

		xmlew.add(StaxUtils.createEndElement("listpersonalsystemfolder"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class ListPersonalSystemFolderResponseStaxResponse extends
		HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent runs.
		 */
		ListPersonalSystemFolderResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException
		{
			rsp = ListPersonalSystemFolderResponseStaxUtil
				.readFromXMLEvent(xmler);
		}

		public ListPersonalSystemFolderResponse getResponse()
		{
			return rsp;
		}
	}

	public static class ListPersonalSystemFolderResponseStaxModel implements
		StaxResponseModel, StaxEventResponseModel
	{
		private com.zallenor.api.filerelay.ListPersonalSystemFolderResponse model;

		public ListPersonalSystemFolderResponseStaxModel(
			ListPersonalSystemFolderResponse model)
		{
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			ListPersonalSystemFolderResponseStaxUtil.writeToXMLStream(model,
				xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException
		{
			ListPersonalSystemFolderResponseStaxUtil.writeToXMLEvent(model,
				xmlew);
		}
	}

}
