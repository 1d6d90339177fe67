/*
 * Converts a RejectAttachableAreaInvitationRequest to and from a rejectattachableareainvitation
 * XML element with userid, passwd and attachableareaid children, using StAX. readFromXMLEvent
 * scans events until that closing tag. It takes the text after each known start tag and parses the
 * area id as a long. The two writers emit the string fields only when they are non-null, but
 * always emit the area id. The nested request class gives an HTTP client a request to serialize
 * through either writer. The nested model class reads an incoming body and exposes the parsed
 * request.
 */
package com.zallenor.api.serviceportal;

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

/**
 * Utility class for Reject Attachable Area Invitation Request
 */
public class RejectAttachableAreaInvitationRequestStaxUtil implements XMLStreamConstants {
  /**
   * Read from XMLEventReader to construct a <code>RejectAttachableAreaInvitationRequest</code> object
   */
  public static RejectAttachableAreaInvitationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempuserid = null;
    String _temppasswd = null;
    // Ends up 0 when attachableareaid is missing or empty. Both writers always emit this element,
    // so a request built with the default id is sent with text 0.
    long _tempattachableareaid = 0;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();

      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        if ("userid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // The event right after the start tag is the value. An empty element yields its end
              // tag here, leaving userid null, and passwd is handled the same way.
              _tempuserid = next.asCharacters().getData();
            }
          }
        } else if ("passwd".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _temppasswd = next.asCharacters().getData();
            }
          }
        } else if ("attachableareaid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Long.parseLong throws NumberFormatException on non-digit text or on a value past
              // the long range, such as 9223372036854775808, which aborts the whole read.
              _tempattachableareaid = Long.parseLong(next.asCharacters().getData());
            }
          }
        }

      } else if (e.getEventType() == END_ELEMENT) {
        // Only this closing tag ends the loop. Without it, reading continues until the reader runs
        // out of events.
        if ("rejectattachableareainvitation".equals(e.asEndElement().getName().getLocalPart())) {
          // end of rejectattachableareainvitation element
          break;
        }
    }
    }

    return new RejectAttachableAreaInvitationRequest(_tempuserid, _temppasswd, _tempattachableareaid);
  }

  /**
   * Write to XMLStreamWriter to produce XML response/request based on the <code>RejectAttachableAreaInvitationRequest</code>
   */
  public static void writeToXMLStream(RejectAttachableAreaInvitationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");

    {
      xmlsw.writeStartElement("rejectattachableareainvitation");

      // userid and passwd are omitted when null, and the reader then restores them as null.
      if (model.getUserid() != null) {
        xmlsw.writeStartElement("userid");
        xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
        xmlsw.writeEndElement();
      }

      if (model.getPasswd() != null) {
        xmlsw.writeStartElement("passwd");
        xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
        xmlsw.writeEndElement();
      }

      // Written whatever its value, because a primitive long has no null. For example, id 42
      // produces an attachableareaid element with text 42.
      xmlsw.writeStartElement("attachableareaid");
      xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
      xmlsw.writeEndElement();

      xmlsw.writeEndElement();
    }

    xmlsw.writeEndDocument();
  }

  /**
   * Write to XMLEventWriter to produce XML response/request based on the <code>RejectAttachableAreaInvitationRequest</code>
   */
  public static void writeToXMLEvent(RejectAttachableAreaInvitationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    {
      xmlew.add(StaxUtils.createStartElement("rejectattachableareainvitation"));

      if (model.getUserid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }

      if (model.getPasswd() != null) {
        StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
      }

      // Same rule as the stream writer: the id is always present, while the string fields depend
      // on their null checks.
      StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());

      xmlew.add(StaxUtils.createEndElement("rejectattachableareainvitation"));
    }

    xmlew.add(StaxUtils.createEndDocument());
  }

  // Inner RestRequestHandler class
  public static class RejectAttachableAreaInvitationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    RejectAttachableAreaInvitationRequest req;

    public RejectAttachableAreaInvitationRequestStaxRequest(RejectAttachableAreaInvitationRequest req) {
      // Keeps the caller's object rather than a copy, so changes made before sending appear in the
      // written XML.
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RejectAttachableAreaInvitationRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RejectAttachableAreaInvitationRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  // Inner RestRequestModel class
  public static class RejectAttachableAreaInvitationRequestStaxModel implements StaxRequestModel {
  private RejectAttachableAreaInvitationRequest model;

    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      // getModel returns null until this method has parsed an incoming body.
      this.model = RejectAttachableAreaInvitationRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RejectAttachableAreaInvitationRequest getModel() {
      return model;
    }
  }
}
