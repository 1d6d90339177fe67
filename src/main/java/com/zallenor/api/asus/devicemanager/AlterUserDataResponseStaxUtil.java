/*
 * Reads and writes AlterUserDataResponse as XML rooted at getservicearea, with status, servicearea
 * and time children. readFromXMLEvent pulls the fields out of an event stream, while
 * writeToXMLStream and writeToXMLEvent produce the same layout through the cursor and event writer
 * APIs. The nested model wraps a response for the side that writes it. The nested response class
 * receives the reader on the client side and keeps the parsed result for getResponse.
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

public class AlterUserDataResponseStaxUtil implements XMLStreamConstants {
  
  /**
   * Each known start element takes its text from the next event if that event is character data;
   * other elements are skipped, and the getservicearea end tag or end of input ends the loop.
   * Status text goes through Integer.parseInt, so text such as "ok" or " 7" throws
   * NumberFormatException, while a missing or empty status element leaves 0.
   */
  public static AlterUserDataResponse readFromXMLEvent (javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
    int _tempstatus = 0;
    java.lang.String _tempservicearea = null;
    java.lang.String _temptime = null;
    
    
  
    
    // Read events until the closing root element
    while (xmler.hasNext ()) {
      javax.xml.stream.events.XMLEvent e = xmler.nextEvent ();
      if (e.getEventType () == START_ELEMENT) {
           String name = e.asStartElement().getName().getLocalPart ();
           if ("status".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempstatus = Integer.parseInt (next.asCharacters ().getData ());
               
             }
           } else if ("servicearea".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _tempservicearea = next.asCharacters ().getData ();
               
             }
           } else if ("time".equals (name) && xmler.hasNext ()) {
             XMLEvent next = xmler.nextEvent ();
             if (next.isCharacters ()) {
               _temptime = next.asCharacters ().getData ();
               
             }
           } 
      } else if (e.getEventType () == END_ELEMENT) {
        String name = e.asEndElement ().getName ().getLocalPart ();
        if ("getservicearea".equals (name))
          break;//先跳出來
      } 
    }
   
    
    return (new AlterUserDataResponse (_tempstatus, _tempservicearea, _temptime));
  }
  
  
  public static void writeToXMLStream (AlterUserDataResponse model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
    xmlsw.writeStartDocument ("utf-8", "1.0");
	xmlsw.writeStartElement ("getservicearea");
	  // Status is written every time, since an int has no null, whereas servicearea and time
	  // appear only when they are non-null; a response with null time therefore has no time
	  // element at all.
	  xmlsw.writeStartElement ("status");
      
	  
	   
	    xmlsw.writeCharacters (APIUtils.toString (Integer.valueOf (model.getStatus ())));
	   
	
	  xmlsw.writeEndElement ();//status
	

    if (model.getServicearea () != null) {
	xmlsw.writeStartElement ("servicearea");
      xmlsw.writeCharacters( APIUtils.toString (model.getServicearea ()));

      xmlsw.writeEndElement ();//servicearea
    }

    if (model.getTime () != null) {
	xmlsw.writeStartElement ("time");
      xmlsw.writeCharacters( APIUtils.toString (model.getTime ()));

      xmlsw.writeEndElement ();//time
    }

    xmlsw.writeEndElement ();
    xmlsw.writeEndDocument ();
  }
  
  public static void writeToXMLEvent (AlterUserDataResponse model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
    xmlew.add (StaxUtils.createStartDocument ());
	xmlew.add (StaxUtils.createStartElement ("getservicearea"));
	  // Integer.valueOf boxes the int status so it can be handed to the element-writing helper.
	  StaxUtils.writeElementAndContent (xmlew, "status",  Integer.valueOf(model.getStatus ())) ;
	

    if (model.getServicearea () != null) {
      StaxUtils.writeElementAndContent (xmlew, "servicearea",  (model.getServicearea ())) ;
    }

    if (model.getTime () != null) {
      StaxUtils.writeElementAndContent (xmlew, "time",  (model.getTime ())) ;
    }

    xmlew.add (StaxUtils.createEndElement ("getservicearea"));
    xmlew.add (StaxUtils.createEndDocument ());
  }
  
  public static class AlterUserDataResponseStaxModel implements StaxEventResponseModel , StaxResponseModel {
   private AlterUserDataResponse model;
   
   public AlterUserDataResponseStaxModel (AlterUserDataResponse model) {
    this.model = model;
   }
   
   public void writeXMLEvent (XMLEventWriter xmlew) throws XMLStreamException {
     AlterUserDataResponseStaxUtil.writeToXMLEvent (model, xmlew);
   }
   
   public void writeXMLStream (javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
     AlterUserDataResponseStaxUtil.writeToXMLStream (model, xmlsw);
   }
  }
  
  public static class AlterUserDataResponseStaxResponse extends HttpClienletStaxResponse {
   AlterUserDataResponse rsp;
   
   /**
    * Fills rsp from the reader; getResponse returns null until this has run.
    */
   public void readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException {
    rsp = AlterUserDataResponseStaxUtil.readFromXMLEvent (xmler);
   }
   
   public AlterUserDataResponse getResponse () {
    return rsp;
   }
  }
}
