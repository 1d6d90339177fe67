/*
 * Maps Statistics to and from a statistics element whose children are id, display, total and
 * percentage. id and total are parsed as longs on read and are always written. display and
 * percentage are plain text and are written only when they are not null. As in the other fragment
 * writers, no document start is emitted, so the element can be nested inside a larger document.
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

public class StatisticsStaxUtil
    implements  XMLStreamConstants
{
  /**
   * Reads until the statistics end tag. A missing id or total stays 0 and a missing display or
   * percentage stays null, so a partial element still yields an object.
   */
  public static com.zallenor.api.servicegateway.Statistics readFromXMLEvent(
          XMLEventReader xmler)
      throws XMLStreamException
  {
    long _tempid = 0;
    String _tempdisplay = null;
    long _temptotal = 0;
    String _temppercentage = null;

    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();

      if(e.getEventType() == START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();

        if("id".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            // Long.parseLong rejects surrounding whitespace and decimals, so text like "1.5" or "
            // 7" throws NumberFormatException and ends the read.
            _tempid = Long.parseLong(next.asCharacters().getData());
          }
        }
        else if("display".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _tempdisplay = next.asCharacters().getData();
          }
        }
        else if("total".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            // The same parsing rule applies to total; values beyond the long range also throw.
            _temptotal = Long.parseLong(next.asCharacters().getData());
          }
        }
        else if("percentage".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _temppercentage = next.asCharacters().getData();
          }
        }
      }
      else if(e.getEventType() == END_ELEMENT)
      {
        // Only the statistics end tag stops the loop. The end tags of the child elements are
        // passed over.
        if("statistics".equals(e.asEndElement().getName().getLocalPart()))
        {
          break;
        }
      }
    }

    return new Statistics(_tempid, _tempdisplay, _temptotal, _temppercentage);
  }

  public static void writeToXMLStream(
          com.zallenor.api.servicegateway.Statistics model, XMLStreamWriter xmlsw)
      throws XMLStreamException
  {
    xmlsw.writeStartElement("statistics");

    // id and total have no null case and are written unconditionally. For example, Statistics(7,
    // null, 120, "12.5") produces id, total and percentage children, with display left out.
    xmlsw.writeStartElement("id");
    xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getId())));
    xmlsw.writeEndElement();

    // Only null is skipped. An empty display string still produces a display element.
    if (model.getDisplay() != null)
    {
      xmlsw.writeStartElement("display");
      xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeStartElement("total");
    xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getTotal())));
    xmlsw.writeEndElement();

    if (model.getPercentage() != null)
    {
      xmlsw.writeStartElement("percentage");
      xmlsw.writeCharacters(APIUtils.toString(model.getPercentage()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
  }

  public static void writeToXMLEvent(
          com.zallenor.api.servicegateway.Statistics model, XMLEventWriter xmlew)
      throws XMLStreamException
  {
    // Mirrors writeToXMLStream in child order and null checks, so both writers produce the same
    // element structure.
    xmlew.add(StaxUtils.createStartElement("statistics"));

    StaxUtils.writeElementAndContent(xmlew, "id", Long.valueOf(model.getId()));

    if (model.getDisplay() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "display",
              model.getDisplay());
    }

    StaxUtils.writeElementAndContent(xmlew, "total",
            Long.valueOf(model.getTotal()));

    if (model.getPercentage() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "percentage",
              model.getPercentage());
    }

    xmlew.add(StaxUtils.createEndElement("statistics"));
  }
}
