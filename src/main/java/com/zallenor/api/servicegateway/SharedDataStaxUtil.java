/*
 * Reads and writes SharedData as a data element with optional quotausage and date children. Both
 * writers emit only an element fragment with no document start, so the caller places it inside an
 * enclosing document. Null fields are omitted on write, and a child that is absent on read comes
 * back as null, so null values survive a round trip.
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

public class SharedDataStaxUtil
    implements  XMLStreamConstants
{
  /**
   * Consumes events up to the data end tag. Each recognised child takes the single character event
   * that follows its start tag, and that text is kept unchanged without trimming or conversion.
   */
  public static com.zallenor.api.servicegateway.SharedData readFromXMLEvent(
          XMLEventReader xmler)
      throws XMLStreamException
  {
    String _tempquotausage = null;
    String _tempdate = null;

    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();

      if(e.getEventType() == START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();

        // Consuming the next event here means the text is read at once. The outer loop then never
        // sees it, and for an empty element it skips the end tag.
        if("quotausage".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _tempquotausage = next.asCharacters().getData();
          }
        }
        else if("date".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _tempdate = next.asCharacters().getData();
          }
        }
      }
      else if(e.getEventType() == END_ELEMENT)
      {
        // Only the data end tag ends the loop. Without one, reading continues until the reader has
        // no more events.
        if("data".equals(e.asEndElement().getName().getLocalPart()))
        {
          break;
        }
      }
    }

    return new SharedData(_tempquotausage, _tempdate);
  }

  public static void writeToXMLStream(
          com.zallenor.api.servicegateway.SharedData model, XMLStreamWriter xmlsw)
      throws XMLStreamException
  {
    // Children are written in a fixed order, quotausage then date, and the reader also accepts
    // them in either order.
    xmlsw.writeStartElement("data");

    if (model.getQuotausage() != null)
    {
      xmlsw.writeStartElement("quotausage");
      xmlsw.writeCharacters(APIUtils.toString(model.getQuotausage()));
      xmlsw.writeEndElement();
    }

    if (model.getDate() != null)
    {
      xmlsw.writeStartElement("date");
      xmlsw.writeCharacters(APIUtils.toString(model.getDate()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
  }

  /**
   * Same structure as writeToXMLStream, with element creation handled by StaxUtils.
   */
  public static void writeToXMLEvent(
          com.zallenor.api.servicegateway.SharedData model, XMLEventWriter xmlew)
      throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartElement("data"));

    if(model.getQuotausage() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "quotausage",
              model.getQuotausage());
    }

    if(model.getDate() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "date", model.getDate());
    }

    xmlew.add(StaxUtils.createEndElement("data"));
  }
}
