/*
 * Converts FileMoveRequest objects to and from a "move" XML document using StAX. The reader walks
 * events until the closing move tag and keeps the text of each child element it recognizes; the
 * two writers emit the same child elements in the same order, one through a stream writer and one
 * through an event writer. Child elements whose values are null are left out, so the reader falls
 * back to its defaults for them. Two nested adapters connect these methods to the request
 * interfaces: one writes a request it holds, the other stores the request it reads.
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

public class FileMoveRequestStaxUtil implements XMLStreamConstants {

  /**
   * Matching uses only the local name and does not track depth, so a child with a matching name
   * nested anywhere inside move is also picked up. For each recognized start tag, only the very
   * next event is read. An empty element such as <id/> is followed directly by its end event, so
   * the default is kept. If text arrives as several character events, only the first piece is
   * kept.
   */
  public static FileMoveRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String token = null;
    // This default applies when no scrip element is present or it is empty. It matches the default
    // for the scrip field in FileRemoveRequest.
    String scrip = "system.new";
    String userid = null;
    String id = null;
    // Stays null when there is no parent element; otherwise it is filled by parsing the text as a
    // long.
    Long parent = null;
    String computerseq = null;
    boolean isGroupAware = false;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        // Checking hasNext before taking the following event keeps nextEvent from failing when a
        // start tag is the last event in the stream.
        if ("token".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            token = next.asCharacters().getData();
          }
        } else if ("scrip".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            scrip = next.asCharacters().getData();
          }
        } else if ("userid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            userid = next.asCharacters().getData();
          }
        } else if ("id".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            id = next.asCharacters().getData();
          }
        } else if ("parent".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // "42" becomes 42L, while "abc" or " 42" throws NumberFormatException. That is an
            // unchecked exception, not an XMLStreamException, so it passes through callers that
            // catch only XMLStreamException.
            parent = Long.parseLong(next.asCharacters().getData());
          }
        } else if ("computerseq".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            computerseq = next.asCharacters().getData();
          }
        } else if ("isgroupaware".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            isGroupAware = StringUtils.toBoolean(next.asCharacters().getData());
          }
        }
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // End tags of the child elements do not stop the loop. The first </move> does, which
        // leaves the reader just past it; if no move end tag appears, reading continues to the end
        // of the stream.
        if ("move".equals(name)) {
          break;
        }
      }
    } // end while
    return new FileMoveRequest(token, scrip, userid, id, parent, computerseq, isGroupAware);
  }

  /**
   * Writes the XML declaration and then <move> with token, scrip, userid, id, parent, computerseq
   * and isgroupaware, in that order. A request whose scrip is null therefore comes back from
   * readFromXMLEvent with scrip "system.new", not null.
   */
  public static void writeToXMLStream(FileMoveRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("move");
    
    if (model.getToken()!=null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    }

    if (model.getScrip()!=null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }

    if (model.getUserid()!=null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }

    if (model.getId()!=null) {
      xmlsw.writeStartElement("id");
      xmlsw.writeCharacters(APIUtils.toString(model.getId()));
      xmlsw.writeEndElement();
    }

    if (model.getParent()!=null) {
      xmlsw.writeStartElement("parent");
      xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
      xmlsw.writeEndElement();
    }

    if (model.getComputerseq()!=null) {
      xmlsw.writeStartElement("computerseq");
      xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
      xmlsw.writeEndElement();
    }

      // This element has no null check, so every written document contains it.
      xmlsw.writeStartElement("isgroupaware");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
      xmlsw.writeEndElement();

    // Closes move first; writeEndDocument then ends the document.
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Emits the same elements, in the same order and with the same null skipping, as
   * writeToXMLStream. The StaxUtils helpers build each event.
   */
  public static void writeToXMLEvent(FileMoveRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("move"));
    
    
    if (model.getToken()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    }

    if (model.getScrip()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    }

    if (model.getUserid()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }

    if (model.getId()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
    }

    if (model.getParent()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
    }

    if (model.getComputerseq()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
    }

    // Written unconditionally, just like the stream version.
    StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
    
    xmlew.add(StaxUtils.createEndElement("move"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  /**
   * Holds one request and hands it to whichever writer the HTTP layer passes in. The field is set
   * only by the constructor, so a null request fails on the first getter call inside the writer.
   */
  public static class FileMoveRequestStaxRequest extends HttpClienletStaxRequest
      implements HttpClienletStaxEventRequest {
    FileMoveRequest req;
    public FileMoveRequestStaxRequest(FileMoveRequest req) {
      this.req = req;
    }

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      FileMoveRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      FileMoveRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  /**
   * model is null until readXMLEvent has run; each call replaces it with the newly parsed request.
   */
  public static class FileMoveRequestStaxModel implements StaxRequestModel {
    private FileMoveRequest model;
    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = FileMoveRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    public FileMoveRequest getModel() {
      return this.model;
    }
  }
}
