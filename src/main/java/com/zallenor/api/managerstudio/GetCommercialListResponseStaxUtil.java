/*
 * Converts a commercial-list response between its status and list of UserDatas entries and a
 * `getcommerciallist` XML document. The reader handles status itself and hands each entry to
 * UserDatasStaxUtil, which reads from the same event reader. The two writers emit status and then
 * hand each entry to UserDatasStaxUtil's matching writer. Nested adapters connect these helpers to
 * the HTTP layer for reading and for writing.
 */
package com.zallenor.api.managerstudio;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetCommercialListResponseStaxUtil
  implements XMLStreamConstants
{
  /**
   * Scans events until the closing `getcommerciallist` tag or the end of the stream. Status is
   * parsed from the text after its start tag, and each `userdata` start tag adds one entry in
   * document order.
   */
  public static GetCommercialListResponse readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    int _tempstatus = 0;
    // Created up front, so the result always has a list even when no entries appear.
    ArrayList<UserDatas> _tempuserdata = new ArrayList<UserDatas>();
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == 1) {
        String name = e.asStartElement().getName().getLocalPart();
        if (("status".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // A missing status leaves 0. Text that is not an integer makes parseInt throw
            // NumberFormatException.
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        } else if (("userdata".equals(name)) && (xmler.hasNext())) {
          // The reader is passed on right after the `userdata` start tag, so UserDatasStaxUtil
          // takes over from that point in the stream and this loop resumes with whatever events it
          // leaves.
          _tempuserdata.add(UserDatasStaxUtil.readFromXMLEvent(xmler));
        }
      }
      else if ((e.getEventType() == 2) && 
        ("getcommerciallist".equals(e.asEndElement().getName().getLocalPart())))
        break;
    }
    return new GetCommercialListResponse(_tempstatus, _tempuserdata);
  }

  public static void writeToXMLStream(GetCommercialListResponse model, XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    // Status is always written, even when 0. The entry loop is skipped when the list is null, and
    // an empty list writes no entries at all.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getcommerciallist");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    if (model.getUserdata() != null) {
      Iterator<UserDatas> itor = model.getUserdata().iterator();
      while (itor.hasNext()) {
        UserDatas refmodel = itor.next();
        // Each entry is written by UserDatasStaxUtil in list order, inside the open root element.
        UserDatasStaxUtil.writeToXMLStream(refmodel, xmlsw);
      }
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Writes the same layout as writeToXMLStream, but through an event writer, delegating each entry
   * to UserDatasStaxUtil.writeToXMLEvent.
   */
  public static void writeToXMLEvent(GetCommercialListResponse model, XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getcommerciallist"));
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    if (model.getUserdata() != null) {
      Iterator<UserDatas> itor = model.getUserdata().iterator();
      while (itor.hasNext()) {
        UserDatas refmodel = itor.next();
        UserDatasStaxUtil.writeToXMLEvent(refmodel, xmlew);
      }
    }
    xmlew.add(StaxUtils.createEndElement("getcommerciallist"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * rsp stays null until readFromXMLEvent has been called.
   */
  public static class GetCommercialListResponseStaxResponse extends HttpClienletStaxResponse
  {
    GetCommercialListResponse rsp;

    public void readFromXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.rsp = GetCommercialListResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public GetCommercialListResponse getResponse()
    {
      return this.rsp;
    }
  }

  /**
   * Wraps a built response by reference so that either writer can emit it.
   */
  public static class GetCommercialListResponseStaxModel
    implements StaxResponseModel, StaxEventResponseModel
  {
    private GetCommercialListResponse model;

    public GetCommercialListResponseStaxModel(GetCommercialListResponse model)
    {
      this.model = model;
    }

    public void writeXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      GetCommercialListResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetCommercialListResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }
}
