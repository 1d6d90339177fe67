/*
 * Gives the HTTP client layer StAX read and write routines for RefreshLockRequest, in both cursor
 * (XMLStreamWriter) and event (XMLEventWriter) form, plus two adapters.
 * RefreshLockRequestStaxModel fills itself by parsing, and RefreshLockRequestStaxRequest wraps a
 * request for sending; each delegates to the static methods here. Parsing follows the same steps
 * as RefreshLockRequestHelper's loader, but checks event types against the XMLStreamConstants
 * codes this class implements.
 */
package com.zallenor.api.metadata;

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

public class RefreshLockRequestStaxUtil
  implements XMLStreamConstants
{
  public static RefreshLockRequest readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    String
      _tempentry = null,
      _tempsessionid = null;
    // Stops at the closing refreshlock tag or end of stream; unknown elements are skipped,
    // duplicates overwrite, and a field whose element is absent or empty stays null.
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("entry".equals(name)) {
          if (xmler.hasNext()) {
            // Reads just one event after the start tag; if it is not character data the field is
            // left unchanged.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempentry = next.asCharacters().getData();
            }
          }
        }
        else if ("sessionid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempsessionid = next.asCharacters().getData();
            }
          }
        }
      }
      else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("refreshlock".equals(name)) {
          break;
        }
      }
    }
    return new RefreshLockRequest(_tempentry,_tempsessionid);
  }

  public static void writeToXMLStream(RefreshLockRequest model,XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    // Only declares utf-8 in the prolog; the actual byte encoding depends on how the given writer
    // was created.
    xmlsw.writeStartDocument("utf-8","1.0");
    xmlsw.writeStartElement("refreshlock");
    if (model.getEntry() != null ) {
      xmlsw.writeStartElement("entry");
      xmlsw.writeCharacters(APIUtils.toString(model.getEntry()));
      xmlsw.writeEndElement();
    }
    if (model.getSessionid() != null ) {
      xmlsw.writeStartElement("sessionid");
      xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
      xmlsw.writeEndElement();
    }
    // Closes refreshlock; a child element is opened only for each non-null field, so a request
    // with both fields null writes an empty refreshlock element.
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(RefreshLockRequest model,XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("refreshlock"));
if (model.getEntry() != null) {
StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());
}
if (model.getSessionid() != null) {
StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
}
    // No flush is done here, unlike the helper's save method.
    xmlew.add(StaxUtils.createEndElement("refreshlock"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class RefreshLockRequestStaxModel
    implements StaxRequestModel
  {
    /**
     * Null until readXMLEvent has run.
     */
    private RefreshLockRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
      model = RefreshLockRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RefreshLockRequest getModel()
    {
      return model;
    }
  }

  public static class RefreshLockRequestStaxRequest
    extends HttpClienletStaxRequest
    implements HttpClienletStaxEventRequest
  {
    /**
     * The request to serialize; both write methods read it at call time, so changes made to it
     * after construction are what gets sent.
     */
    RefreshLockRequest req;

    public RefreshLockRequestStaxRequest(RefreshLockRequest req)
    {
      this.req = req;
    }

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      RefreshLockRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew)
      throws XMLStreamException
    {
      RefreshLockRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
}
