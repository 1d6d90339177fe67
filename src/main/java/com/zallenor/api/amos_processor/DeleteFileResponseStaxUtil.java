/*
 * Reads and writes a DeleteFileResponse as XML with a deletefile root holding status and filesize,
 * the same shape DeleteFileResponseHelper uses. readFromXMLEvent builds the response from an event
 * reader, and writeToXMLStream and writeToXMLEvent produce it through a stream writer or an event
 * writer. The nested DeleteFileResponseStaxModel wraps a response for the server side to write
 * out. DeleteFileResponseStaxResponse stores the response read from a reply so that getResponse
 * can return it afterwards.
 */
package com.zallenor.api.amos_processor;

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

public class DeleteFileResponseStaxUtil implements XMLStreamConstants {
    /**
     * Only the first event after each start tag is read as its text, so an empty element keeps the
     * zero default. Both numbers must be plain decimals: <filesize>4096</filesize> gives 4096, and
     * any other text throws NumberFormatException from the parse call.
     */
    public static DeleteFileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      int _tempstatus = 0;
      long _tempfilesize = 0;
      while(xmler.hasNext()) {
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
          String name = e.asStartElement().getName().getLocalPart();
          if ("status".equals(name)) {
            if (xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              if (next.isCharacters()) {
                _tempstatus = Integer.parseInt(next.asCharacters().getData());
              }
            }
          } else if ("filesize".equals(name)) {
            if (xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              if (next.isCharacters()) {
                _tempfilesize = Long.parseLong(next.asCharacters().getData());
              }
            }
          }
        }
        else if (e.getEventType() == XMLStreamConstants.END_ELEMENT){
          String name = e.asEndElement().getName().getLocalPart();
          // Reading stops on the closing deletefile tag, so events after it stay in the reader;
          // without that tag the loop runs to the end of the input.
          if ("deletefile".equals(name)) {
            break;
          }
        }
      }
      return new DeleteFileResponse(_tempstatus,_tempfilesize);
    }
    public static void writeToXMLStream(DeleteFileResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
      xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletefile");
          xmlsw.writeStartElement("status");
          xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
          xmlsw.writeEndElement();
          xmlsw.writeStartElement("filesize");
          xmlsw.writeCharacters(APIUtils.toString(model.getFilesize()));
          xmlsw.writeEndElement();
      	xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
    }
    /**
     * Unlike DeleteFileResponseHelper.saveToXMLEventWriter, this does not flush the writer, so any
     * flushing is up to the caller.
     */
    public static void writeToXMLEvent(DeleteFileResponse model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletefile"));
          StaxUtils.writeElementAndContent(xmlew, "status",model.getStatus());
          StaxUtils.writeElementAndContent(xmlew, "filesize",model.getFilesize());
        xmlew.add(StaxUtils.createEndElement("deletefile"));
	  xmlew.add(StaxUtils.createEndDocument());
    }
  public static class DeleteFileResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
    private DeleteFileResponse model;
    public DeleteFileResponseStaxModel(DeleteFileResponse model) { this.model = model; }
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      DeleteFileResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      DeleteFileResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }

  public static class DeleteFileResponseStaxResponse extends HttpClienletStaxResponse {
    DeleteFileResponse rsp;
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = DeleteFileResponseStaxUtil.readFromXMLEvent(xmler);
    }
    /**
     * Returns null until readFromXMLEvent has been called.
     */
    public DeleteFileResponse getResponse() { return this.rsp; }
  }
}
