/*
 * Converts LoginByTicketResponse to and from loginbyticket XML with StAX. readFromXMLEvent walks
 * an event reader and picks up the text after each known child element by local name. It builds
 * the bean once the closing root tag or the end of input is reached, and the nested
 * LoginByTicketResponseStaxResponse keeps that result behind getResponse. writeToXMLStream and
 * writeToXMLEvent emit the same root and child order through a stream writer or an event writer,
 * always writing status and skipping null strings. LoginByTicketResponseStaxModel wraps one bean
 * so the caller can choose either writer.
 */
package com.zallenor.api.asus.devicemanager;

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

public class LoginByTicketResponseStaxUtil implements XMLStreamConstants {
	/****read from xml*****/
	public static LoginByTicketResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Locals hold defaults until a matching element is seen, so any child missing from the
		// input leaves status 0 and the string null in the result; if a child appears twice, the
		// later value overwrites the earlier.
		int _tempstatus=0;
		String _tempusersvclevel=null;
		String _tempcusid=null;
		String _tempuserticket=null;
		String _tempusernickname=null;
		String _tempuserlastname=null;
		String _tempssoflag=null;
		String _tempdeviceid=null;
		String _tempdeviceticket=null;
		String _temprelayinfo=null;
		String _tempstuninfo=null;
		String _tempturninfo=null;
		String _tempdeviceticketexpiretime=null;
		String _temptime=null;

