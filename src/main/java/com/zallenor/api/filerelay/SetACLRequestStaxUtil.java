/*
 * Converts a set-ACL request between its SetACLRequest model and a setacl XML document, using StAX
 * in both directions. readFromXMLEvent pulls events until the closing setacl tag and builds the
 * model from the child elements it recognises. writeToXMLStream and writeToXMLEvent emit the same
 * elements in one fixed order, leave out null fields and hand each ACL entry to ACLEntryStaxUtil.
 * The two nested classes adapt these static methods to the HTTP client's request and model
 * interfaces: one writes a request it was given, the other fills its model by reading.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implements XMLStreamConstants so that START_ELEMENT and END_ELEMENT can be used unqualified in
 * the reader loop.
 */
public class SetACLRequestStaxUtil implements XMLStreamConstants {
  //Return SetACLRequest
  public static SetACLRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
  	
    // Each field starts null, so a missing element stays null in the model. The exception is
    // scrip, which defaults to "system.new": a model written with a null scrip omits the element,
    // and reading that document back yields "system.new" instead of null.
    String _temptoken = null; 
    String _tempscrip = "system.new"; 
    String _tempuserid = null; 
    Integer _tempisfolder = null; 
    Long _tempentryid = null; 
    Integer _tempclearshare = null; 
    Integer _tempclearpassword = null; 
    Integer _tempclearvalidityduration = null; 
    Integer _tempreleasequotalimit = null; 
    String _temppassword = null; 
    Long _tempvalidityduration = null; 
    Integer _tempisgroupaware = null; 
    // acls starts empty and is never null; it gets one entry per acl element, in document order.
    ArrayList<ACLEntry> _tempacls = new ArrayList<ACLEntry>(); 
    String _tempnonmemberprivilege = null; 
    Long _tempfolderquota = null; 
    String _tempclientset = null; 
    Integer _tempbulletin = null; 
        
//我使用的是 event 解法
    
