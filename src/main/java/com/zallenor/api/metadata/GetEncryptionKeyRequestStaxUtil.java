/*
 * Provides the same "getencryptionkey" mapping as the helper, plus an XMLStreamWriter path, and
 * two framework adapters. The server-side model reads an incoming request into a field. The
 * client-side request wraps a model and writes it through either writer type. The write methods do
 * not flush.
 */
package com.zallenor.api.metadata;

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

public class GetEncryptionKeyRequestStaxUtil implements XMLStreamConstants{
	/**
	 * Reads events up to the closing getencryptionkey element.
	 */
	public static GetEncryptionKeyRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String filename = null;
		
		while ( xmler.hasNext() ){
		    XMLEvent e = xmler.nextEvent();
			// The constants are inherited from XMLStreamConstants and mean the same as
			// isStartElement and isEndElement.
			if (e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if ("filename".equals(name) && xmler.hasNext() ){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){
						filename = next.asCharacters().getData();
					}
				}
			}else if (e.getEventType() == END_ELEMENT && "getencryptionkey".equals(e.asEndElement().getName().getLocalPart())){
				break;
			}
		}
		// A missing filename element leaves the field null.
		return new GetEncryptionKeyRequest(filename);
	}

	public static void writeToXMLStream(GetEncryptionKeyRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The prolog always says utf-8 and version 1.0, whatever the writer's actual encoding is.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("getencryptionkey");
		if ( model.getFilename() != null ){
			xmlsw.writeStartElement("filename");
			xmlsw.writeCharacters(APIUtils.toString(model.getFilename()));
			xmlsw.writeEndElement();//filename
		}
		// Closes the getencryptionkey root element.
		xmlsw.writeEndElement();//root name
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same structure as writeToXMLStream, through events.
	 */
	public static void writeToXMLEvent(GetEncryptionKeyRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getencryptionkey"));
		if ( model.getFilename() != null ){
			StaxUtils.writeElementAndContent(xmlew,"filename",model.getFilename());
		}
		xmlew.add(StaxUtils.createEndElement("getencryptionkey"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Server-side adapter. getModel returns null until the framework has called readXMLEvent.
	 */
	public static class GetEncryptionKeyRequestStaxModel implements StaxRequestModel {
		private GetEncryptionKeyRequest model;

		public GetEncryptionKeyRequestStaxModel(){
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			model = GetEncryptionKeyRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetEncryptionKeyRequest getModel(){
			return model;
		}
	}
	
	/**
	 * Client-side adapter that holds the request to send. The stream path and the event path write
	 * identical XML.
	 */
	public static class GetEncryptionKeyRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		GetEncryptionKeyRequest req;

		public GetEncryptionKeyRequestStaxRequest(GetEncryptionKeyRequest req){
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			GetEncryptionKeyRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}

		/**
		 * 实现HttpClienletStaxEventRequest接口将请求发送出去
		 */
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			GetEncryptionKeyRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}
}
