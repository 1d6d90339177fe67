/*
 * Converts an EarnedTokenResponse to and from XML with StAX. One reader builds a response from an
 * event stream, and two writers emit the same element layout under a root named aaa, one through a
 * stream writer and one through an event writer. The reader collects each child element into local
 * variables and calls the response constructor once at the end. The nested package and teaminfo
 * elements are handed to PackageInfoStaxUtil and TeamInfoStaxUtil on the same reader or writer.
 * The two nested classes adapt these static methods to the HttpClienletStaxResponse,
 * StaxResponseModel and StaxEventResponseModel types.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Holds only static methods and nested classes, and implements XMLStreamConstants so START_ELEMENT
 * and END_ELEMENT can be used unqualified.
 */
public class EarnedTokenResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Pulls events until the end tag of aaa or the end of the stream. Each start tag is matched by
	 * local name alone, so namespaces are ignored and a known name is picked up at any depth the
	 * loop itself reaches. Scalar fields keep the last value seen, while list fields gather every
	 * occurrence in document order. For example, <inforelay>a</inforelay><inforelay>b</inforelay>
	 * yields [a, b].
	 */
	public static EarnedTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Primitive default: a response with no status element, or with an empty one, is built
		// with status 0.
		int _tempstatus = 0;
		String _tempuserid = null;
		String _temptoken = null;
		// Lists start empty rather than null, so the constructed response always gets non-null
		// lists, possibly with no items.
		ArrayList<String> _tempinforelay = new ArrayList<String>();
		ArrayList<String> _tempfilerelay = new ArrayList<String>();
		ArrayList<String> _temprssrelay = new ArrayList<String>();
		ArrayList<String> _tempcontentrelay = new ArrayList<String>();
		ArrayList<String> _tempwebrelay = new ArrayList<String>();
		ArrayList<String> _tempmediarelay = new ArrayList<String>();
		ArrayList<String> _tempsearchserver = new ArrayList<String>();
		ArrayList<String> _tempomnisearch = new ArrayList<String>();
		ArrayList<String> _tempchameleondb = new ArrayList<String>();
		ArrayList<String> _tempjobrelay = new ArrayList<String>();
		ArrayList<String> _tempcoralfacade = new ArrayList<String>();
		String _tempnavigate = null;
		String _tempstarton = null;
		String _tempsps = null;
		String _tempcredential = null;
		String _tempcredentialstate = null;
		PackageInfo _temppackageinfo = null;
		String _tempmessage = null;
		String _tempsessionid = null;
		String _tempauxpasswordurl = null;
		String _temptime = null;
		TeamInfo _tempteaminfo = null;
		// The loop may start before or on the root start tag. An aaa start tag matches no branch
		// and is passed over.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext guard keeps nextEvent from being called past the end of the stream.
				// Only the one event right after the start tag is read: if it is text, that text
				// is the value. If the element is empty, that event is its end tag and the field
				// keeps its default. Text split across several character events keeps only the
				// first piece.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// parseInt accepts only a plain signed decimal with no surrounding
						// whitespace. Text such as " 200" or "ok" therefore throws
						// NumberFormatException out of this method, not an XMLStreamException.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("inforelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Each occurrence appends, so three inforelay elements give a three-item
						// list. The other list branches below work the same way.
						_tempinforelay.add(next.asCharacters().getData());
					}
				} else if ("filerelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfilerelay.add(next.asCharacters().getData());
					}
				} else if ("rssrelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprssrelay.add(next.asCharacters().getData());
					}
				} else if ("contentrelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcontentrelay.add(next.asCharacters().getData());
					}
				} else if ("webrelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempwebrelay.add(next.asCharacters().getData());
					}
				} else if ("mediarelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmediarelay.add(next.asCharacters().getData());
					}
				} else if ("searchserver".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsearchserver.add(next.asCharacters().getData());
					}
				} else if ("omnisearch".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempomnisearch.add(next.asCharacters().getData());
					}
				} else if ("chameleondb".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempchameleondb.add(next.asCharacters().getData());
					}
				} else if ("jobrelay".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempjobrelay.add(next.asCharacters().getData());
					}
				} else if ("coralfacade".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcoralfacade.add(next.asCharacters().getData());
					}
				} else if ("navigate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempnavigate = next.asCharacters().getData();
					}
				} else if ("starton".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstarton = next.asCharacters().getData();
					}
				} else if ("sps".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsps = next.asCharacters().getData();
					}
				} else if ("credential".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcredential = next.asCharacters().getData();
					}
				} else if ("credentialstate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcredentialstate = next.asCharacters().getData();
					}
				} else if ("package".equals(name) && xmler.hasNext()) {
					// The reader is passed on with the package start tag already consumed.
					// PackageInfoStaxUtil reads the nested events itself, and this loop resumes
					// from wherever that call stops, so those events are never matched here.
					_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();
					}
				} else if ("sessionid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsessionid = next.asCharacters().getData();
					}
				} else if ("auxpasswordurl".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempauxpasswordurl = next.asCharacters().getData();
					}
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime = next.asCharacters().getData();
					}
				} else if ("teaminfo".equals(name) && xmler.hasNext()) {
					// Same hand-off as for package: TeamInfoStaxUtil consumes teaminfo content
					// from the shared reader.
					_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the root's end tag stops reading, and any later events stay on the reader.
				// Without it the loop runs to the end of the stream.
				if ("aaa".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		// Arguments follow the constructor's positional order. A new field has to be added in step
		// here, in the branch list above and in both writers.
		return new EarnedTokenResponse(_tempstatus, _tempuserid, _temptoken, _tempinforelay, _tempfilerelay,
				_temprssrelay, _tempcontentrelay, _tempwebrelay, _tempmediarelay, _tempsearchserver, _tempomnisearch,
				_tempchameleondb, _tempjobrelay, _tempcoralfacade, _tempnavigate, _tempstarton, _tempsps,
				_tempcredential, _tempcredentialstate, _temppackageinfo, _tempmessage, _tempsessionid,
				_tempauxpasswordurl, _temptime, _tempteaminfo);
	}

	/**
	 * Writes a whole document, declaration included, so xmlsw should be at the start of its
	 * output. Status is always written because it is a primitive, and every other scalar is
	 * skipped when null. Each list writes one element per item and nothing at all when null or
	 * empty, so a null list reads back as an empty list.
	 */
	public static void writeToXMLStream(EarnedTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		// The root name here is the same name readFromXMLEvent stops on.
		xmlsw.writeStartElement("aaa");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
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
		// Each item becomes its own sibling element. For example, [a, b] produces
		// <inforelay>a</inforelay><inforelay>b</inforelay>, which readFromXMLEvent appends back in
		// the same order.
		if (model.getInforelay() != null) {
			for (String value : model.getInforelay()) {
				xmlsw.writeStartElement("inforelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getFilerelay() != null) {
			for (String value : model.getFilerelay()) {
				xmlsw.writeStartElement("filerelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getRssrelay() != null) {
			for (String value : model.getRssrelay()) {
				xmlsw.writeStartElement("rssrelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getContentrelay() != null) {
			for (String value : model.getContentrelay()) {
				xmlsw.writeStartElement("contentrelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getWebrelay() != null) {
			for (String value : model.getWebrelay()) {
				xmlsw.writeStartElement("webrelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getMediarelay() != null) {
			for (String value : model.getMediarelay()) {
				xmlsw.writeStartElement("mediarelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getSearchserver() != null) {
			for (String value : model.getSearchserver()) {
				xmlsw.writeStartElement("searchserver");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getOmnisearch() != null) {
			for (String value : model.getOmnisearch()) {
				xmlsw.writeStartElement("omnisearch");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getChameleondb() != null) {
			for (String value : model.getChameleondb()) {
				xmlsw.writeStartElement("chameleondb");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getJobrelay() != null) {
			for (String value : model.getJobrelay()) {
				xmlsw.writeStartElement("jobrelay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getCoralfacade() != null) {
			for (String value : model.getCoralfacade()) {
				xmlsw.writeStartElement("coralfacade");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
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
			// PackageInfoStaxUtil writes the package content on the same writer, placed between
			// credentialstate and message.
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
		if (model.getTeaminfo() != null) {
			TeamInfoStaxUtil.writeToXMLStream(model.getTeaminfo(), xmlsw);
		}
		// Every child start above is closed within its own block, so this end closes the aaa root.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Mirrors writeToXMLStream element for element through an event writer, with the same null
	 * skipping and list expansion. Output from either writer can be read by readFromXMLEvent.
	 */
	public static void writeToXMLEvent(EarnedTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("aaa"));
		// Status is wrapped in an Integer. As a primitive it is always written, even when 0.
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getInforelay() != null) {
			for (String value : model.getInforelay()) {
				StaxUtils.writeElementAndContent(xmlew, "inforelay", value);
			}
		}
		if (model.getFilerelay() != null) {
			for (String value : model.getFilerelay()) {
				StaxUtils.writeElementAndContent(xmlew, "filerelay", value);
			}
		}
		if (model.getRssrelay() != null) {
			for (String value : model.getRssrelay()) {
				StaxUtils.writeElementAndContent(xmlew, "rssrelay", value);
			}
		}
		if (model.getContentrelay() != null) {
			for (String value : model.getContentrelay()) {
				StaxUtils.writeElementAndContent(xmlew, "contentrelay", value);
			}
		}
		if (model.getWebrelay() != null) {
			for (String value : model.getWebrelay()) {
				StaxUtils.writeElementAndContent(xmlew, "webrelay", value);
			}
		}
		if (model.getMediarelay() != null) {
			for (String value : model.getMediarelay()) {
				StaxUtils.writeElementAndContent(xmlew, "mediarelay", value);
			}
		}
		if (model.getSearchserver() != null) {
			for (String value : model.getSearchserver()) {
				StaxUtils.writeElementAndContent(xmlew, "searchserver", value);
			}
		}
		if (model.getOmnisearch() != null) {
			for (String value : model.getOmnisearch()) {
				StaxUtils.writeElementAndContent(xmlew, "omnisearch", value);
			}
		}
		if (model.getChameleondb() != null) {
			for (String value : model.getChameleondb()) {
				StaxUtils.writeElementAndContent(xmlew, "chameleondb", value);
			}
		}
		if (model.getJobrelay() != null) {
			for (String value : model.getJobrelay()) {
				StaxUtils.writeElementAndContent(xmlew, "jobrelay", value);
			}
		}
		if (model.getCoralfacade() != null) {
			for (String value : model.getCoralfacade()) {
				StaxUtils.writeElementAndContent(xmlew, "coralfacade", value);
			}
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
		if (model.getTeaminfo() != null) {
			TeamInfoStaxUtil.writeToXMLEvent(model.getTeaminfo(), xmlew);
		}
		// Unlike the stream writer, the end event names its element, so this name must match the
		// start event's.
		xmlew.add(StaxUtils.createEndElement("aaa"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * readFromXMLEvent parses into rsp, and getResponse hands that result back afterwards.
	 */
	public static class EarnedTokenResponseStaxResponse extends HttpClienletStaxResponse {

		/**
		 * Null until readFromXMLEvent has run. It is package-private, so same-package code can
		 * read it directly.
		 */
		EarnedTokenResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = EarnedTokenResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null if called before readFromXMLEvent.
		 */
		public EarnedTokenResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Wraps one response so it can be written through either StAX writer style. The model is
	 * stored as given with no null check. A null model fails at the first getter call, after the
	 * document start has already been written.
	 */
	public static class EarnedTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private EarnedTokenResponse model;

		public EarnedTokenResponseStaxModel(EarnedTokenResponse model) {
			this.model = model;
		}

		/**
		 * Delegates to the static stream writer, which emits the full document including its
		 * declaration.
		 */
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}

}
