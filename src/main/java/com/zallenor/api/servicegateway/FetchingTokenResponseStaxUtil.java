/*
 * Converts a FetchingTokenResponse to and from a fetchtoken XML document with StAX.
 * readFromXMLEvent walks events until the closing fetchtoken tag, collects each known child's text
 * into locals, and builds the response in one constructor call; the package child is handed to
 * PackageInfoStaxUtil on the same reader. writeToXMLStream and writeToXMLEvent emit the same
 * elements in the same order, one through a cursor writer and one through an event writer, and
 * both skip null fields. The nested model class exposes the writers through the response-model
 * interfaces, and the nested response class runs the reader and keeps its result.
 */
package com.zallenor.api.servicegateway;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Reads and writes FetchingTokenResponse XML using STaX.
 */
public class FetchingTokenResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Returns a response with status 0 and every other field null when none of the known elements
	 * appear. The reader is left just after the closing fetchtoken tag, or exhausted if that tag
	 * never comes.
	 */
	public static FetchingTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// These locals are the defaults for missing elements: status 0, everything else null.
		int _tempstatus = 0;
		String _tempuserid = null;
		String _temptoken = null;
		String _tempinforelay = null;
		String _tempfilerelay = null;
		String _temprssrelay = null;
		String _tempcontentrelay = null;
		String _tempwebrelay = null;
		String _tempmediarelay = null;
		String _tempsearchserver = null;
		String _tempomnisearch = null;
		String _tempjobrelay = null;
		String _tempcoralfacade = null;
		String _tempnavigate = null;
		String _tempstarton = null;
		String _tempsps = null;
		String _tempcredential = null;
		String _tempcredentialstate = null;
		// Unlike the other locals, this one is filled by a nested reader rather than from a single
		// text event.
		PackageInfo _temppackageinfo = null;
		String _tempmessage = null;
		String _tempsessionid = null;
		String _tempauxpasswordurl = null;
		// The time value is kept as raw text, and no date parsing happens here.
		String _temptime = null;
		
		// root element
		while (xmler.hasNext()) {
			// Every event is pulled here, including the root start tag and the whitespace between
			// children. The root start tag matches no branch, and anything that is neither a start
			// nor an end element is dropped.
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				StartElement startElement = e.asStartElement();
				// Matching uses only the local name, so a namespace prefix or URI on a child does
				// not change which field it fills.
				String elementName = startElement.getName().getLocalPart();

				// Only the one event directly after the start tag is taken as the value. For an
				// empty element such as <status/>, that event is the END_ELEMENT, so the default
				// stays. The hasNext check keeps nextEvent from being called on an exhausted
				// reader.
				if ("status".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters()) {
						// parseInt throws NumberFormatException for text that is not a plain
						// decimal integer, for example " 7" with a leading space, and that
						// exception ends the whole read.
						_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}
				} else if ("userid".equals(elementName) && xmler.hasNext()) {
					// A repeated element overwrites the earlier one, so with two userid children
					// the last one wins.
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempuserid = e.asCharacters().getData();
				} else if ("token".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_temptoken = e.asCharacters().getData();
				} else if ("inforelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempinforelay = e.asCharacters().getData();
				} else if ("filerelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempfilerelay = e.asCharacters().getData();
				} else if ("rssrelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_temprssrelay = e.asCharacters().getData();
				} else if ("contentrelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempcontentrelay = e.asCharacters().getData();
				} else if ("webrelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempwebrelay = e.asCharacters().getData();
				} else if ("mediarelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempmediarelay = e.asCharacters().getData();
				} else if ("searchserver".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempsearchserver = e.asCharacters().getData();
				} else if ("omnisearch".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempomnisearch = e.asCharacters().getData();
				} else if ("jobrelay".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempjobrelay = e.asCharacters().getData();
				} else if ("coralfacade".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempcoralfacade = e.asCharacters().getData();
				} else if ("navigate".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempnavigate = e.asCharacters().getData();
				} else if ("starton".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempstarton = e.asCharacters().getData();
				} else if ("sps".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempsps = e.asCharacters().getData();
				} else if ("credential".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempcredential = e.asCharacters().getData();
				} else if ("credentialstate".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempcredentialstate = e.asCharacters().getData();
				} else if ("package".equals(elementName) && xmler.hasNext()) {
					// No nextEvent call is made here; the nested reader takes over the same stream
					// from just after the package start tag, and whatever events it consumes are
					// never seen by this loop.
					_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
				} else if ("message".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempmessage = e.asCharacters().getData();
				} else if ("sessionid".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempsessionid = e.asCharacters().getData();
				} else if ("auxpasswordurl".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_tempauxpasswordurl = e.asCharacters().getData();
				} else if ("time".equals(elementName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if(e.isCharacters())
						_temptime = e.asCharacters().getData();
				} 

			} else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				// Only the root's closing tag ends the loop. Closing tags of children are passed
				// over, and an unknown child is ignored together with its text.
				if ("fetchtoken".equals(endElement.getName().getLocalPart())) {
					// root element done, escape while loop
					break;
				}
			}
		}
		
		// Argument order must match the FetchingTokenResponse constructor. Since most of these
		// arguments are Strings, swapping two of them would still compile.
		return new FetchingTokenResponse(_tempstatus, _tempuserid, _temptoken, _tempinforelay, _tempfilerelay, _temprssrelay,
				_tempcontentrelay, _tempwebrelay, _tempmediarelay, _tempsearchserver, _tempomnisearch, _tempjobrelay,
				_tempcoralfacade, _tempnavigate, _tempstarton, _tempsps, _tempcredential, _tempcredentialstate, _temppackageinfo,
				_tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime);
	}

	/**
	 * Writes a complete document, declaration included, so xmlsw must be positioned at the start
	 * of its output. Nothing here calls flush or close on it.
	 */
	public static void writeToXMLStream(FetchingTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// start document with version 1.0 and encoding utf-8
		xmlsw.writeStartDocument("utf-8", "1.0");

		// root element
		xmlsw.writeStartElement("fetchtoken");

		// status is always written
		xmlsw.writeStartElement("status");
		// Status is an int with no null case, so it is always present; a default status of 0 is
		// still written.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		// Each remaining field is written only when its getter is non-null. A field that is left
		// out comes back as null from readFromXMLEvent.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		} 

		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		} 

		// The element order follows the reader's field list. The reader matches by name, so order
		// does not affect reading, but writeToXMLEvent emits the same sequence and the two methods
		// need to change together.
		if (model.getInforelay() != null) {
			xmlsw.writeStartElement("inforelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getInforelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getFilerelay() != null) {
			xmlsw.writeStartElement("filerelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getFilerelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getRssrelay() != null) {
			xmlsw.writeStartElement("rssrelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getRssrelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getContentrelay() != null) {
			xmlsw.writeStartElement("contentrelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getContentrelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getWebrelay() != null) {
			xmlsw.writeStartElement("webrelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getWebrelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getMediarelay() != null) {
			xmlsw.writeStartElement("mediarelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getMediarelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getSearchserver() != null) {
			xmlsw.writeStartElement("searchserver");
			xmlsw.writeCharacters(APIUtils.toString(model.getSearchserver()));
			xmlsw.writeEndElement();
		} 

		if (model.getOmnisearch() != null) {
			xmlsw.writeStartElement("omnisearch");
			xmlsw.writeCharacters(APIUtils.toString(model.getOmnisearch()));
			xmlsw.writeEndElement();
		} 

		if (model.getJobrelay() != null) {
			xmlsw.writeStartElement("jobrelay");
			xmlsw.writeCharacters(APIUtils.toString(model.getJobrelay()));
			xmlsw.writeEndElement();
		} 

		if (model.getCoralfacade() != null) {
			xmlsw.writeStartElement("coralfacade");
			xmlsw.writeCharacters(APIUtils.toString(model.getCoralfacade()));
			xmlsw.writeEndElement();
		} 

		if (model.getNavigate() != null) {
			xmlsw.writeStartElement("navigate");
			xmlsw.writeCharacters(APIUtils.toString(model.getNavigate()));
			xmlsw.writeEndElement();
		} 

		if (model.getStarton() != null) {
			xmlsw.writeStartElement("starton");
			xmlsw.writeCharacters(APIUtils.toString(model.getStarton()));
			xmlsw.writeEndElement();
		} 

		if (model.getSps() != null) {
			xmlsw.writeStartElement("sps");
			xmlsw.writeCharacters(APIUtils.toString(model.getSps()));
			xmlsw.writeEndElement();
		} 

		if (model.getCredential() != null) {
			xmlsw.writeStartElement("credential");
			xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
			xmlsw.writeEndElement();
		} 

		if (model.getCredentialstate() != null) {
			xmlsw.writeStartElement("credentialstate");
			xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
			xmlsw.writeEndElement();
		} 

		if (model.getPackageinfo() != null) {
			// The nested writer emits the package element itself; on the way back, the reader
			// hands a child named package to PackageInfoStaxUtil.
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		} 

		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		} 

		if (model.getSessionid() != null) {
			xmlsw.writeStartElement("sessionid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
			xmlsw.writeEndElement();
		} 

		if (model.getAuxpasswordurl() != null) {
			xmlsw.writeStartElement("auxpasswordurl");
			xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
			xmlsw.writeEndElement();
		} 

		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		} 

		// end root
		xmlsw.writeEndElement();
		// end document
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer twin of writeToXMLStream, with the same elements and order. StaxUtils builds
	 * the events, and the document is started and ended here as well.
	 */
	public static void writeToXMLEvent(FetchingTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// start document
		xmlew.add(StaxUtils.createStartDocument());

		// root element
		xmlew.add(StaxUtils.createStartElement("fetchtoken"));

		// status is always written
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		// From here on, every child depends on a non-null getter, matching the stream writer.
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		} 

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		} 

		if (model.getInforelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "inforelay", model.getInforelay());
		} 

		if (model.getFilerelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "filerelay", model.getFilerelay());
		} 

		if (model.getRssrelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "rssrelay", model.getRssrelay());
		} 

		if (model.getContentrelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "contentrelay", model.getContentrelay());
		} 

		if (model.getWebrelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "webrelay", model.getWebrelay());
		} 

		if (model.getMediarelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "mediarelay", model.getMediarelay());
		} 

		if (model.getSearchserver() != null) {
			StaxUtils.writeElementAndContent(xmlew, "searchserver", model.getSearchserver());
		} 

		if (model.getOmnisearch() != null) {
			StaxUtils.writeElementAndContent(xmlew, "omnisearch", model.getOmnisearch());
		} 

		if (model.getJobrelay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
		} 

		if (model.getCoralfacade() != null) {
			StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
		} 

		if (model.getNavigate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "navigate", model.getNavigate());
		} 

		if (model.getStarton() != null) {
			StaxUtils.writeElementAndContent(xmlew, "starton", model.getStarton());
		} 

		if (model.getSps() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sps", model.getSps());
		} 

		if (model.getCredential() != null) {
			StaxUtils.writeElementAndContent(xmlew, "credential", model.getCredential());
		} 

		if (model.getCredentialstate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "credentialstate", model.getCredentialstate());
		} 

		if (model.getPackageinfo() != null) {
			// As in the stream path, the package content comes between credentialstate and
			// message.
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		} 

		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		} 

		if (model.getSessionid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
		} 

		if (model.getAuxpasswordurl() != null) {
			StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
		} 

		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		} 

		// end root
		xmlew.add(StaxUtils.createEndElement("fetchtoken"));
		// end document
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Adapter holding one response so that it can be serialized through either StaxResponseModel
	 * or StaxEventResponseModel. Both write methods delegate to the static writers with the held
	 * model.
	 */
	public static class FetchingTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		/**
		 * Set once in the constructor and held by reference. A null model makes the writers throw
		 * NullPointerException on the first getter call.
		 */
		private FetchingTokenResponse model;

		public FetchingTokenResponseStaxModel(FetchingTokenResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}

	}

	/**
	 * Parses a fetchtoken reply through the static reader and keeps the result for getResponse.
	 */
	public static class FetchingTokenResponseStaxResponse extends HttpClienletStaxResponse {

		/**
		 * Package-private, and null until readFromXMLEvent has run.
		 */
		FetchingTokenResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Each call replaces any earlier result with a newly built response.
			rsp = FetchingTokenResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FetchingTokenResponse getResponse() {
			return rsp;
		}

	}
}
