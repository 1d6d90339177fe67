/*
 * Maps ApplyMerchandiseRequest to and from StAX XML under an applymerchandise root with one child
 * element per field. readFromXMLEvent fills fifteen locals from matching child elements until the
 * closing root tag, then builds the request in one constructor call. The stream and event writers
 * emit the fields in the same fixed order and skip a nullable field when it is null. The nested
 * classes adapt these static methods: one stores a parsed request for a reader, the other holds a
 * request to be written.
 */
package com.zallenor.api.servicegateway;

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

public class ApplyMerchandiseRequestStaxUtil implements XMLStreamConstants {

  /**
   * Elements are matched by local name only, so namespace prefixes are ignored, and unknown
   * elements are passed over. A repeated element overwrites the earlier value.
   */
  public static ApplyMerchandiseRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    long _temptxid = 0L;
    long _tempaccount = 0L;
    long _tempmerchandiseid = 0L;
    String _tempmerchandisename = null;
    String _tempmerchandisedisplayname = null;
    String _tempremark = null;
    String _temptype = null;
    Long _tempvalue = null;
    String _tempunit = null;
    int _tempduration = 0;
    String _tempbegintime = null;
    String _tempendtime = null;
    String _temptxtime = null;
    String _templastModified = null;
    int _tempmerchandisestatus = 0;
    // If the stream ends before the closing tag, the loop simply exits and whatever was gathered
    // so far is returned.
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        String name =  e.asStartElement().getName().getLocalPart();
        // Each branch takes only the event directly after the start tag. An empty element yields
        // no characters event and leaves the default in place.
        if ("txid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Long.parseLong throws the unchecked NumberFormatException on non-numeric or
            // whitespace-padded text, which aborts the whole parse.
            _temptxid =  Long.parseLong(next.asCharacters().getData());
          }
        } else if ("account".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempaccount =  Long.parseLong(next.asCharacters().getData());
          }
        } else if ("merchandiseid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmerchandiseid =  Long.parseLong(next.asCharacters().getData());
          }
        } else if ("merchandisename".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmerchandisename = next.asCharacters().getData();
          }
        } else if ("merchandisedisplayname".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmerchandisedisplayname = next.asCharacters().getData();
          }
        } else if ("remark".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempremark = next.asCharacters().getData();
          }
        } else if ("type".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temptype = next.asCharacters().getData();
          }
        } else if ("value".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // The parsed long is boxed into a Long here, so value becomes non-null only when a
            // value element with text is present.
            _tempvalue =  Long.parseLong(next.asCharacters().getData());
          }
        } else if ("unit".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempunit = next.asCharacters().getData();
          }
        } else if ("duration".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Duration and merchandisestatus use Integer.parseInt, so text beyond the int range,
            // such as "3000000000", throws here.
            _tempduration =  Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("begintime".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempbegintime = next.asCharacters().getData();
          }
        } else if ("endtime".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempendtime = next.asCharacters().getData();
          }
        } else if ("txtime".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temptxtime = next.asCharacters().getData();
          }
        } else if ("lastModified".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _templastModified = next.asCharacters().getData();
          }
        } else if ("merchandisestatus".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmerchandisestatus =  Integer.parseInt(next.asCharacters().getData());
          }
        }
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT
          && "applymerchandise".equals(e.asEndElement().getName().getLocalPart())) {
        // Only the closing root tag ends the read, so a child element named applymerchandise would
        // not stop it early.
        break;
      }
    }
    // Arguments are passed in constructor order. Missing elements leave 0 for the primitive fields
    // and null for the others.
    return new ApplyMerchandiseRequest(_temptxid, _tempaccount, _tempmerchandiseid, _tempmerchandisename, 
        _tempmerchandisedisplayname, _tempremark, _temptype, _tempvalue, 
        _tempunit, _tempduration, _tempbegintime, _tempendtime, 
        _temptxtime, _templastModified, _tempmerchandisestatus);
  }
  
  /**
   * The fixed order is txid, account, merchandiseid, the optional name fields, remark, type,
   * value, unit, duration, the times and merchandisestatus. The reader does not depend on this
   * order, but the event writer repeats it.
   */
  public static void writeToXMLStream(ApplyMerchandiseRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("applymerchandise");
    xmlsw.writeStartElement("txid");
    xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("account");
    xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("merchandiseid");
    xmlsw.writeCharacters(APIUtils.toString(model.getMerchandiseid()));
    xmlsw.writeEndElement();
    // Null strings are skipped rather than written as empty elements. An empty string still
    // produces an element, which the reader then leaves null.
    if (model.getMerchandisename() != null) {
      xmlsw.writeStartElement("merchandisename");
      xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisename()));
      xmlsw.writeEndElement();
    }
    if (model.getMerchandisedisplayname() != null) {
      xmlsw.writeStartElement("merchandisedisplayname");
      xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisedisplayname()));
      xmlsw.writeEndElement();
    }
    if (model.getRemark() != null) {
      xmlsw.writeStartElement("remark");
      xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
      xmlsw.writeEndElement();
    }
    if (model.getType() != null) {
      xmlsw.writeStartElement("type");
      xmlsw.writeCharacters(APIUtils.toString(model.getType()));
      xmlsw.writeEndElement();
    }
    if (model.getValue() != null) {
      xmlsw.writeStartElement("value");
      xmlsw.writeCharacters(APIUtils.toString(model.getValue()));
      xmlsw.writeEndElement();
    }
    if (model.getUnit() != null) {
      xmlsw.writeStartElement("unit");
      xmlsw.writeCharacters(APIUtils.toString(model.getUnit()));
      xmlsw.writeEndElement();
    }
    // Duration is primitive and is always written, even when it is 0.
    xmlsw.writeStartElement("duration");
    xmlsw.writeCharacters(APIUtils.toString(model.getDuration()));
    xmlsw.writeEndElement();
    if (model.getBegintime() != null) {
      xmlsw.writeStartElement("begintime");
      xmlsw.writeCharacters(APIUtils.toString(model.getBegintime()));
      xmlsw.writeEndElement();
    }
    if (model.getEndtime() != null) {
      xmlsw.writeStartElement("endtime");
      xmlsw.writeCharacters(APIUtils.toString(model.getEndtime()));
      xmlsw.writeEndElement();
    }
    if (model.getTxtime() != null) {
      xmlsw.writeStartElement("txtime");
      xmlsw.writeCharacters(APIUtils.toString(model.getTxtime()));
      xmlsw.writeEndElement();
    }
    if (model.getLastModified() != null) {
      xmlsw.writeStartElement("lastModified");
      xmlsw.writeCharacters(APIUtils.toString(model.getLastModified()));
      xmlsw.writeEndElement();
    }
    // merchandisestatus is always written. The next two calls close the root element and the
    // document.
    xmlsw.writeStartElement("merchandisestatus");
    xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisestatus()));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * This produces the same structure as writeToXMLStream through the event API, including the
   * document start and end events.
   */
  public static void writeToXMLEvent(ApplyMerchandiseRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("applymerchandise"));
    StaxUtils.writeElementAndContent(xmlew, "txid", model.getTxid());
    StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
    StaxUtils.writeElementAndContent(xmlew, "merchandiseid", model.getMerchandiseid());
    if (model.getMerchandisename() != null) {
      StaxUtils.writeElementAndContent(xmlew, "merchandisename", model.getMerchandisename());
    }
    if (model.getMerchandisedisplayname() != null) {
      StaxUtils.writeElementAndContent(xmlew, "merchandisedisplayname", model.getMerchandisedisplayname());
    }
    if (model.getRemark() != null) {
      StaxUtils.writeElementAndContent(xmlew, "remark", model.getRemark());
    }
    if (model.getType() != null) {
      StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
    }
    if (model.getValue() != null) {
      StaxUtils.writeElementAndContent(xmlew, "value", model.getValue());
    }
    if (model.getUnit() != null) {
      StaxUtils.writeElementAndContent(xmlew, "unit", model.getUnit());
    }
    // As in the stream writer, duration is written unconditionally between unit and begintime.
    StaxUtils.writeElementAndContent(xmlew, "duration", model.getDuration());
    if (model.getBegintime() != null) {
      StaxUtils.writeElementAndContent(xmlew, "begintime", model.getBegintime());
    }
    if (model.getEndtime() != null) {
      StaxUtils.writeElementAndContent(xmlew, "endtime", model.getEndtime());
    }
    if (model.getTxtime() != null) {
      StaxUtils.writeElementAndContent(xmlew, "txtime", model.getTxtime());
    }
    if (model.getLastModified() != null) {
      StaxUtils.writeElementAndContent(xmlew, "lastModified", model.getLastModified());
    }
    StaxUtils.writeElementAndContent(xmlew, "merchandisestatus", model.getMerchandisestatus());
    xmlew.add(StaxUtils.createEndElement("applymerchandise"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * model is null until readXMLEvent has run, so getModel returns null before parsing.
   */
  public static class ApplyMerchandiseRequestStaxModel implements StaxRequestModel {
    private ApplyMerchandiseRequest model;

    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = ApplyMerchandiseRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ApplyMerchandiseRequest getModel() { return model; }
   
  }

  /**
   * Holds the request supplied at construction and offers it to both the stream and the event
   * writing paths.
   */
  public static class ApplyMerchandiseRequestStaxRequest extends HttpClienletStaxRequest 
      implements HttpClienletStaxEventRequest {
    ApplyMerchandiseRequest req;

    public ApplyMerchandiseRequestStaxRequest(ApplyMerchandiseRequest req) {
      this.req = req;
    }

    /**
     * Both methods write the same request, so whichever path the client uses sends the same XML
     * layout.
     */
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ApplyMerchandiseRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ApplyMerchandiseRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
}
