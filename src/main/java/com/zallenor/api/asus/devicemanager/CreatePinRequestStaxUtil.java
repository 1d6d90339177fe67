/*
 * Converts CreatePinRequest to and from XML rooted at a createpin element with optional cusid,
 * deviceid and userticket children. readFromXMLEvent gathers the three values from an
 * XMLEventReader and builds the request at the end. The two writers emit the same layout, one
 * through XMLStreamWriter calls and one by adding events to an XMLEventWriter, so either kind of
 * client can send it. The nested model wraps reading for the receiving side, and the nested
 * request class carries one request to the writers.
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

public class CreatePinRequestStaxUtil implements XMLStreamConstants {
  
  /**
   * Each value is taken only from the character event directly after its start element. For
   * example, <createpin><cusid>c1</cusid><deviceid/></createpin> yields cusid "c1", deviceid null
   * and userticket null. Unrecognized elements are ignored, and a repeated element overwrites the
   * earlier value.
   */
  public static CreatePinRequest readFromXMLEvent (javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
    java.lang.String _tempcusid = null;
    java.lang.String _tempdeviceid = null;
    java.lang.String _tempuserticket = null;
    
    
  
    
    // Read events until the closing root element
    while (xmler.hasNext ()) {
      javax.xml.stream.events.XMLEvent e = xmler.nextEvent ();
      if (e.getEventType () == START_ELEMENT) {
           String name = e.asStartElement().getName().getLocalPart ();
           if ("cusid".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempcusid = next.asCharacters ().getData ();
               
             }
           } else if ("deviceid".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempdeviceid = next.asCharacters ().getData ();
               
             }
           } else if ("userticket".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempuserticket = next.asCharacters ().getData ();
               
             }
           } 
      } else if (e.getEventType () == END_ELEMENT) {
        String name = e.asEndElement ().getName ().getLocalPart ();
        // The scan stops at the createpin end tag; input with a differently named root is read to
        // end of input instead.
        if ("createpin".equals (name))
          break;//先跳出來
      } 
    }
   
    
    return (new CreatePinRequest (_tempcusid, _tempdeviceid, _tempuserticket));
  }
  
  
  /**
   * Null fields are omitted, so a request with only deviceid "d9" set produces a createpin element
   * holding a single deviceid element.
   */
  public static void writeToXMLStream (CreatePinRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
    xmlsw.writeStartDocument ("utf-8", "1.0");
	xmlsw.writeStartElement ("createpin");
	 if (model.getCusid () != null) {
  	  	xmlsw.writeStartElement ("cusid");
          xmlsw.writeCharacters( APIUtils.toString (model.getCusid ()));
		xmlsw.writeEndElement ();//cusid
       }
      
      if (model.getDeviceid () != null) {
  	  	xmlsw.writeStartElement ("deviceid");
          xmlsw.writeCharacters( APIUtils.toString (model.getDeviceid ()));
		xmlsw.writeEndElement ();//deviceid
       }
      
      if (model.getUserticket () != null) {
  	  	xmlsw.writeStartElement ("userticket");
          xmlsw.writeCharacters( APIUtils.toString (model.getUserticket ()));
		xmlsw.writeEndElement ();//userticket
       }
      
     
	xmlsw.writeEndElement ();
    xmlsw.writeEndDocument ();
  }
  
  /**
   * Writes the same elements as writeToXMLStream, with each child's start tag, text and end tag
   * produced by StaxUtils.writeElementAndContent.
   */
  public static void writeToXMLEvent (CreatePinRequest model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
    xmlew.add (StaxUtils.createStartDocument ());
	xmlew.add (StaxUtils.createStartElement ("createpin"));
	 if (model.getCusid () != null) {
        StaxUtils.writeElementAndContent (xmlew, "cusid",  (model.getCusid ())) ;
      }
      
      if (model.getDeviceid () != null) {
        StaxUtils.writeElementAndContent (xmlew, "deviceid",  (model.getDeviceid ())) ;
      }
      
      if (model.getUserticket () != null) {
        StaxUtils.writeElementAndContent (xmlew, "userticket",  (model.getUserticket ())) ;
      }
      
     
    xmlew.add (StaxUtils.createEndElement ("createpin"));
    xmlew.add (StaxUtils.createEndDocument ());
  }
  
  /**
   * model stays null until readXMLEvent has consumed an input; a second call replaces it.
   */
  public static class CreatePinRequestStaxModel implements StaxRequestModel {
   private CreatePinRequest model;
   
   public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    model = CreatePinRequestStaxUtil.readFromXMLEvent (xmler);
   }
   
   public CreatePinRequest getModel () {
      return model;
   }
  }

  /**
   * Keeps the request reference it is given, so both write methods serialize its field values as
   * they are at send time.
   */
  public static class CreatePinRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    CreatePinRequest req;
    
    public CreatePinRequestStaxRequest (CreatePinRequest req) {
      this.req = req;
    }
    
    
    public void sendToXMLStream (javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
      CreatePinRequestStaxUtil.writeToXMLStream (req, xmlsw);
    }

    public void writeToXMLEvent (javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
      CreatePinRequestStaxUtil.writeToXMLEvent (req, xmlew);
    }
  }
  
}
