/*
 * Converts FileAllocateInternalResponse to and from an XML document whose root element is upload,
 * with status, trunksize, transid and message children. Reading walks a StAX event stream and
 * collects values into locals before building the bean in one constructor call. Writing has one
 * form for a cursor XMLStreamWriter and one for an XMLEventWriter, with the same element order and
 * the same rule of leaving out null strings. Two nested classes connect these methods to the HTTP
 * layer: one wraps a bean so it can be written out, the other fills a bean from a parsed reply.
 */
package com.zallenor.api.filerelay;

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

public class FileAllocateInternalResponseStaxUtil implements XMLStreamConstants
{
  /**
   * Matches child elements by local name at any depth and takes only the event directly after the
   * start tag as the value, so an empty element such as <transid/> leaves that local at its
   * default, and unknown elements are passed over. Non-numeric status or trunksize text, even with
   * surrounding spaces, makes Integer.parseInt throw NumberFormatException.
   */
  public static FileAllocateInternalResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    int    _tempstatus     = 0;
    int    _temptrunksize  = 0;
    String _temptransid    = null;
    String _tempmessage    = null;

    while( xmler.hasNext() )
    {
      XMLEvent e = xmler.nextEvent();

      if( e.getEventType() == START_ELEMENT )
      {
        String name = e.asStartElement().getName().getLocalPart();
        // The hasNext check keeps nextEvent from being called past the end when a start tag is the
        // last event; the loop then ends on its own hasNext test.
        if( "status".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
        }
        else if( "trunksize".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _temptrunksize = Integer.parseInt(next.asCharacters().getData());
        }
        else if( "transid".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _temptransid = next.asCharacters().getData();
        }
        else if( "message".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempmessage = next.asCharacters().getData();
        }
      }
      else if( e.getEventType() == END_ELEMENT )
      {
        String name = e.asEndElement().getName().getLocalPart();
        // Stops at the closing upload tag; without one the loop runs until the reader has no more
        // events and returns whatever was collected.
        if( "upload".equals(name) )
        {
          break;
        }
      }
    }
    return new FileAllocateInternalResponse(
                _tempstatus, 
                _temptrunksize, 
                _temptransid, 
                _tempmessage);
  }

  /**
   * Always writes status and trunksize; transid and message are written only when non-null, so
   * reading the output back restores null for them, e.g. a bean (0, 4096, null, "ok") is read back
   * with transid still null and message "ok".
   */
  public static void writeToXMLStream(FileAllocateInternalResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    
    xmlsw.writeStartElement("upload");
    {
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("trunksize");
      xmlsw.writeCharacters(APIUtils.toString(model.getTrunksize()));
      xmlsw.writeEndElement();
    }
    if( model.getTransid() != null )
    {
      xmlsw.writeStartElement("transid");
      xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
      xmlsw.writeEndElement();
    }
    if( model.getMessage() != null )
    {
      xmlsw.writeStartElement("message");
      xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Event-writer form of writeToXMLStream with the same element names, order and null skipping; a
   * change to the layout must be made in both methods.
   */
  public static void writeToXMLEvent(FileAllocateInternalResponse model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
      
    xmlew.add(StaxUtils.createStartElement("upload"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    StaxUtils.writeElementAndContent(xmlew, "trunksize", model.getTrunksize());
    if( model.getTransid() != null )
      StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
    if( model.getMessage() != null )
      StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
    xmlew.add(StaxUtils.createEndElement("upload"));
    
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Adapter that lets the HTTP layer write one fixed bean through either writer kind; it keeps the
   * reference given to the constructor.
   */
  public static class FileAllocateInternalResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
  {
    private FileAllocateInternalResponse model;
    
    public FileAllocateInternalResponseStaxModel(FileAllocateInternalResponse model)
    {
      super();
      
      this.model = model;
    }

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      FileAllocateInternalResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    {
      FileAllocateInternalResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }

  public static class FileAllocateInternalResponseStaxResponse extends HttpClienletStaxResponse
  {
    /**
     * Null until readFromXMLEvent has run, so getResponse returns null before the reply is parsed.
     */
    FileAllocateInternalResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
      this.rsp = FileAllocateInternalResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public FileAllocateInternalResponse getResponse()
    {
      return rsp;
    }
  }
}
