/*
 * Converts GetInfoResponse to and from getinfo XML using StAX. readFromXMLEvent walks events from
 * a shared reader, filling locals by child element name and handing the backuppc, package and
 * teaminfo elements to their own StaxUtil readers on that same reader, then builds the response
 * once the closing getinfo tag arrives. writeToXMLStream and writeToXMLEvent emit the same element
 * sequence through the two writer APIs, always writing primitive fields and skipping null ones.
 * The nested GetInfoResponseStaxModel and GetInfoResponseStaxResponse plug these methods into the
 * response-model and HTTP client interfaces.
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
 * Implementing XMLStreamConstants lets the event loop refer to START_ELEMENT and END_ELEMENT
 * without qualification.
 */
public class GetInfoResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Elements are matched in any order; a missing element leaves its default (0 or null), an
	 * unrecognised element is ignored though its children are still scanned, and a repeated scalar
	 * element overwrites the earlier value, e.g. status elements 1 then 2 yield status 2.
	 */
	public static GetInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			int _tempstatus = 0;
			long _tempaccount = 0l;
			String _tempemail = null;
			int _tempregyear = 0;
			String _templanguage = null;
			String _tempactivateddate = null;
			String _tempcredential = null;
			Integer _tempcredentialstate = null;
			int _tempusedbackuppc = 0;
			// Starts as an empty list rather than null, so a parsed response always carries a
			// list, empty when no backuppc elements were present.
			ArrayList<BackupPC> _tempbackuppc = new ArrayList<BackupPC>();
			PackageInfo _temppackageinfo = null;
			long _tempusedcapacity = 0l;
			long _tempfreecapacity = 0l;
			int _tempisemailconfirmed = 0;
			long _tempdiskfreespace = 0l;
			String _temppackageattrs = null;
			TeamInfo _tempteaminfo = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {
				// Matching uses the local name only, so a namespace prefix on a child element does
				// not change which field it fills.
				final String name = e.asStartElement().getName().getLocalPart();

				if ("status".equals(name)) {
					// Only the single event right after the start tag is examined: for <status/>
					// that event is the end tag, so the value stays 0, and text that is not a
					// plain integer, such as "4x" or " 4", makes parseInt throw
					// NumberFormatException out of this method.
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("account".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempaccount = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if ("email".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempemail = next.asCharacters().getData();
						}
					}
				} else if ("regyear".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempregyear = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("language".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_templanguage = next.asCharacters().getData();
						}
					}
				} else if ("activateddate".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempactivateddate = next.asCharacters().getData();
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
							// Parsed into a boxed Integer, so credentialstate stays null rather
							// than 0 when the element is absent or empty, and the writers then
							// omit it again.
							_tempcredentialstate = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("usedbackuppc".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempusedbackuppc = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("backuppc".equals(name)) {
					if (xmler.hasNext()) {
						// The start tag is already consumed here and BackupPCStaxUtil reads
						// further from the same reader, so any event it takes is never seen by
						// this loop; each backuppc element adds one entry.
						_tempbackuppc.add(BackupPCStaxUtil.readFromXMLEvent(xmler));
					}
				} else if ("package".equals(name)) {
					if (xmler.hasNext()) {
						// The XML name is package although the field is packageinfo; a second
						// package element replaces the first.
						_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
					}
				} else if ("usedcapacity".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempusedcapacity = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if ("freecapacity".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfreecapacity = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if ("isemailconfirmed".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempisemailconfirmed = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("diskfreespace".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdiskfreespace = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if ("packageattrs".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppackageattrs = next.asCharacters().getData();
						}
					}
				} else if ("teaminfo".equals(name)) {
					if (xmler.hasNext()) {
						_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				final String name = e.asEndElement().getName().getLocalPart();
				// Only the closing getinfo tag stops the loop, leaving the reader just past it;
				// other end tags are ignored, and if getinfo never closes the loop runs until the
				// reader has no more events.
				if ("getinfo".equals(name)) {
					break;
				}
			}
		}

		// Values are passed by position, so this order must match the GetInfoResponse constructor
		// exactly; swapping two of the long capacity values would still compile.
		return new GetInfoResponse(_tempstatus, _tempaccount, _tempemail, _tempregyear, _templanguage, _tempactivateddate, _tempcredential, _tempcredentialstate, _tempusedbackuppc, _tempbackuppc, _temppackageinfo, _tempusedcapacity, _tempfreecapacity, _tempisemailconfirmed, _tempdiskfreespace, _temppackageattrs, _tempteaminfo);
	}

	public static void writeToXMLStream(GetInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getinfo");

			// Primitive fields such as status, account and regyear are always written, even when
			// 0, whereas email and the other reference fields are written only when non-null;
			// reading the output back restores the 0 values and leaves the omitted strings null.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();

			xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
			xmlsw.writeEndElement();

		if(model.getEmail() != null) {
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		}

			xmlsw.writeStartElement("regyear");
			xmlsw.writeCharacters(APIUtils.toString(model.getRegyear()));
			xmlsw.writeEndElement();

		if(model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}

		if(model.getActivateddate() != null) {
			xmlsw.writeStartElement("activateddate");
			xmlsw.writeCharacters(APIUtils.toString(model.getActivateddate()));
			xmlsw.writeEndElement();
		}

		if(model.getCredential() != null) {
			xmlsw.writeStartElement("credential");
			xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
			xmlsw.writeEndElement();
		}

		if(model.getCredentialstate() != null) {
			xmlsw.writeStartElement("credentialstate");
			xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
			xmlsw.writeEndElement();
		}

			xmlsw.writeStartElement("usedbackuppc");
			xmlsw.writeCharacters(APIUtils.toString(model.getUsedbackuppc()));
			xmlsw.writeEndElement();

		if(model.getBackuppc() != null) {
			// One nested write per list entry, in list order; an empty list and a null list both
			// produce nothing, and either reads back as an empty list.
			for (BackupPC refmodel : model.getBackuppc()) {
				BackupPCStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}

		if(model.getPackageinfo() != null) {
			// readFromXMLEvent picks this block up only under a start element named package, so
			// the nested writer and the reader must agree on that name.
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		}

			xmlsw.writeStartElement("usedcapacity");
			xmlsw.writeCharacters(APIUtils.toString(model.getUsedcapacity()));
			xmlsw.writeEndElement();

			xmlsw.writeStartElement("freecapacity");
			xmlsw.writeCharacters(APIUtils.toString(model.getFreecapacity()));
			xmlsw.writeEndElement();

			xmlsw.writeStartElement("isemailconfirmed");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
			xmlsw.writeEndElement();

			xmlsw.writeStartElement("diskfreespace");
			xmlsw.writeCharacters(APIUtils.toString(model.getDiskfreespace()));
			xmlsw.writeEndElement();

		if(model.getPackageattrs() != null) {
			xmlsw.writeStartElement("packageattrs");
			xmlsw.writeCharacters(APIUtils.toString(model.getPackageattrs()));
			xmlsw.writeEndElement();
		}

		if(model.getTeaminfo() != null) {
			TeamInfoStaxUtil.writeToXMLStream(model.getTeaminfo(), xmlsw);
		}

		xmlsw.writeEndElement();
		// Closes getinfo and then the document; the closing getinfo tag is what ends the loop in
		// readFromXMLEvent.
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer twin of writeToXMLStream with the same element order and null checks; a field
	 * added to one needs the matching change in the other and in the reader.
	 */
	public static void writeToXMLEvent(GetInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getinfo"));

			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		if(model.getEmail() != null) {
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		}
			StaxUtils.writeElementAndContent(xmlew, "regyear", model.getRegyear());
		if(model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if(model.getActivateddate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "activateddate", model.getActivateddate());
		}
		if(model.getCredential() != null) {
			StaxUtils.writeElementAndContent(xmlew, "credential", model.getCredential());
		}
		if(model.getCredentialstate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "credentialstate", model.getCredentialstate());
		}
			StaxUtils.writeElementAndContent(xmlew, "usedbackuppc", model.getUsedbackuppc());
		if(model.getBackuppc() != null) {
			for (BackupPC refmodel : model.getBackuppc()) {
				BackupPCStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		if(model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		}
			StaxUtils.writeElementAndContent(xmlew, "usedcapacity", model.getUsedcapacity());
			StaxUtils.writeElementAndContent(xmlew, "freecapacity", model.getFreecapacity());
			StaxUtils.writeElementAndContent(xmlew, "isemailconfirmed", model.getIsemailconfirmed());
			StaxUtils.writeElementAndContent(xmlew, "diskfreespace", model.getDiskfreespace());
		if(model.getPackageattrs() != null) {
			StaxUtils.writeElementAndContent(xmlew, "packageattrs", model.getPackageattrs());
		}
		if(model.getTeaminfo() != null) {
			TeamInfoStaxUtil.writeToXMLEvent(model.getTeaminfo(), xmlew);
		}
		xmlew.add(StaxUtils.createEndElement("getinfo"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private GetInfoResponse model;

		/**
		 * Holds the model by reference, so changes made to it before a write call appear in the
		 * output; each write emits a full document through the static writers.
		 */
		public GetInfoResponseStaxModel(GetInfoResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}

	/**
	 * Adapter for the HTTP client: readFromXMLEvent parses the body into rsp, and getResponse
	 * returns null until that has run.
	 */
	public static class GetInfoResponseStaxResponse extends HttpClienletStaxResponse {
		
		GetInfoResponse rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetInfoResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public GetInfoResponse getResponse() {
			return rsp;
		}
		
	}
}
