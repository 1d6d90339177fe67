/*
 * Converts FileAllocateRequest to and from an XML document rooted at upload, one child element per
 * field. readFromXMLEvent scans StAX events into local variables that start at the bean's own
 * defaults and builds the bean once the closing upload tag is seen or the events run out. The two
 * write methods produce the same element order, one for a cursor writer and one for an event
 * writer. Strings are written only when non-null, while the boolean and the two longs are always
 * written. FileAllocateRequestStaxModel is the receiving side that parses an incoming request, and
 * FileAllocateRequestStaxRequest is the sending side that serializes one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FileAllocateRequestStaxUtil implements XMLStreamConstants
{
  /**
   * Matches child elements by local name regardless of nesting and reads the single event after
   * each start tag as its text; when that event is not character data, as with <folder/>, the
   * local keeps its default. Elements with other names are passed over.
   */
  public static FileAllocateRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
  {
    // These defaults mirror the field initializers in FileAllocateRequest, so a missing element
    // yields the same value as a bean made with the no-argument constructor.
    String     _temptoken           = null;
    String     _tempscrip           = "system.new";
    String     _tempuserid          = null;
    String     _tempfileid          = "system.new";
    String     _tempbase64display   = null;
    String     _tempfolder          = null;
    String     _tempattribute       = null;
    boolean    _tempisencrypt       = false;
    long       _tempsize            = 0;
    String     _tempcomputerseq     = null;
    long       _temptotaltrunk      = 0;
    String     _tempchecksum        = null;
    while( xmler.hasNext() )
    {
      XMLEvent e = xmler.nextEvent();

      if( e.getEventType() == START_ELEMENT )
      {
        String name = e.asStartElement().getName().getLocalPart();
        // The hasNext check keeps nextEvent from being called past the end when a start tag is the
        // last event; the outer loop then stops on its own hasNext test.
        if( "token".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _temptoken  = next.asCharacters().getData();
        }
        else if( "scrip".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempscrip  = next.asCharacters().getData();
        }
        else if( "userid".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempuserid  = next.asCharacters().getData();
        }
        else if( "fileid".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempfileid  = next.asCharacters().getData();
        }
        else if( "display".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempbase64display  = next.asCharacters().getData();
        }
        else if( "folder".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempfolder  = next.asCharacters().getData();
        }
        else if( "attribute".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempattribute  = next.asCharacters().getData();
        }
        else if( "isencrypt".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempisencrypt  = StringUtils.toBoolean(next.asCharacters().getData());
        }
        else if( "size".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          // Long.parseLong throws NumberFormatException on text that is not a plain decimal
          // number, including values with surrounding whitespace, and the exception ends the whole
          // read.
          if( next.isCharacters() )
            _tempsize  = Long.parseLong(next.asCharacters().getData());
        }
        else if( "computerseq".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempcomputerseq  = next.asCharacters().getData();
        }
        else if( "totaltrunk".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _temptotaltrunk  = Long.parseLong(next.asCharacters().getData());
        }
        else if( "checksum".equals(name) && xmler.hasNext() )
        {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempchecksum  = next.asCharacters().getData();
        }
      }
      else if( e.getEventType() == END_ELEMENT )
      {
        String name = e.asEndElement().getName().getLocalPart();
        // Only the closing upload tag ends the loop early; if the stream ends first, the values
        // gathered so far are still returned.
        if( "upload".equals(name) )
        {
          break;
        }
      }
    }
    return new FileAllocateRequest(
                _temptoken, 
                _tempscrip, 
                _tempuserid, 
                _tempfileid, 
                _tempbase64display, 
                _tempfolder, 
                _tempattribute, 
                _tempisencrypt, 
                _tempsize, 
                _tempcomputerseq, 
                _temptotaltrunk, 
                _tempchecksum);
  }

  /**
   * A null string field is skipped, and on reading the default comes back in its place: a request
   * with scrip set to null produces no scrip element and is parsed back with scrip equal to
   * system.new, while a null token is parsed back as null.
   */
  public static void writeToXMLStream(FileAllocateRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    
    xmlsw.writeStartElement("upload");
    if( model.getToken() != null )
    {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    }
    if( model.getScrip() != null )
    {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    if( model.getUserid() != null )
    {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if( model.getFileid() != null )
    {
      xmlsw.writeStartElement("fileid");
      xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
      xmlsw.writeEndElement();
    }
    if( model.getBase64display() != null )
    {
      xmlsw.writeStartElement("display");
      xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
      xmlsw.writeEndElement();
    }
    if( model.getFolder() != null )
    {
      xmlsw.writeStartElement("folder");
      xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
      xmlsw.writeEndElement();
    }
    if( model.getAttribute() != null )
    {
      xmlsw.writeStartElement("attribute");
      xmlsw.writeCharacters(APIUtils.toString(model.getAttribute()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("isencrypt");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("size");
      xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
      xmlsw.writeEndElement();
    }
    if( model.getComputerseq() != null )
    {
      xmlsw.writeStartElement("computerseq");
      xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("totaltrunk");
      xmlsw.writeCharacters(APIUtils.toString(model.getTotaltrunk()));
      xmlsw.writeEndElement();
    }
    if( model.getChecksum() != null )
    {
      xmlsw.writeStartElement("checksum");
      xmlsw.writeCharacters(APIUtils.toString(model.getChecksum()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Event-writer twin of writeToXMLStream: same element names, order and null skipping, built
   * through StaxUtils helpers, so any change to the layout must be made in both methods.
   */
  public static void writeToXMLEvent(FileAllocateRequest model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
      
    xmlew.add(StaxUtils.createStartElement("upload"));
    if( model.getToken() != null )
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    if( model.getScrip() != null )
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    if( model.getUserid() != null )
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    if( model.getFileid() != null )
      StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
    if( model.getBase64display() != null )
      StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
    if( model.getFolder() != null )
      StaxUtils.writeElementAndContent(xmlew, "folder", model.getFolder());
    if( model.getAttribute() != null )
      StaxUtils.writeElementAndContent(xmlew, "attribute", model.getAttribute());
    StaxUtils.writeElementAndContent(xmlew, "isencrypt", model.getIsencrypt());
    StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
    if( model.getComputerseq() != null )
      StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
    StaxUtils.writeElementAndContent(xmlew, "totaltrunk", model.getTotaltrunk());
    if( model.getChecksum() != null )
      StaxUtils.writeElementAndContent(xmlew, "checksum", model.getChecksum());
    xmlew.add(StaxUtils.createEndElement("upload"));
    
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * A StaxRequestModel that fills its bean from readXMLEvent; getModel returns null until that has
   * been called.
   */
  public static class FileAllocateRequestStaxModel implements StaxRequestModel
  {
    private FileAllocateRequest model;

    public FileAllocateRequestStaxModel()
    {
      super();
    }

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
      this.model = FileAllocateRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public FileAllocateRequest getModel()
    {
      return model;
    }
  }

  /**
   * Sending-side request that writes one fixed bean through either a cursor or an event writer;
   * the bean is held by reference, so changes made to it before sending show up in the output.
   */
  public static class FileAllocateRequestStaxRequest extends HttpClienletStaxRequest
  implements HttpClienletStaxEventRequest
  {
    FileAllocateRequest req;

    public FileAllocateRequestStaxRequest(FileAllocateRequest req)
    {
      this.req = req;
    }

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      FileAllocateRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    {
      FileAllocateRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
}
