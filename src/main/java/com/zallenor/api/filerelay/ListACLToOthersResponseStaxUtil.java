/*
 * Maps a ListACLToOthersResponse to and from a "listacltoothers" XML document holding a status
 * element followed by one "entry" element per row. Entry handling is delegated to
 * ListACLToOthersEntryStaxUtil. The nested classes adapt the static methods to the HTTP layer's
 * reading and writing interfaces.
 */
package com.zallenor.api.filerelay;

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

public class ListACLToOthersResponseStaxUtil implements XMLStreamConstants
{

  /**
   * The list is created up front, so a parsed response never has null entries; with no entry
   * elements it is empty. A non-numeric status makes Integer.parseInt throw NumberFormatException.
   */
  public static ListACLToOthersResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    int    _tempstatus = 0; 
    ArrayList<ListACLToOthersEntry> _tempentrys = new ArrayList<ListACLToOthersEntry>(); 
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == START_ELEMENT){
        String name = e.asStartElement().getName().getLocalPart(); 
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempstatus = Integer.parseInt(next.asCharacters().getData()); 
        } else 
        if ("entry".equals(name) && xmler.hasNext()) {
          ListACLToOthersEntry refmodel = ListACLToOthersEntryStaxUtil.readFromXMLEvent(xmler); 
          _tempentrys.add(refmodel);
        }//if 
      } else if (e.getEventType() == END_ELEMENT) {
        if ("listacltoothers".equals(e.asEndElement().getName().getLocalPart()))  break;         
      }//if 
    }//while
    return new ListACLToOthersResponse(_tempstatus, _tempentrys);
  }

  /**
   * Status is always written, even when 0; a null entry list writes no entry elements, and that
   * reads back as an empty list, not null.
   */
  public static void writeToXMLStream(ListACLToOthersResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0"); 
    xmlsw.writeStartElement("listacltoothers");    
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus()))); 
    xmlsw.writeEndElement(); 
    if (model.getEntrys() != null) {
      for (ListACLToOthersEntry refmodel : model.getEntrys()) {
        ListACLToOthersEntryStaxUtil.writeToXMLStream(refmodel, xmlsw); 
      }//for 
    }//if 
    xmlsw.writeEndElement();    
    xmlsw.writeEndDocument();    
  }

  public static void writeToXMLEvent(ListACLToOthersResponse model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());    
    xmlew.add(StaxUtils.createStartElement("listacltoothers"));    
    {
      StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));     
    }
 
    if (model.getEntrys() != null) {
      for (ListACLToOthersEntry refmodel : model.getEntrys()) {
        ListACLToOthersEntryStaxUtil.writeToXMLEvent(refmodel, xmlew); 
      }//for 
    }//if 
    xmlew.add(StaxUtils.createEndElement("listacltoothers"));    
    xmlew.add(StaxUtils.createEndDocument());    
  }

  /**
   * rsp stays null until readFromXMLEvent has run.
   */
  public static class ListACLToOthersResponseStaxResponse extends HttpClienletStaxResponse
  {
    ListACLToOthersResponse rsp; 
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = ListACLToOthersResponseStaxUtil.readFromXMLEvent(xmler);
    }
    public ListACLToOthersResponse getResponse()
    {
      return rsp;
    }
  }

  /**
   * Keeps the response by reference; the status and entries are read only when a write method
   * runs.
   */
  public static class ListACLToOthersResponseStaxModel implements StaxResponseModel, StaxEventResponseModel 
  {
    private ListACLToOthersResponse model; 
    public ListACLToOthersResponseStaxModel(ListACLToOthersResponse model) 
    {
      this.model = model; 
    }
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ListACLToOthersResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    {
      ListACLToOthersResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
    
  }

}
