/*
 * Serializes AccountInfoModel as an accountinfo XML element and parses it back. readFromXMLEvent
 * pulls events from an XMLEventReader. writeToXMLStream and writeToXMLEvent emit the same child
 * elements in the same order, through the cursor-based XMLStreamWriter and the event-based
 * XMLEventWriter respectively. Implementing XMLStreamConstants lets the reader compare event types
 * to START_ELEMENT and END_ELEMENT without qualification.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AccountInfoModelStaxUtil implements XMLStreamConstants  {
	
	/**
	 * Loops over events until the closing accountinfo tag or the end of the stream. For a start
	 * element with a known local name, it reads the next event and, if that is text, takes it as
	 * the value. For example, <state>3</state> sets state to 3, while <email/> produces an end
	 * event and leaves email null. Unknown elements are ignored, repeats overwrite earlier values,
	 * and neither nesting depth nor namespaces are checked.
	 */
	public static AccountInfoModel readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		//Default Values
		String _tempuserid = null;
		String _templanguage = null;
		String _tempemail = null;
		String _tempgroupname = null;
		String _tempexpiredtime = null;
		int _tempstate = 0;
		String _tempsourcetype = null;
		String _tempremark = null;
		
		while (xmler.hasNext()) {
		        XMLEvent e = xmler.nextEvent();
				if (e.getEventType() == START_ELEMENT) {
						String name = e.asStartElement().getName().getLocalPart();
						if ("userid".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempuserid = next.asCharacters().getData();
								continue;
						}
						if ("language".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_templanguage = next.asCharacters().getData();
								continue;
						}
						if ("email".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempemail = next.asCharacters().getData();
								continue;
						}
						if ("groupname".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempgroupname = next.asCharacters().getData();
								continue;
						}
						if ("expiredtime".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempexpiredtime = next.asCharacters().getData();
								continue;
						}
						if ("state".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempstate = Integer.parseInt(next.asCharacters().getData());
								continue;
						}
						if ("sourcetype".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempsourcetype = next.asCharacters().getData();
								continue;
						}
						if ("remark".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempremark = next.asCharacters().getData();
								continue;
						}
						
				} else if (e.getEventType() == END_ELEMENT) {
						if("accountinfo".equals(e.asEndElement().getName().getLocalPart()))
						break;
				}
		}	
				
		return new AccountInfoModel(_tempuserid, _templanguage, _tempemail, _tempgroupname, _tempexpiredtime, _tempstate, _tempsourcetype, _tempremark);
	}
	
	/**
	 * The final writeEndElement closes accountinfo. Null String fields are omitted entirely, which
	 * matches the reader's null default. State is always written because an int has no absent
	 * value, so 0 appears as an explicit element.
	 */
	public static void writeToXMLStream(AccountInfoModel model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("accountinfo");
		
		
			if(model.getUserid() != null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
			}
			if(model.getLanguage() != null) {
				xmlsw.writeStartElement("language");
				xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
				xmlsw.writeEndElement();
			}
			if(model.getEmail() != null) {
				xmlsw.writeStartElement("email");
				xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
				xmlsw.writeEndElement();
			}
			if(model.getGroupname() != null) {
				xmlsw.writeStartElement("groupname");
				xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
				xmlsw.writeEndElement();
			}
			if(model.getExpiredtime() != null) {
				xmlsw.writeStartElement("expiredtime");
				xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
				xmlsw.writeEndElement();
			}
			
				// Both writers emit state at this position, between expiredtime and sourcetype;
				// the reader itself does not depend on element order.
				xmlsw.writeStartElement("state");
				xmlsw.writeCharacters(APIUtils.toString(model.getState()));
				xmlsw.writeEndElement();
			
			if(model.getSourcetype() != null) {
				xmlsw.writeStartElement("sourcetype");
				xmlsw.writeCharacters(APIUtils.toString(model.getSourcetype()));
				xmlsw.writeEndElement();
			}
			if(model.getRemark() != null) {
				xmlsw.writeStartElement("remark");
				xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
				xmlsw.writeEndElement();
			}
		
		xmlsw.writeEndElement();
	}

    /**
     * Event-based counterpart of writeToXMLStream with the same null-skipping rules. Unlike
     * FileDetailResponseHelper.saveToXMLEventWriter, it does not flush the writer, so flushing is
     * left to the caller.
     */
    public static void writeToXMLEvent(AccountInfoModel model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("accountinfo"));
		
		
			if(model.getUserid() != null)
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			if(model.getLanguage() != null)
				StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
			if(model.getEmail() != null)
				StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
			if(model.getGroupname() != null)
				StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
			if(model.getExpiredtime() != null)
				StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
			
				StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
			
			if(model.getSourcetype() != null)
				StaxUtils.writeElementAndContent(xmlew, "sourcetype", model.getSourcetype());
			if(model.getRemark() != null)
				StaxUtils.writeElementAndContent(xmlew, "remark", model.getRemark());
		
		xmlew.add(StaxUtils.createEndElement("accountinfo"));
    }
	
}
