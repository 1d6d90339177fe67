/*
 * Converts a token request model to and from XML under a root element named requesttoken, using
 * both the StAX event API and the stream API. readFromXMLEvent collects child element values by
 * local name into local variables and builds the model once the loop ends. writeToXMLStream and
 * writeToXMLEvent emit the same element names in the same fixed order, skip null string fields and
 * always write the two booleans. The nested model class feeds readFromXMLEvent from the reader it
 * is handed. The nested request class holds one model and routes each of its write callbacks to
 * the matching static writer.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RequestTokenRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Lets a caller holding an XMLEventReader get a parsed model. readXMLEvent must run first,
	 * because getModel returns null until then, and each later call replaces the stored model.
	 */
	public static class RequestTokenRequestStaxModel implements StaxRequestModel {
		private RequestTokenRequest model;
		
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}

		public RequestTokenRequest getModel() {
			return model;
		}
	}
	
	public static class RequestTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * The model to serialize. Both write methods dereference it, so it must be non-null by the
		 * time either one is called.
		 */
		RequestTokenRequest req;
		
		public RequestTokenRequestStaxRequest(RequestTokenRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(req,xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			// The call is qualified with the outer class because this nested class declares its
			// own one-argument writeToXMLEvent. That method hides the outer two-argument method
			// from an unqualified call, and such a call would fail to compile.
			RequestTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * Consumes events until the closing requesttoken tag or the end of the stream, whichever comes
	 * first, so parsing never reads past the root. Elements are matched by local name only:
	 * namespace prefixes are ignored, and a matching name at any depth is taken. Unknown elements
	 * and their text are skipped, because only start and end events are examined. When an element
	 * repeats, the later value overwrites the earlier one.
	 */
	public static RequestTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e; String name;
		
		// 來自 requesttokenrequest
		String 	_tempuserid = null;
		String 	_temphashpwd = null;
		String 	_temppassword = null;
		String 	_tempsymmetrypwd = null;
		String 	_tempauxpasswordtype = null;
		String 	_tempauxpassword = null;
		String 	_tempsessionid = null;
		String 	_temptoken = null;
		String 	_temptime = null;
		String 	_tempprogkey = null;
		String  _tempbrand = null;
		String  _tempauthdomain = null;
		// These are the defaults kept when an element is absent or has no text: isswitchassigned
		// starts true, isverbos starts false, and every string stays null.
		boolean _tempisswitchassigned = true;
		boolean  _tempisverbos = false;
		
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					// The value comes from the single event right after the start tag. For an
					// empty element such as userid written as a self-closing tag, that event is
					// the end tag, so the field keeps its default. The continue skips the
					// remaining name checks, which cannot match because the names are distinct.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					continue;
				} if ("hashpwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _temphashpwd = next.asCharacters().getData();
					continue;
				} if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _temppassword = next.asCharacters().getData();
					continue;
				} if ("symmetrypwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempsymmetrypwd = next.asCharacters().getData();
					continue;
				} if ("auxpasswordtype".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempauxpasswordtype = next.asCharacters().getData();
					continue;
				} if ("auxpassword".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempauxpassword = next.asCharacters().getData();
					continue;
				} if ("sessionid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempsessionid = next.asCharacters().getData();
					continue;
				} if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _temptoken = next.asCharacters().getData();
					continue;
				} if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _temptime = next.asCharacters().getData();
					continue;
				} if ("progkey".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempprogkey = next.asCharacters().getData();
					continue;
				} if ("brand".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempbrand = next.asCharacters().getData();
					continue;
				} if ("authdomain".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempauthdomain = next.asCharacters().getData();
					continue;
				} if ("isswitchassigned".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// The text goes through StringUtils.toBoolean, so which strings count as true
					// depends on that helper. A missing or empty element keeps the true default
					// rather than becoming false.
					if (next.isCharacters()) _tempisswitchassigned = StringUtils.toBoolean(next.asCharacters().getData());
					continue;
				} if ("isverbos".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempisverbos = StringUtils.toBoolean(next.asCharacters().getData());
					continue;
				}
				
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				// Only the root's closing tag ends the loop, and child end tags are ignored. If
				// the root never closes, the loop runs until hasNext is false and returns whatever
				// was collected.
				if ("requesttoken".equals(name)) break;
			}
		}
		// Arguments are passed by position, so this order must match the RequestTokenRequest
		// constructor, with the two booleans last.
		return new RequestTokenRequest(_tempuserid, _temphashpwd, _temppassword,
				 _tempsymmetrypwd, _tempauxpasswordtype, _tempauxpassword,
				 _tempsessionid, _temptoken, _temptime, _tempprogkey,
				 _tempbrand, _tempauthdomain, _tempisswitchassigned, _tempisverbos);
	}
	
	/**
	 * Writes a complete document, so xmlsw must not already hold one. The declaration names utf-8,
	 * but under the StAX contract that does not set the writer's actual output encoding, which the
	 * caller must make match. Each string element appears only when its getter returns non-null.
	 */
	public static void writeToXMLStream(RequestTokenRequest model,XMLStreamWriter xmlsw) throws XMLStreamException  {
		xmlsw.writeStartDocument("utf-8", "1.0");
		{
			xmlsw.writeStartElement("requesttoken");
			if (model.getUserid()!=null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
			} if (model.getHashpwd()!=null) {
				xmlsw.writeStartElement("hashpwd");
				xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
				xmlsw.writeEndElement();
			} if (model.getPassword()!=null) {
				xmlsw.writeStartElement("password");
				xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
				xmlsw.writeEndElement();
			} if (model.getSymmetrypwd()!=null) {
				xmlsw.writeStartElement("symmetrypwd");
				xmlsw.writeCharacters(APIUtils.toString(model.getSymmetrypwd()));
				xmlsw.writeEndElement();
			} if (model.getAuxpasswordtype()!=null) {
				xmlsw.writeStartElement("auxpasswordtype");
				xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordtype()));
				xmlsw.writeEndElement();
			} if (model.getAuxpassword()!=null) {
				xmlsw.writeStartElement("auxpassword");
				xmlsw.writeCharacters(APIUtils.toString(model.getAuxpassword()));
				xmlsw.writeEndElement();
			} if (model.getSessionid()!=null) {
				xmlsw.writeStartElement("sessionid");
				xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
				xmlsw.writeEndElement();
			} if (model.getToken()!=null) {
				xmlsw.writeStartElement("token");
				xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
				xmlsw.writeEndElement();
			} if (model.getTime()!=null) {
				xmlsw.writeStartElement("time");
				xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
				xmlsw.writeEndElement();
			} if (model.getProgkey()!=null) {
				xmlsw.writeStartElement("progkey");
				xmlsw.writeCharacters(APIUtils.toString(model.getProgkey()));
				xmlsw.writeEndElement();
			} if (model.getBrand()!=null) {
				xmlsw.writeStartElement("brand");
				xmlsw.writeCharacters(APIUtils.toString(model.getBrand()));
				xmlsw.writeEndElement();
			} if (model.getAuthdomain()!=null) {
				xmlsw.writeStartElement("authdomain");
				xmlsw.writeCharacters(APIUtils.toString(model.getAuthdomain()));
				xmlsw.writeEndElement();
			}
			// The booleans have no null case, so both elements are written on every call. A reader
			// therefore always sees explicit values instead of falling back to its defaults.
			xmlsw.writeStartElement("isswitchassigned");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsswitchassigned()));
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("isverbos");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsverbos()));
			xmlsw.writeEndElement();

			xmlsw.writeEndElement();
		}
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Produces the same element names, order and null skipping as writeToXMLStream, but through
	 * the event API. StaxUtils creates the document and root events, and writeElementAndContent
	 * writes each child element with its content.
	 */
	public static void writeToXMLEvent(RequestTokenRequest model,XMLEventWriter xmlew) throws XMLStreamException  {
		xmlew.add(StaxUtils.createStartDocument());
		{
			xmlew.add(StaxUtils.createStartElement("requesttoken"));
			if (model.getUserid()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
			} if (model.getHashpwd()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"hashpwd",model.getHashpwd());
			} if (model.getPassword()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"password",model.getPassword());
			} if (model.getSymmetrypwd()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"symmetrypwd",model.getSymmetrypwd());
			} if (model.getAuxpasswordtype()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"auxpasswordtype",model.getAuxpasswordtype());
			} if (model.getAuxpassword()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"auxpassword",model.getAuxpassword());
			} if (model.getSessionid()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"sessionid",model.getSessionid());
			} if (model.getToken()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
			} if (model.getTime()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"time",model.getTime());
			} if (model.getProgkey()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"progkey",model.getProgkey());
			} if (model.getBrand()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"brand",model.getBrand());
			} if (model.getAuthdomain()!=null) {
				StaxUtils.writeElementAndContent(xmlew,"authdomain",model.getAuthdomain());
			}
			// The primitive booleans are boxed with Boolean.valueOf before being passed. As in the
			// stream writer, both are written even when false.
			StaxUtils.writeElementAndContent(xmlew,"isswitchassigned",Boolean.valueOf(model.getIsswitchassigned()));
			StaxUtils.writeElementAndContent(xmlew,"isverbos",Boolean.valueOf(model.getIsverbos()));

			// The end event names requesttoken explicitly, so it must stay identical to the start
			// element created above.
			xmlew.add(StaxUtils.createEndElement("requesttoken"));
		}
		xmlew.add(StaxUtils.createEndDocument());
	}

}
