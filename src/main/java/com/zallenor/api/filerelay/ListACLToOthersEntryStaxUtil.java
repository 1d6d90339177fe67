/*
 * Converts one entry to and from an "entry" XML element with StAX, through one event reader and
 * two writers (stream and event) that emit the same layout. The reader expects the caller to have
 * already consumed the entry's start tag, as ListACLToOthersResponseStaxUtil does. It stops on the
 * matching end tag, leaving the cursor just past it. Each child element maps to one field, and
 * absent or empty children leave the field at its default.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListACLToOthersEntryStaxUtil implements XMLStreamConstants
{

  /**
   * Fields gather in locals and the object is built once at the end; if the stream runs out before
   * an "entry" end tag, whatever was read so far is returned.
   */
  public static ListACLToOthersEntry readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    Long   _tempentryid = null; 
    boolean _tempisfolder = false; 
    String _temprawentryname = null; 
    String _tempnonmemberprivilege = null; 
    Long   _temprootfolderid = null; 
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == START_ELEMENT){
        String name = e.asStartElement().getName().getLocalPart(); 
        // Only the single event right after the start tag is taken as the value; for an empty
        // element like <entryid/> that event is the end tag, so the field stays null. Non-numeric
        // text makes Long.parseLong throw NumberFormatException out of this method.
        if ("entryid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempentryid = Long.parseLong(next.asCharacters().getData()); 
        } else 
        if ("isfolder".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempisfolder = StringUtils.toBoolean(next.asCharacters().getData()); 
        } else 
        if ("rawentryname".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _temprawentryname = next.asCharacters().getData(); 
        } else 
        if ("nonmemberprivilege".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempnonmemberprivilege = next.asCharacters().getData(); 
        } else  
        if ("rootfolderid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _temprootfolderid = Long.parseLong(next.asCharacters().getData()); 
        }//if 
      } else if (e.getEventType() == END_ELEMENT) {
        if ("entry".equals(e.asEndElement().getName().getLocalPart()))  break;         
      }//if 
    }//while
    return new ListACLToOthersEntry(_tempentryid, _tempisfolder, _temprawentryname, _tempnonmemberprivilege, _temprootfolderid);
  }

  /**
   * Null object fields are left out entirely, which the reader turns back into null; the flag is
   * always written. The caller owns the document and any enclosing element.
   */
  public static void writeToXMLStream(ListACLToOthersEntry model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartElement("entry");    
    if (model.getEntryid() != null) {
      xmlsw.writeStartElement("entryid");
      xmlsw.writeCharacters(APIUtils.toString(model.getEntryid())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    xmlsw.writeStartElement("isfolder");
    xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder())); 
    xmlsw.writeEndElement(); 
    if (model.getRawentryname() != null) {
      xmlsw.writeStartElement("rawentryname");
      xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    if (model.getNonmemberprivilege() != null) {
      xmlsw.writeStartElement("nonmemberprivilege");
      xmlsw.writeCharacters(APIUtils.toString(model.getNonmemberprivilege())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    if (model.getRootfolderid() != null) {
      xmlsw.writeStartElement("rootfolderid");
      xmlsw.writeCharacters(APIUtils.toString(model.getRootfolderid())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    xmlsw.writeEndElement();    
  }

  /**
   * Same element order and null rules as writeToXMLStream, but built from events through the
   * StaxUtils helpers.
   */
  public static void writeToXMLEvent(ListACLToOthersEntry model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartElement("entry"));    
    if (model.getEntryid() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());     
    }//if   
 
    {
      StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());     
    }
 
    if (model.getRawentryname() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "rawentryname", model.getRawentryname());     
    }//if   
 
    if (model.getNonmemberprivilege() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege", model.getNonmemberprivilege());     
    }//if   
 
    if (model.getRootfolderid() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "rootfolderid", model.getRootfolderid());     
    }//if   
 
    xmlew.add(StaxUtils.createEndElement("entry"));    
  }

}
