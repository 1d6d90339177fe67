/*
 * Converts AlterUserDataRequest to and from XML rooted at a getservicearea element with optional
 * userid and passwd children. The reader pulls events from an XMLEventReader, and the two writers
 * emit the same layout through either the cursor API (XMLStreamWriter) or the event API
 * (XMLEventWriter). The nested model class wraps the reader for incoming requests. The nested
 * request class holds one request and hands it to the matching writer when the client sends it.
 */
package com.zallenor.api.asus.devicemanager;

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

public class AlterUserDataRequestStaxUtil implements XMLStreamConstants {
  
  /**
   * A userid or passwd start element takes its text from the very next event, and only if that
   * event is character data, so an empty element such as <userid/> leaves the value null. Unknown
   * elements are skipped. The loop ends at the getservicearea end tag or at end of input, so a
   * document without that end tag still returns whatever was collected.
   */
  public static AlterUserDataRequest readFromXMLEvent (javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
    java.lang.String _tempuserid = null;
    java.lang.String _temppasswd = null;
    
    
  
    
    // Read events until the closing root element
    while (xmler.hasNext ()) {
      javax.xml.stream.events.XMLEvent e = xmler.nextEvent ();
      if (e.getEventType () == START_ELEMENT) {
           String name = e.asStartElement().getName().getLocalPart ();
           if ("userid".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempuserid = next.asCharacters ().getData ();
               
             }
           } else if ("passwd".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _temppasswd = next.asCharacters ().getData ();
               
             }
           } 
      } else if (e.getEventType () == END_ELEMENT) {
        String name = e.asEndElement ().getName ().getLocalPart ();
        // Only the root end tag stops the scan; end tags of child elements fall through.
        if ("getservicearea".equals (name))
          break;//先跳出來
      } 
    }
   
    
    return (new AlterUserDataRequest (_tempuserid, _temppasswd));
  }
  
  
  /**
   * Null fields are left out rather than written empty, so userid "u1" with passwd null gives a
   * getservicearea element holding only a userid element, which the reader turns back into ("u1",
   * null).
   */
  public static void writeToXMLStream (AlterUserDataRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
    xmlsw.writeStartDocument ("utf-8", "1.0");
	xmlsw.writeStartElement ("getservicearea");
	 if (model.getUserid () != null) {
  	  	xmlsw.writeStartElement ("userid");
          xmlsw.writeCharacters( APIUtils.toString (model.getUserid ()));
		xmlsw.writeEndElement ();//userid
       }
      
      if (model.getPasswd () != null) {
  	  	xmlsw.writeStartElement ("passwd");
          xmlsw.writeCharacters( APIUtils.toString (model.getPasswd ()));
		xmlsw.writeEndElement ();//passwd
       }
      
     
	xmlsw.writeEndElement ();
    xmlsw.writeEndDocument ();
  }
  
  public static void writeToXMLEvent (AlterUserDataRequest model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
    xmlew.add (StaxUtils.createStartDocument ());
	xmlew.add (StaxUtils.createStartElement ("getservicearea"));
	 if (model.getUserid () != null) {
        StaxUtils.writeElementAndContent (xmlew, "userid",  (model.getUserid ())) ;
      }
      
      if (model.getPasswd () != null) {
        StaxUtils.writeElementAndContent (xmlew, "passwd",  (model.getPasswd ())) ;
      }
      
     
    xmlew.add (StaxUtils.createEndElement ("getservicearea"));
    xmlew.add (StaxUtils.createEndDocument ());
  }
  
  public static class AlterUserDataRequestStaxModel implements StaxRequestModel {
   private AlterUserDataRequest model;
   
   public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    model = AlterUserDataRequestStaxUtil.readFromXMLEvent (xmler);
   }
   
   public AlterUserDataRequest getModel () {
      return model;
   }
  }

  /**
   * Stores the request reference it is given, and both send methods serialize it at call time, so
   * changes made to the request before sending are included.
   */
  public static class AlterUserDataRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    AlterUserDataRequest req;
    
    public AlterUserDataRequestStaxRequest (AlterUserDataRequest req) {
      this.req = req;
    }
    
    
    public void sendToXMLStream (javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
      AlterUserDataRequestStaxUtil.writeToXMLStream (req, xmlsw);
    }

    public void writeToXMLEvent (javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
      AlterUserDataRequestStaxUtil.writeToXMLEvent (req, xmlew);
    }
  }
  
}
