/*
 * Converts a SetTempOTPResponse to and from XML with a single integer status element under a
 * settempotp root, using StAX. readFromXMLEvent pulls events until the closing root tag. The two
 * writers emit the same element layout, one through a cursor-style XMLStreamWriter and one through
 * an event-style XMLEventWriter. SetTempOTPResponseStaxResponse feeds an HTTP response into the
 * reader, and SetTempOTPResponseStaxModel routes a response object to whichever writer the caller
 * supplies.
 */
package com.zallenor.api.servicegateway;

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

public class SetTempOTPResponseStaxUtil
    implements  XMLStreamConstants
{
  /**
   * Reads events until the settempotp end tag or the end of input and builds the response.
   * Elements it does not recognise are skipped, and a missing status leaves the value at 0.
   */
  public static com.zallenor.api.servicegateway.SetTempOTPResponse readFromXMLEvent(
          XMLEventReader xmler)
      throws XMLStreamException
  {
    int _tempstatus = 0;

    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();

      if(e.getEventType() == START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();

        // The event right after the status start tag is taken as its text. For an empty status
        // element that event is the end tag, so it is consumed without changing the value.
        if("status".equals(name) && xmler.hasNext())
        {
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters())
          {
            // The whole text goes straight to Integer.parseInt, so text such as "abc" or " 5" with
            // surrounding spaces raises NumberFormatException. Only the first character event
            // after the start tag is read.
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
      }
      else if(e.getEventType() == END_ELEMENT)
      {
        // Reaching the root end tag stops the loop, so events after the response are left in the
        // reader.
        if("settempotp".equals(e.asEndElement().getName().getLocalPart()))
        {
          break;
        }
      }
    }

    return new SetTempOTPResponse(_tempstatus);
  }

  public static void writeToXMLStream(
          com.zallenor.api.servicegateway.SetTempOTPResponse model, XMLStreamWriter xmlsw)
      throws XMLStreamException
  {
    // Unlike the other writers in this package, this one writes the document start and end as
    // well, so it produces a whole document rather than a fragment.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("settempotp");

    xmlsw.writeStartElement("status");
    // Status is a primitive value and is therefore always written, including when it is 0.
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(
          com.zallenor.api.servicegateway.SetTempOTPResponse model, XMLEventWriter xmlew)
      throws XMLStreamException
  {
    // The event-based writer keeps the same order as writeToXMLStream: document start, root,
    // status, root end, document end.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("settempotp"));

    StaxUtils.writeElementAndContent(xmlew, "status",
            Integer.valueOf(model.getStatus()));

    xmlew.add(StaxUtils.createEndElement("settempotp"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Adapter used by the HTTP client: the client calls readFromXMLEvent with the response body, and
   * the parsed result is then held in rsp.
   */
  public static class SetTempOTPResponseStaxResponse extends HttpClienletStaxResponse
  {
      com.zallenor.api.servicegateway.SetTempOTPResponse rsp;

      public SetTempOTPResponseStaxResponse()
      {
      }

      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
      {
          rsp = SetTempOTPResponseStaxUtil.readFromXMLEvent(xmler);
      }

      /**
       * Returns null until readFromXMLEvent has run, and after that returns the object built by
       * the most recent read.
       */
      public com.zallenor.api.servicegateway.SetTempOTPResponse getResponse()
      {
          return rsp;
      }
  }

  /**
   * Holds one response and hands it to the matching static writer, so the same object can be
   * written through either a stream writer or an event writer.
   */
  public static class SetTempOTPResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
  {
      private com.zallenor.api.servicegateway.SetTempOTPResponse model;

      public SetTempOTPResponseStaxModel(com.zallenor.api.servicegateway.SetTempOTPResponse model)
      {
          this.model = model;
      }

      @Override
      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      {
          SetTempOTPResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      @Override
      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
      {
          SetTempOTPResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
  }
}