		// Matching uses only the local name and ignores namespaces and depth, so a same-named
		// element nested anywhere before the closing root tag is also picked up.
		while (xmler.hasNext()) {
			XMLEvent e=xmler.nextEvent();
			if (e.getEventType()==START_ELEMENT) {
				String name=e.asStartElement().getName().getLocalPart();
				//status
				if ("status".equals(name) && xmler.hasNext()) {
					// The event after a start tag is read at once; for an empty element it is the
					// end tag, which is consumed here, and the default is kept. Only this one
					// event's data is used, so text that a parser splits across several character
					// events keeps only its first piece.
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						// parseInt accepts an optional sign and digits only: "3" gives 3, but " 3"
						// or "ok" throws NumberFormatException, which leaves this method unchecked
						// rather than as XMLStreamException.
						_tempstatus=Integer.parseInt(next.asCharacters().getData());
					}
				}
				//usersvclevel
				else if ("usersvclevel".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						// String values are stored exactly as delivered, with no trimming, so
						// surrounding whitespace inside the element stays part of the value.
						_tempusersvclevel=next.asCharacters().getData();
					}
				}
				//cusid
				else if ("cusid".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcusid=next.asCharacters().getData();
					}
				}
				//userticket
				else if ("userticket".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserticket=next.asCharacters().getData();
					}
				}
				//usernickname
				else if ("usernickname".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempusernickname=next.asCharacters().getData();
					}
				}
				//userlastname
				else if ("userlastname".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserlastname=next.asCharacters().getData();
					}
				}
				//ssoflag
				else if ("ssoflag".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempssoflag=next.asCharacters().getData();
					}
				}
				//deviceid
				else if ("deviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceid=next.asCharacters().getData();
					}
				}
				//deviceticket
				else if ("deviceticket".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticket=next.asCharacters().getData();
					}
				}
				//relayinfo
				else if ("relayinfo".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_temprelayinfo=next.asCharacters().getData();
					}
				}
				//stuninfo
				else if ("stuninfo".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstuninfo=next.asCharacters().getData();
					}
				}
				//turninfo
				else if ("turninfo".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempturninfo=next.asCharacters().getData();
					}
				}
				//deviceticketexpiretime
				else if ("deviceticketexpiretime".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticketexpiretime=next.asCharacters().getData();
					}
				}
				//time
				else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next=xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime=next.asCharacters().getData();
					}
				}
			}
			else if (e.getEventType()==END_ELEMENT) {
				// Stopping at the closing loginbyticket tag leaves later events in the reader for
				// the caller; if that tag never comes, the loop runs to the end of input and
				// returns whatever was collected.
				String name=e.asEndElement().getName().getLocalPart();
				if ("loginbyticket".equals(name)) {
					break;
				}
			}
		}
		// Argument order must match the constructor's parameter order, since thirteen of them
		// share the String type and the compiler would not catch a swap.
		return new LoginByTicketResponse(
			_tempstatus,
			_tempusersvclevel,
			_tempcusid,
			_tempuserticket,
			_tempusernickname,
			_tempuserlastname,
			_tempssoflag,
			_tempdeviceid,
			_tempdeviceticket,
			_temprelayinfo,
			_tempstuninfo,
			_tempturninfo,
			_tempdeviceticketexpiretime,
			_temptime
		);
	}

	/**
	 * Adapter that parses through the static reader and keeps the result; getResponse returns null
	 * until readFromXMLEvent has run, and each further call replaces the stored bean.
	 */
	public static class LoginByTicketResponseStaxResponse extends HttpClienletStaxResponse {
		LoginByTicketResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp=LoginByTicketResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public LoginByTicketResponse getResponse() {
			return rsp;
		}
	}

	/****write to xml*****/
	public static void writeToXMLStream(LoginByTicketResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes an XML declaration and the loginbyticket root, so each call produces a whole
		// document rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("loginbyticket");
		//status
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		//usersvclevel
		if (model.getUsersvclevel()!=null) {
			// A null string skips the whole element; an empty string still writes it, and on
			// reading back, the value is set only if character data follows the start tag.
			xmlsw.writeStartElement("usersvclevel");
			xmlsw.writeCharacters(APIUtils.toString(model.getUsersvclevel()));
			xmlsw.writeEndElement();
		}
		//cusid
		if (model.getCusid()!=null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}
		//userticket
		if (model.getUserticket()!=null) {
			xmlsw.writeStartElement("userticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
			xmlsw.writeEndElement();
		}
		//usernickname
		if (model.getUsernickname()!=null) {
			xmlsw.writeStartElement("usernickname");
			xmlsw.writeCharacters(APIUtils.toString(model.getUsernickname()));
			xmlsw.writeEndElement();
		}
		//userlastname
		if (model.getUserlastname()!=null) {
			xmlsw.writeStartElement("userlastname");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserlastname()));
			xmlsw.writeEndElement();
		}
		//ssoflag
		if (model.getSsoflag()!=null) {
			xmlsw.writeStartElement("ssoflag");
			xmlsw.writeCharacters(APIUtils.toString(model.getSsoflag()));
			xmlsw.writeEndElement();
		}
		//deviceid
		if (model.getDeviceid()!=null) {
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}
		//deviceticket
		if (model.getDeviceticket()!=null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}
		//relayinfo
		if (model.getRelayinfo()!=null) {
			xmlsw.writeStartElement("relayinfo");
			xmlsw.writeCharacters(APIUtils.toString(model.getRelayinfo()));
			xmlsw.writeEndElement();
		}
		//stuninfo
		if (model.getStuninfo()!=null) {
			xmlsw.writeStartElement("stuninfo");
			xmlsw.writeCharacters(APIUtils.toString(model.getStuninfo()));
			xmlsw.writeEndElement();
		}
		//turninfo
		if (model.getTurninfo()!=null) {
			xmlsw.writeStartElement("turninfo");
			xmlsw.writeCharacters(APIUtils.toString(model.getTurninfo()));
			xmlsw.writeEndElement();
		}
		//deviceticketexpiretime
		if (model.getDeviceticketexpiretime()!=null) {
			xmlsw.writeStartElement("deviceticketexpiretime");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticketexpiretime()));
			xmlsw.writeEndElement();
		}
		//time
		if (model.getTime()!=null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		// Closes the root element before ending the document; the reader stops on this same end
		// tag name.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Holds the bean reference it was given, not a copy, so changes made to that bean before a
	 * write call show up in the output.
	 */
	public static class LoginByTicketResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private LoginByTicketResponse model;
		public LoginByTicketResponseStaxModel(LoginByTicketResponse model) {
			this.model=model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			LoginByTicketResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		/**
		 * Delegates to the event-based writer, while writeXMLStream uses the stream-based one;
		 * both write the same element names in the same order.
		 */
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			LoginByTicketResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

	public static void writeToXMLEvent(LoginByTicketResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		// Mirrors writeToXMLStream step for step: declaration, root, status always, then each
		// non-null string in the same order.
		xmlew.add(StaxUtils.createStartElement("loginbyticket"));
		//status
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		//usersvclevel
		if (model.getUsersvclevel()!=null) {
			// As in the stream writer, null skips the element; formatting of the value is left to
			// StaxUtils.
			StaxUtils.writeElementAndContent(xmlew, "usersvclevel", model.getUsersvclevel());
		}
		//cusid
		if (model.getCusid()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		//userticket
		if (model.getUserticket()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
		}
		//usernickname
		if (model.getUsernickname()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "usernickname", model.getUsernickname());
		}
		//userlastname
		if (model.getUserlastname()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "userlastname", model.getUserlastname());
		}
		//ssoflag
		if (model.getSsoflag()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "ssoflag", model.getSsoflag());
		}
		//deviceid
		if (model.getDeviceid()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		//deviceticket
		if (model.getDeviceticket()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		//relayinfo
		if (model.getRelayinfo()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "relayinfo", model.getRelayinfo());
		}
		//stuninfo
		if (model.getStuninfo()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "stuninfo", model.getStuninfo());
		}
		//turninfo
		if (model.getTurninfo()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "turninfo", model.getTurninfo());
		}
		//deviceticketexpiretime
		if (model.getDeviceticketexpiretime()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticketexpiretime", model.getDeviceticketexpiretime());
		}
		//time
		if (model.getTime()!=null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		// The closing tag name matches the start tag and the name readFromXMLEvent stops on.
		xmlew.add(StaxUtils.createEndElement("loginbyticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
