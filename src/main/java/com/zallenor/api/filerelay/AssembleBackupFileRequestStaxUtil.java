/*
 * Converts AssembleBackupFileRequest to and from XML rooted at assemblebackupfile using StAX. The
 * reader collects child values into locals until the root closes, then builds the bean with the
 * six-argument constructor. The two writers emit the children in a fixed order through a stream
 * writer or an event writer. String fields are written only when non-null, while fileid and
 * version are primitives and are always written. The nested request wrapper feeds a bean to the
 * HTTP client, and the nested model parses a received body into a bean.
 */
package com.zallenor.api.filerelay;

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

public class AssembleBackupFileRequestStaxUtil implements XMLStreamConstants {

  /**
   * Locals start at the bean's own defaults, including scrip = "system.new", so absent elements
   * read back as those defaults. Matching is by local name, unknown children are skipped, and a
   * repeated child overwrites the earlier value.
   */
  public static AssembleBackupFileRequest readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
    String _temptoken = null;
    String _tempscrip = "system.new";
    String _tempuserid = null;
    long _tempfileid = 0;
    int _tempversion = 0;
    String _tempcomputerseq = null;

    while(xmler.hasNext()) {
      XMLEvent e=xmler.nextEvent();
      if(e.getEventType()==START_ELEMENT) {
        String name=e.asStartElement().getName().getLocalPart();
        if("token".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
          }
        } else 
        if("scrip".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
          }
        } else 
        if("userid".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
          }
        } else 
        if("fileid".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						// <fileid>1024</fileid> yields 1024L. Non-numeric text makes
						// Long.parseLong throw NumberFormatException, which leaves this method and
						// discards the values read so far.
						_tempfileid = Long.parseLong(next.asCharacters().getData());
          }
        } else 
        if("version".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						// Text beyond the int range, such as 3000000000, also throws
						// NumberFormatException.
						_tempversion = Integer.parseInt(next.asCharacters().getData());
          }
        } else 
        if("computerseq".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempcomputerseq = next.asCharacters().getData();
          }
        }
      } else if(e.getEventType()==END_ELEMENT) {
        String name=e.asEndElement().getName().getLocalPart();
        if("assemblebackupfile".equals(name)) break;
      }
    }

    return new AssembleBackupFileRequest(
      _temptoken, 
      _tempscrip, 
      _tempuserid, 
      _tempfileid, 
      _tempversion, 
      _tempcomputerseq 
    );
  }

  /**
   * Writes a full document with the XML declaration. A null scrip is omitted here, so after a
   * round trip through readFromXMLEvent it comes back as "system.new", not null. A fileid of 0 is
   * still written, as <fileid>0</fileid>.
   */
  public static void writeToXMLStream(AssembleBackupFileRequest model, XMLStreamWriter xmlsw)throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");

    xmlsw.writeStartElement("assemblebackupfile");

    if(model.getToken()!=null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    }
    if(model.getScrip()!=null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    if(model.getUserid()!=null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeStartElement("fileid");
    xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
    xmlsw.writeEndElement();

    xmlsw.writeStartElement("version");
    xmlsw.writeCharacters(APIUtils.toString(model.getVersion()));
    xmlsw.writeEndElement();

    if(model.getComputerseq()!=null) {
      xmlsw.writeStartElement("computerseq");
      xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Emits the same children in the same order as writeToXMLStream, with the same null handling, so
   * either path produces the same body.
   */
  public static void writeToXMLEvent(AssembleBackupFileRequest model, XMLEventWriter xmlew)throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    xmlew.add(StaxUtils.createStartElement("assemblebackupfile"));

    if(model.getToken()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    }
    if(model.getScrip()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    }
    if(model.getUserid()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }

    StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());

    StaxUtils.writeElementAndContent(xmlew, "version", model.getVersion());

    if(model.getComputerseq()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
    }

    xmlew.add(StaxUtils.createEndElement("assemblebackupfile"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Holds the bean by reference and serializes it at each call of sendToXMLStream or
   * writeToXMLEvent, so changes made to the bean before that call appear in the output.
   */
  public static class AssembleBackupFileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    AssembleBackupFileRequest req;
    public AssembleBackupFileRequestStaxRequest(AssembleBackupFileRequest req) {
      this.req=req;
    }
    @Override public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      writeToXMLStream(req, xmlsw);
    }
    /**
     * The call is qualified with the outer class because this override's name would otherwise hide
     * the static two-argument method.
     */
    @Override public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      AssembleBackupFileRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  public static class AssembleBackupFileRequestStaxModel implements StaxRequestModel {
    /**
     * Null until readXMLEvent runs; each call replaces it with a newly built bean.
     */
    private AssembleBackupFileRequest model;
    @Override public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = readFromXMLEvent(xmler);
    }
    public AssembleBackupFileRequest getModel(){return model;}
  }
}
