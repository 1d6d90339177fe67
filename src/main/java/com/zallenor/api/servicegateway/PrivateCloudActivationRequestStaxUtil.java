/*
 * Maps a PrivateCloudActivationRequest to and from a privatecloudactivation XML document with
 * StAX. Two nested adapters plug these routines into the HTTP client layer. The StaxModel parses
 * an incoming document into a model, and the StaxRequest writes a given model when a request is
 * sent, through either the cursor or the event writer.
 */
package com.zallenor.api.servicegateway;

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

public class PrivateCloudActivationRequestStaxUtil implements XMLStreamConstants 
{
	/**
	 * Read the XML Element of PrivateCloudActivationRequest using XMLEventReader
	 **/

	public static PrivateCloudActivationRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// Both fields start as null and stay null when their element is absent or empty. Nothing
		// here rejects a request that lacks a userid.
		String _tempuserid = null;
		String _tempsymmetrypwd = null;

		// Only the first text event after each start tag is kept. A repeated userid or symmetrypwd
		// overwrites the earlier one, and the loop ends at the closing privatecloudactivation tag
		// or at the end of input.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){  
						_tempuserid = next.asCharacters().getData();
					}
				}
				else if ("symmetrypwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){  
						_tempsymmetrypwd = next.asCharacters().getData();
					}
				}
			}
			else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("privatecloudactivation".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}

		}

		return new PrivateCloudActivationRequest(_tempuserid, _tempsymmetrypwd);
	}


	/**
	 * Write the XML Element of PrivateCloudActivationRequest to XMLStreamWriter
	 **/

	public static void writeToXMLStream(PrivateCloudActivationRequest model, XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		// Unlike PackageInfoStaxUtil, this writes a whole document with a UTF-8, version 1.0
		// declaration. It cannot be nested inside another element and must be the only content
		// sent to the writer.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("privatecloudactivation");
		// Null fields are skipped entirely. Reading the output back yields null for them again,
		// matching the reader's defaults.
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		if (model.getSymmetrypwd() != null)
		{
			xmlsw.writeStartElement("symmetrypwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getSymmetrypwd()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Write the XML Element of PrivateCloudActivationRequest using XMLEventWriter
	 **/

	public static void writeToXMLEvent(PrivateCloudActivationRequest model, XMLEventWriter xmlew)
		throws XMLStreamException
	{
		// This mirrors writeToXMLStream through the event API, with the same document wrapper,
		// element names and null skipping.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("privatecloudactivation"));
		if (model.getUserid() != null)
		StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());

		if (model.getSymmetrypwd() != null)
		StaxUtils.writeElementAndContent(xmlew,"symmetrypwd", model.getSymmetrypwd());

		xmlew.add(StaxUtils.createEndElement("privatecloudactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * model stays null until readXMLEvent has run, so getModel must only be called after parsing.
	 */
	public static class PrivateCloudActivationRequestStaxModel implements StaxRequestModel
	{
		private PrivateCloudActivationRequest model;

		public PrivateCloudActivationRequestStaxModel(){

		}
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Each call replaces the previous model with a freshly parsed one.
			model = PrivateCloudActivationRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public PrivateCloudActivationRequest getModel(){
			return model;
		}

	}

	/**
	 * The request object is kept by reference and read only when a send method runs. Changes made
	 * to it after construction therefore appear in the XML sent.
	 */
	public static class PrivateCloudActivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		PrivateCloudActivationRequest req;
		public PrivateCloudActivationRequestStaxRequest(PrivateCloudActivationRequest req){
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PrivateCloudActivationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PrivateCloudActivationRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}

	}
}
