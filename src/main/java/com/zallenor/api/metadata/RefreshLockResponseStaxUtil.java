/*
 * Supplies StAX read and write routines for RefreshLockResponse in cursor and event form, plus two
 * adapters. RefreshLockResponseStaxModel wraps an existing response so it can be written through
 * either writer kind, and RefreshLockResponseStaxResponse fills itself by parsing a reply. Reading
 * follows the same steps as RefreshLockResponseHelper, comparing event types with the
 * XMLStreamConstants codes the class implements.
 */
package com.zallenor.api.metadata;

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

public class RefreshLockResponseStaxUtil
  implements XMLStreamConstants
{
  public static RefreshLockResponse readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    int
      _tempstatus = 0;
    // Stops at the closing refreshlock tag or end of stream; status stays 0 if its element is
    // missing or empty.
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Non-numeric text makes parseInt throw NumberFormatException, which propagates out
              // of this method.
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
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
    return new RefreshLockResponse(_tempstatus);
  }

  public static void writeToXMLStream(RefreshLockResponse model,XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    // Only declares utf-8 in the prolog; the actual byte encoding depends on how the writer was
    // built.
    xmlsw.writeStartDocument("utf-8","1.0");
    xmlsw.writeStartElement("refreshlock");
      // Status is a primitive int, so this element is written every time, including for the
      // default 0.
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
      xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(RefreshLockResponse model,XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("refreshlock"));
StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    xmlew.add(StaxUtils.createEndElement("refreshlock"));
    // No flush is done here, unlike the helper's save method.
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class RefreshLockResponseStaxModel
    implements StaxResponseModel,StaxEventResponseModel
  {
    /**
     * Response emitted by both write methods; it is held by reference, so later changes to it are
     * what gets written.
     */
    private RefreshLockResponse model;

    public RefreshLockResponseStaxModel(RefreshLockResponse model)
    {
      this.model = model;
    }

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      RefreshLockResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew)
      throws XMLStreamException
    {
      RefreshLockResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }

  public static class RefreshLockResponseStaxResponse
    extends HttpClienletStaxResponse
  {
    /**
     * Null until readFromXMLEvent has parsed a reply.
     */
    RefreshLockResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
    {
      rsp = RefreshLockResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public RefreshLockResponse getResponse()
    {
      return rsp;
    }
  }
}
