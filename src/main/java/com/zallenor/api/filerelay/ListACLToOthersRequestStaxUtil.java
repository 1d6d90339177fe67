/*
 * Serializes a ListACLToOthersRequest as a complete XML document whose root is "listacltoothers",
 * with optional token, userid and clientset children. writeToXMLStream and writeToXMLEvent emit
 * the same layout. readFromXMLEvent rebuilds the request and stops at the root's end tag. The two
 * nested classes plug these static methods into the HTTP layer: one wraps a request for writing,
 * the other holds a request after reading.
 */
package com.zallenor.api.filerelay;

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

public class ListACLToOthersRequestStaxUtil implements XMLStreamConstants
{

  /**
   * Can start from the document start: the root start tag and any unknown elements are skipped.
   * Only the text event right after a known start tag is kept, so an empty element leaves that
   * field null.
   */
  public static ListACLToOthersRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    String _temptoken = null; 
    String _tempuserid = null; 
    String _tempclientset = null; 
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == START_ELEMENT){
        String name = e.asStartElement().getName().getLocalPart(); 
        if ("token".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _temptoken = next.asCharacters().getData(); 
        } else 
        if ("userid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempuserid = next.asCharacters().getData(); 
        } else  
        if ("clientset".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters())  _tempclientset = next.asCharacters().getData(); 
        }//if 
      } else if (e.getEventType() == END_ELEMENT) {
        // The loop ends only at the root end tag; child end tags are passed over.
        if ("listacltoothers".equals(e.asEndElement().getName().getLocalPart()))  break;         
      }//if 
    }//while
    return new ListACLToOthersRequest(_temptoken, _tempuserid, _tempclientset);
  }

  public static void writeToXMLStream(ListACLToOthersRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    // Writes the whole document, declaration included; null fields are omitted rather than written
    // as empty elements.
    xmlsw.writeStartDocument("utf-8", "1.0"); 
    xmlsw.writeStartElement("listacltoothers");    
    if (model.getToken() != null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    if (model.getClientset() != null) {
      xmlsw.writeStartElement("clientset");
      xmlsw.writeCharacters(APIUtils.toString(model.getClientset())); 
      xmlsw.writeEndElement(); 
    }//if   
 
    xmlsw.writeEndElement();    
    xmlsw.writeEndDocument();    
  }

  public static void writeToXMLEvent(ListACLToOthersRequest model, XMLEventWriter xmlew) throws XMLStreamException
  {
    // Event form of writeToXMLStream, with the same element order and null handling.
    xmlew.add(StaxUtils.createStartDocument());     
    xmlew.add(StaxUtils.createStartElement("listacltoothers"));    
    if (model.getToken() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());     
    }//if   
 
    if (model.getUserid() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());     
    }//if   
 
    if (model.getClientset() != null) {      
      StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());     
    }//if   
 
    xmlew.add(StaxUtils.createEndElement("listacltoothers"));    
    xmlew.add(StaxUtils.createEndDocument());     
  }

  /**
   * Keeps the request by reference, so changes made to it before writing appear in the output.
   */
  public static class ListACLToOthersRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
  {
    ListACLToOthersRequest req; 

    public ListACLToOthersRequestStaxRequest(ListACLToOthersRequest req)
    {
      this.req = req; 
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      ListACLToOthersRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    {
      ListACLToOthersRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
    
  }

  /**
   * The model stays null until readXMLEvent has run; each later call replaces it with a new
   * instance.
   */
  public static class ListACLToOthersRequestStaxModel implements StaxRequestModel
  {
    private ListACLToOthersRequest model; 
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = ListACLToOthersRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ListACLToOthersRequest getModel()
    {
      return model;
    }
    
  }

}