    XMLEvent e;
    // Reads until the closing setacl tag or the end of input; if the input ends first, whatever
    // was parsed so far is returned. Elements with unrecognised names, and the setacl start tag
    // itself, match no branch and are passed over.
    while(xmler.hasNext()){
    	e = xmler.nextEvent();
    	if(e.getEventType() == START_ELEMENT) {
    		// Only the local name is compared, so namespace prefixes make no difference. A
    		// repeated element overwrites the earlier value, so the last one wins.
    		String name = e.asStartElement().getName().getLocalPart();
    		
				// Each branch takes only the event right after the start tag. For
				// <token>abc</token> that is the characters event "abc". For an empty <token/> it
				// is the end tag, so the value keeps its default. The continue skips the remaining
				// name tests.
				if("token".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_temptoken = next.asCharacters().getData();
						}
						continue;
					}
			if("scrip".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempscrip = next.asCharacters().getData();
						}
						continue;
					}
			if("userid".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
						continue;
					}
			if("isfolder".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException for non-numeric text,
							// including text with surrounding whitespace such as " 1". That
							// unchecked exception escapes past the declared XMLStreamException.
							_tempisfolder = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("entryid".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							// entryid, validityduration and folderquota use Long.parseLong, so a
							// value beyond the int range such as 3000000000 is accepted here,
							// while the Integer fields would throw on it.
							_tempentryid = Long.parseLong(next.asCharacters().getData());
						}
						continue;
					}
			if("clearshare".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempclearshare = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("clearpassword".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempclearpassword = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("clearvalidityduration".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempclearvalidityduration = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("releasequotalimit".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempreleasequotalimit = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("password".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_temppassword = next.asCharacters().getData();
						}
						continue;
					}
			if("validityduration".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempvalidityduration = Long.parseLong(next.asCharacters().getData());
						}
						continue;
					}
			if("isgroupaware".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempisgroupaware = Integer.parseInt(next.asCharacters().getData());
						}
						continue;
					}
			if("acl".equals(name))
					if(xmler.hasNext()) {
						// The reader is handed to ACLEntryStaxUtil positioned just after the acl
						// start tag, and no event is read here first; each acl element adds
						// exactly one entry to the list.
						_tempacls.add(ACLEntryStaxUtil.readFromXMLEvent(xmler));
						continue;
					}
			if("nonmemberprivilege".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempnonmemberprivilege = next.asCharacters().getData();
						}
						continue;
					}
			if("folderquota".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempfolderquota = Long.parseLong(next.asCharacters().getData());
						}
						continue;
					}
			if("clientset".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempclientset = next.asCharacters().getData();
						}
						continue;
					}
			// bulletin is the last name tested, so this branch needs no continue.
			if("bulletin".equals(name))
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempbulletin = Integer.parseInt(next.asCharacters().getData());
					 	}
					}
			}
			else if(e.getEventType() == END_ELEMENT) {
				// Only the end of setacl stops the loop; end tags of child elements fall through
				// and reading goes on.
				if("setacl".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		// Arguments are positional and several share a type (Integer, Long, String), so swapping
		// two would still compile; keep this order in step with the SetACLRequest constructor.
		return new SetACLRequest(
    		_temptoken, 
    		_tempscrip, 
    		_tempuserid, 
    		_tempisfolder, 
    		_tempentryid, 
    		_tempclearshare, 
    		_tempclearpassword, 
    		_tempclearvalidityduration, 
    		_tempreleasequotalimit, 
    		_temppassword, 
    		_tempvalidityduration, 
    		_tempisgroupaware, 
    		_tempacls, 
    		_tempnonmemberprivilege, 
    		_tempfolderquota, 
    		_tempclientset, 
    		_tempbulletin
    	);
  }
  
  //Transform from model to SetACLRequest XML Format Stax Stream Writer
  //API可用來產生 xml Elemment, 簡單 plain text 格式
  public static void writeToXMLStream(SetACLRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
  	// Starts with an XML declaration for UTF-8 and XML 1.0 and ends with writeEndDocument, so each
  	// call produces one complete document.
  	xmlsw.writeStartDocument("utf-8","1.0");
    xmlsw.writeStartElement("setacl");
    // Null fields are omitted rather than written as empty elements. Each non-null field becomes a
    // child element whose text is the result of APIUtils.toString on the value.
    if (model.getToken()!=null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getToken())));
      xmlsw.writeEndElement();
    }
    if (model.getScrip()!=null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getScrip())));
      xmlsw.writeEndElement();
    }
    if (model.getUserid()!=null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getUserid())));
      xmlsw.writeEndElement();
    }
    if (model.getIsfolder()!=null) {
      xmlsw.writeStartElement("isfolder");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getIsfolder())));
      xmlsw.writeEndElement();
    }
    if (model.getEntryid()!=null) {
      xmlsw.writeStartElement("entryid");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getEntryid())));
      xmlsw.writeEndElement();
    }
    if (model.getClearshare()!=null) {
      xmlsw.writeStartElement("clearshare");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getClearshare())));
      xmlsw.writeEndElement();
    }
    if (model.getClearpassword()!=null) {
      xmlsw.writeStartElement("clearpassword");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getClearpassword())));
      xmlsw.writeEndElement();
    }
    if (model.getClearvalidityduration()!=null) {
      xmlsw.writeStartElement("clearvalidityduration");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getClearvalidityduration())));
      xmlsw.writeEndElement();
    }
    if (model.getReleasequotalimit()!=null) {
      xmlsw.writeStartElement("releasequotalimit");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getReleasequotalimit())));
      xmlsw.writeEndElement();
    }
    if (model.getPassword()!=null) {
      xmlsw.writeStartElement("password");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getPassword())));
      xmlsw.writeEndElement();
    }
    if (model.getValidityduration()!=null) {
      xmlsw.writeStartElement("validityduration");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getValidityduration())));
      xmlsw.writeEndElement();
    }
    if (model.getIsgroupaware()!=null) {
      xmlsw.writeStartElement("isgroupaware");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getIsgroupaware())));
      xmlsw.writeEndElement();
    }
    // ACL entries are written after isgroupaware and before nonmemberprivilege, one per list item
    // in list order. A null or empty list writes no acl elements.
    if (model.getAcls() !=null)
    for(ACLEntry refmodel : model.getAcls()) 
      ACLEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
    if (model.getNonmemberprivilege()!=null) {
      xmlsw.writeStartElement("nonmemberprivilege");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getNonmemberprivilege())));
      xmlsw.writeEndElement();
    }
    if (model.getFolderquota()!=null) {
      xmlsw.writeStartElement("folderquota");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getFolderquota())));
      xmlsw.writeEndElement();
    }
    if (model.getClientset()!=null) {
      xmlsw.writeStartElement("clientset");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getClientset())));
      xmlsw.writeEndElement();
    }
    if (model.getBulletin()!=null) {
      xmlsw.writeStartElement("bulletin");
      xmlsw.writeCharacters((String)(com.zallenor.http.api.APIUtils.toString(model.getBulletin())));
      xmlsw.writeEndElement();
    }
    // Closes the setacl root opened above, before the document is ended.
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  //Transform from model to SetACLRequest XML Format Stax Event Writer
  public static void writeToXMLEvent(SetACLRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    // Emits the same elements in the same order as writeToXMLStream, so a change to one writer
    // needs the matching change in the other to keep both outputs alike.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("setacl"));
    if (model.getToken()!=null)
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    if (model.getScrip()!=null)
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    if (model.getUserid()!=null)
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    if (model.getIsfolder()!=null)
      StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
    if (model.getEntryid()!=null)
      StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
    if (model.getClearshare()!=null)
      StaxUtils.writeElementAndContent(xmlew, "clearshare", model.getClearshare());
    if (model.getClearpassword()!=null)
      StaxUtils.writeElementAndContent(xmlew, "clearpassword", model.getClearpassword());
    if (model.getClearvalidityduration()!=null)
      StaxUtils.writeElementAndContent(xmlew, "clearvalidityduration", model.getClearvalidityduration());
    if (model.getReleasequotalimit()!=null)
      StaxUtils.writeElementAndContent(xmlew, "releasequotalimit", model.getReleasequotalimit());
    if (model.getPassword()!=null)
      StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
    if (model.getValidityduration()!=null)
      StaxUtils.writeElementAndContent(xmlew, "validityduration", model.getValidityduration());
    if (model.getIsgroupaware()!=null)
      StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
    if (model.getAcls() !=null)
    for(ACLEntry refmodel : model.getAcls()) 
      ACLEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
    if (model.getNonmemberprivilege()!=null)
      StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege", model.getNonmemberprivilege());
    if (model.getFolderquota()!=null)
      StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota());
    if (model.getClientset()!=null)
      StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
    if (model.getBulletin()!=null)
      StaxUtils.writeElementAndContent(xmlew, "bulletin", model.getBulletin());
    // The end element is created by name, so it must stay "setacl" to match the start element
    // created above.
    xmlew.add(StaxUtils.createEndElement("setacl"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  //Model Representation Class of SetACLRequest for Stax Stream(Event) Request
  public static class SetACLRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
  	/**
  	 * Set once by the constructor and serialised on every write; a null request fails at the first
  	 * getter call inside either writer.
  	 */
  	SetACLRequest req;
  	public SetACLRequestStaxRequest(SetACLRequest req) {
  		this.req = req;
  	}
    /**
     * Both methods delegate to the static writers, so the stream and event forms of this request
     * carry the same elements.
     */
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
     	 SetACLRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
    	SetACLRequestStaxUtil.writeToXMLEvent(req,xmlew);
    }
  }
  //Model Representation Class of SetACLRequest for Brief Stax Stream(Event) Request
  public static class SetACLRequestStaxModel implements StaxRequestModel {
    /**
     * Null until readXMLEvent has run; each later call replaces it with a newly parsed request.
     */
    private SetACLRequest model;
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	model = SetACLRequestStaxUtil.readFromXMLEvent(xmler);
    }
    /**
     * Returns null if called before readXMLEvent.
     */
    public SetACLRequest getModel() {
      return model;
    }
  }
}
