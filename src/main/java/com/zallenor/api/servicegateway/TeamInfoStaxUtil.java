/*
 * Serialises TeamInfo to and from a teaminfo element with four optional children. The reader turns
 * commercialid into a Long and isadministrator into an Integer, keeps nickname and avatarurl as
 * text, and leaves any absent child null. Both writers skip null fields and emit only the element,
 * with no document start. So TeamInfo(42L, null, "x", null) is written with just commercialid and
 * nickname, and reads back with the same two nulls.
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

public class TeamInfoStaxUtil
    implements  XMLStreamConstants
{
  /**
   * Walks events until the teaminfo end tag. Each local variable starts at null and is set only
   * when its child element appears with text.
   */
  public static com.zallenor.api.servicegateway.TeamInfo readFromXMLEvent(
          XMLEventReader xmler)
      throws XMLStreamException
  {
    Long _tempcommercialid = null;
    Integer _tempisadministrator = null;
    String _tempnickname = null;
    String _tempavatarurl = null;

    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();

      if(e.getEventType() == START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();

        // Each branch consumes the event after the start tag as the element's text. An empty child
        // element therefore leaves its field null.
        if("commercialid".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            // A commercialid that is not a valid long, such as one with spaces or letters, throws
            // NumberFormatException and ends the read with no result.
            _tempcommercialid = Long.parseLong(next.asCharacters().getData());
          }
        }
        else if("isadministrator".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            // The administrator flag is parsed as any int, and the code does not restrict its
            // range, so values other than 0 or 1 are accepted unchanged.
            _tempisadministrator = Integer.parseInt(next.asCharacters().getData());
          }
        }
        else if("nickname".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _tempnickname = next.asCharacters().getData();
          }
        }
        else if("avatarurl".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            _tempavatarurl = next.asCharacters().getData();
          }
        }
      }
      else if(e.getEventType() == END_ELEMENT)
      {
        // Only the teaminfo end tag stops reading. The end tags of the child elements do not.
        if("teaminfo".equals(e.asEndElement().getName().getLocalPart()))
        {
          break;
        }
      }
    }

    return new TeamInfo(_tempcommercialid, _tempisadministrator, _tempnickname, _tempavatarurl);
  }

  public static void writeToXMLStream(
          com.zallenor.api.servicegateway.TeamInfo model, XMLStreamWriter xmlsw)
      throws XMLStreamException
  {
    xmlsw.writeStartElement("teaminfo");

    // Each child is guarded only by a null check, so a 0 id or 0 flag is still written.
    if (model.getCommercialid() != null)
    {
      xmlsw.writeStartElement("commercialid");
      xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
      xmlsw.writeEndElement();
    }

    if (model.getIsadministrator() != null)
    {
      xmlsw.writeStartElement("isadministrator");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsadministrator()));
      xmlsw.writeEndElement();
    }

    if (model.getNickname() != null)
    {
      xmlsw.writeStartElement("nickname");
      xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
      xmlsw.writeEndElement();
    }

    if (model.getAvatarurl() != null)
    {
      xmlsw.writeStartElement("avatarurl");
      xmlsw.writeCharacters(APIUtils.toString(model.getAvatarurl()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
  }

  public static void writeToXMLEvent(
          com.zallenor.api.servicegateway.TeamInfo model, XMLEventWriter xmlew)
      throws XMLStreamException
  {
    // Event-based counterpart with the same child order and the same null checks as
    // writeToXMLStream.
    xmlew.add(StaxUtils.createStartElement("teaminfo"));

    if (model.getCommercialid() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "commercialid",
              model.getCommercialid());
    }

    if (model.getIsadministrator() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "isadministrator",
              model.getIsadministrator());
    }

    if (model.getNickname() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "nickname",
              model.getNickname());
    }

    if (model.getAvatarurl() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "avatarurl",
              model.getAvatarurl());
    }

    xmlew.add(StaxUtils.createEndElement("teaminfo"));
  }
}
