/*
 * Converts SerializableServiceStateInfo to and from a "servicestate" XML element through StAX.
 * readFromXMLEvent collects child values by local name until the closing "servicestate" tag and
 * builds the model. writeToXMLStream and writeToXMLEvent emit serviceid and userstate every time,
 * and the two extension times only when non-null, in that order. A time left out on write comes
 * back as null on read.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SerializableServiceStateInfoStaxUtil implements XMLStreamConstants {

  /**
   * Reads from the reader's current position. Unknown children are skipped and repeated children
   * overwrite earlier values. Input that ends before the closing "servicestate" tag still yields a
   * model from whatever was read.
   */
  public static SerializableServiceStateInfo readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
    try{
      int _tempserviceid = 0;
      int _tempuserstate = 0;
      String _tempextensionstarttime = null;
      String _tempextensionendtime = null;
      while (xmler.hasNext()){
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == START_ELEMENT) {
          String name = e.asStartElement().getName().getLocalPart();
          // One event is consumed after the start tag and used only if it is text, so <serviceid/>
          // leaves 0 and uses up its own end tag. Text such as "abc" or " 3" makes
          // Integer.parseInt throw NumberFormatException, which reaches the caller.
          if ("serviceid".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempserviceid = Integer.parseInt(data);
            }
            continue;
          }
          if ("userstate".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempuserstate = Integer.parseInt(data);
            }
            continue;
          }
          if ("extensionstarttime".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              // The time is kept as the raw text, with no parsing or trimming.
              _tempextensionstarttime = data;
            }
            continue;
          }
          if ("extensionendtime".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempextensionendtime = data;
            }
            continue;
          }
        }else if (e.getEventType() == END_ELEMENT){
          if("servicestate".equals(e.asEndElement().getName().getLocalPart())){
             break;
          }
        }
      }
      // Elements that were never seen leave 0 for the ints and null for the times.
      return new SerializableServiceStateInfo(_tempserviceid,_tempuserstate,_tempextensionstarttime,_tempextensionendtime);
    }catch(Throwable t){
      throw t;
    }
  }

  public static void writeToXMLStream( SerializableServiceStateInfo  model , XMLStreamWriter xmlsw ) throws XMLStreamException {
    try{
      // This name must match the "servicestate" end tag that readFromXMLEvent stops on.
      xmlsw.writeStartElement("servicestate");
      xmlsw.writeStartElement("serviceid");
      String strserviceid = APIUtils.toString(model.getServiceid());
      xmlsw.writeCharacters(strserviceid);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("userstate");
      String struserstate = APIUtils.toString(model.getUserstate());
      xmlsw.writeCharacters(struserstate);
      xmlsw.writeEndElement();
      // A null time is left out entirely, and the reader then keeps null for it.
      if(  model.getExtensionstarttime() != null ) {
        xmlsw.writeStartElement("extensionstarttime");
        xmlsw.writeCharacters(APIUtils.toString(model.getExtensionstarttime()));
        xmlsw.writeEndElement();
      }
      if(  model.getExtensionendtime() != null ) {
        xmlsw.writeStartElement("extensionendtime");
        xmlsw.writeCharacters(APIUtils.toString(model.getExtensionendtime()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
    }finally{
      // The writer is flushed even if a write fails, and it is not closed.
      xmlsw.flush();
    }
  }

  public static void writeToXMLEvent( SerializableServiceStateInfo  model , XMLEventWriter xmlew ) throws XMLStreamException {
    try{
      // Uses the same element names and order as writeToXMLStream, produced as events through
      // StaxUtils.
      xmlew.add(StaxUtils.createStartElement("servicestate"));
      StaxUtils.writeElementAndContent(xmlew,"serviceid",model.getServiceid());
      StaxUtils.writeElementAndContent(xmlew,"userstate",model.getUserstate());
if(  model.getExtensionstarttime() != null ) {
        StaxUtils.writeElementAndContent(xmlew,"extensionstarttime",model.getExtensionstarttime());
      }
      if(  model.getExtensionendtime() != null ) {
        StaxUtils.writeElementAndContent(xmlew,"extensionendtime",model.getExtensionendtime());
      }
      xmlew.add(StaxUtils.createEndElement("servicestate"));
    }finally{
      // Flushes on every exit, as the stream version does, and leaves the writer open.
      xmlew.flush();
    }
  }
}
