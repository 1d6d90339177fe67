/*
 * Converts EarnTokenResponse objects to and from XML with StAX, under a root element named aaa.
 * The reader walks events until the closing aaa tag and fills local variables for each recognized
 * child element. It then builds one response, handing package and teaminfo elements to
 * PackageInfoStaxUtil and TeamInfoStaxUtil. Two writers emit the same document, one through an
 * XMLStreamWriter and one through an XMLEventWriter; each writes status always and every other
 * field only when it is non-null. The nested classes adapt these static methods to the HTTP
 * layer's model and response types.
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

public class EarnTokenResponseStaxUtil
	implements XMLStreamConstants {

	/**
	 * Wraps one response so code holding a StaxResponseModel or StaxEventResponseModel can
	 * serialize it. Both methods delegate to the static writers below, so the wrapped model must
	 * be non-null when they run.
	 */
	public static class EarnTokenResponseStaxModel
		implements StaxResponseModel, StaxEventResponseModel {

		private EarnTokenResponse model = null;

		public EarnTokenResponseStaxModel(EarnTokenResponse model) {
			this.model = model;
			return;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException {
			EarnTokenResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
			return;
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException {
			EarnTokenResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
			return;
		}
	}

	/**
	 * Client-side holder that parses a response body through readFromXMLEvent; getResponse returns
	 * null until that method has run.
	 */
	public static class EarnTokenResponseStaxResponse extends HttpClienletStaxResponse {

		EarnTokenResponse rsp = null;

		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
			rsp = EarnTokenResponseStaxUtil.readFromXMLEvent(xmler);
			return;
		}

		public EarnTokenResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Reads events until the end tag named aaa or the end of input, then returns a new response.
	 * Unrecognized elements, including the aaa start tag, are skipped. Fields never seen keep
	 * their defaults: status 0, other references null, and relay an empty list. A repeated element
	 * overwrites the earlier value, except relay, which appends.
	 */
	public static EarnTokenResponse
		readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		try {
			int _tempstatus = 0;

			String _userId = null;

			String _temptoken = null;

			ArrayList<String> _temprelay = new ArrayList<String>();

			String _tempnavigate = null;

			String _tempstarton = null;

			String _tempsps = null;

			String _tempcredential = null;

			String _tempcredentialstate = null;

			PackageInfo _temppackageinfo = null;

			String _tempauxpasswordurl = null;

			String _temptime = null;

			TeamInfo _tempteaminfo = null;

			// For a simple element, only the event right after the start tag is read. If that
			// event is an end tag, as for <token/>, the value stays unset and that end tag is
			// consumed here.
			while (xmler.hasNext()) {
				XMLEvent e = (XMLEvent)xmler.nextEvent();
				if (e.getEventType() == XMLEvent.START_ELEMENT) {
					String name = e.asStartElement().getName().getLocalPart();
					if ("status".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								// <status>200</status> sets 200, while text such as ok makes
								// Integer.parseInt throw NumberFormatException out of this method.
								_tempstatus =
									Integer.parseInt(next.asCharacters().getData());
							}
						}

					} else if ("userid".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_userId = next.asCharacters().getData();
							}
						}

					} else if ("token".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_temptoken = next.asCharacters().getData();
							}
						}

					} else if ("relay".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								// Each relay element adds one entry, so
								// <relay>a</relay><relay>b</relay> yields [a, b] in document
								// order.
								_temprelay.add(next.asCharacters().getData());
							}
						}

					} else if ("navigate".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempnavigate = next.asCharacters().getData();
							}
						}

					} else if ("starton".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempstarton = next.asCharacters().getData();
							}
						}

					} else if ("sps".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempsps = next.asCharacters().getData();
							}
						}

					} else if ("credential".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempcredential = next.asCharacters().getData();
							}
						}

					} else if ("credentialstate".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempcredentialstate = next.asCharacters().getData();
							}
						}

					} else if ("package".equals(name)) {
						if (xmler.hasNext()) {
							// The reader is handed over positioned just after the package start
							// tag. This loop then resumes with whatever event that call leaves
							// next.
							_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(
								xmler);
							continue;
						}

					} else if ("auxpasswordurl".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_tempauxpasswordurl = next.asCharacters().getData();
							}
						}

					} else if ("time".equals(name)) {
						if (xmler.hasNext()) {
							XMLEvent next = xmler.nextEvent();
							if (next.isCharacters()) {
								_temptime = next.asCharacters().getData();
							}
						}

					} else if ("teaminfo".equals(name)) {
						if (xmler.hasNext()) {
							// Same hand-off as for package, starting just after the teaminfo start
							// tag.
							_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(
								xmler);
							continue;
						}

					}
				} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
					String name = e.asEndElement().getName().getLocalPart();
					// Only the root's end tag stops the loop; end tags of child elements fall
					// through, and reading continues.
					if ("aaa".equals(name)) {
						break;
					}
				}
			}

			// Built even when the loop ended because the input ran out, so a document without the
			// closing aaa tag still yields a response from what was read.
			return new EarnTokenResponse(
				_tempstatus,
				_userId,
				_temptoken,
				_temprelay,
				_tempnavigate,
				_tempstarton,
				_tempsps,
				_tempcredential,
				_tempcredentialstate,
				_temppackageinfo,
				_tempauxpasswordurl,
				_temptime,
				_tempteaminfo
				);

		} finally {
		}
	}

	/**
	 * Writes a complete document: an XML declaration with encoding utf-8 and version 1.0, the aaa
	 * root, then children in a fixed order under the names the reader matches. A null model throws
	 * NullPointerException at getStatus after the declaration and opening tags are already
	 * written.
	 */
	public static void writeToXMLStream(
		EarnTokenResponse model,
		XMLStreamWriter xmlsw)
		throws XMLStreamException {
		try {
			xmlsw.writeStartDocument("utf-8", "1.0");

			xmlsw.writeStartElement("aaa");

			// Status is written even when it is 0, so its value survives a round trip through
			// readFromXMLEvent.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();

			if (model.getUserId() != null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserId()));
				xmlsw.writeEndElement();
			}

			if (model.getToken() != null) {
				xmlsw.writeStartElement("token");
				xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
				xmlsw.writeEndElement();
			}

			// An empty list writes no relay elements, and reading that output back gives an empty
			// list rather than null.
			if (model.getRelay() != null) {
				for (String modelval : model.getRelay()) {
					xmlsw.writeStartElement("relay");
					xmlsw.writeCharacters(APIUtils.toString(modelval));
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
				// The nested content is written by PackageInfoStaxUtil into the same writer,
				// between credentialstate and auxpasswordurl.
				PackageInfoStaxUtil.writeToXMLStream(
					model.getPackageinfo(), xmlsw);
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
				TeamInfoStaxUtil.writeToXMLStream(
					model.getTeaminfo(), xmlsw);
			}

			// Closes aaa, the end tag the reader waits for to stop.
			xmlsw.writeEndElement();

			xmlsw.writeEndDocument();
		} finally {
			// Runs even when a write throws, so output already buffered is pushed on before the
			// exception propagates.
			xmlsw.flush();
		}
		return;
	}

	/**
	 * Event-based twin of writeToXMLStream: same root, element names, order and null checks, with
	 * StaxUtils building the events.
	 */
	public static void writeToXMLEvent(
		EarnTokenResponse model,
		XMLEventWriter xmlew)
		throws XMLStreamException {
		try {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("aaa"));

			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			if (model.getUserId() != null) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserId());
			}

			if (model.getToken() != null) {
				StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
			}

			if (model.getRelay() != null) {
				for (String modelval : model.getRelay()) {
					StaxUtils.writeElementAndContent(xmlew, "relay", modelval);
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
				PackageInfoStaxUtil.writeToXMLEvent(
					model.getPackageinfo(), xmlew);
			}

			if (model.getAuxpasswordurl() != null) {
				StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
			}

			if (model.getTime() != null) {
				StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
			}

			if (model.getTeaminfo() != null) {
				TeamInfoStaxUtil.writeToXMLEvent(
					model.getTeaminfo(), xmlew);
			}

			// These close what the first two add calls opened. The flush in the finally block
			// still runs if any add fails.
			xmlew.add(StaxUtils.createEndElement("aaa"));
			xmlew.add(StaxUtils.createEndDocument());
		} finally {
			xmlew.flush();
		}
		return;
	}
}
