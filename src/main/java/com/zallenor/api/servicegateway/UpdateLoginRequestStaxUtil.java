/*
 * Converts UpdateLoginRequest to and from XML rooted at an updatelogin element, using StAX. The
 * reader pulls events until the closing updatelogin tag, collects each known child into locals and
 * builds the request only at the end. The two writers emit the same element layout, one through a
 * cursor writer and one through an event writer, and both hand the package element to
 * PackageInfoStaxUtil. The nested request class wraps a request for the HTTP client to send, and
 * the nested model class parses one from an incoming reader and keeps it for getModel.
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

public class UpdateLoginRequestStaxUtil implements XMLStreamConstants{

  /**
   * Matches children by local name only, so namespace prefixes are ignored and elements may come
   * in any order; a repeated element overwrites the earlier value and unknown elements are
   * skipped. For example, <updatelogin><account>42</account><state>1</state></updatelogin> yields
   * account 42, state 1 and null userid, serviceid, language and package.
   */
  public static UpdateLoginRequest readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException{
    long _tempaccount = 0;
    String _tempuserid = null;
    String _tempserviceid = null;
    int _tempstate = 0;
    String _templanguage = null;
    PackageInfo _temppackageinfo = null;

    String name = null;
    XMLEvent next = null;
    while(xmler.hasNext()){
      XMLEvent e = xmler.nextEvent();
      switch(e.getEventType()){
        case START_ELEMENT:
          name = e.asStartElement().getName().getLocalPart();
          if("account".equals(name)){
            // Takes only the single event after the start tag; an empty element yields an end
            // event instead, which leaves the default. Text that is not a valid long, surrounding
            // whitespace included, makes parseLong throw NumberFormatException out of this method.
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _tempaccount = Long.parseLong(next.asCharacters().getData());
              }
            }
          }
          else if("userid".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _tempuserid = next.asCharacters().getData();
              }
            }
          }
          else if("serviceid".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _tempserviceid = next.asCharacters().getData();
              }
            }
          }
          else if("state".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _tempstate = Integer.parseInt(next.asCharacters().getData());
              }
            }
          }
          else if("language".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _templanguage = next.asCharacters().getData();
              }
            }
          }
          else if("package".equals(name)){
            // The package subtree is parsed by PackageInfoStaxUtil from the current reader
            // position, just past the package start tag.
            if( xmler.hasNext()){
              _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
            }
          }
          break;
        case END_ELEMENT:
          // Only the closing updatelogin tag ends the loop; the closing tags of child elements
          // fall through to break.
          if( "updatelogin".equals(e.asEndElement().getName().getLocalPart())){
            return new UpdateLoginRequest(_tempaccount,_tempuserid,_tempserviceid,_tempstate,_templanguage,_temppackageinfo);
          }
          break;
        default:
          break;
      }
    }
    // Reached when the events run out before a closing updatelogin tag, so a truncated document
    // still yields whatever fields were read.
    return new UpdateLoginRequest(_tempaccount,_tempuserid,_tempserviceid,_tempstate,_templanguage,_temppackageinfo);
  }

  /**
   * Writes the XML declaration itself, so callers should not start the document first. Account and
   * state are primitives and are always written, even at 0; userid, serviceid, language and
   * package are left out when null, and the reader turns their absence back into null.
   */
  public static void writeToXMLStream(UpdateLoginRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8","1.0");    // <?xml encoding="" version="">
    xmlsw.writeStartElement("updatelogin");    // <updatelogin>

    xmlsw.writeStartElement("account");        // <account>
    xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
    xmlsw.writeEndElement();                  // </account>
    if( model.getUserid() != null){
      xmlsw.writeStartElement("userid");        // <userid>
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();                  // </userid>
    }
    if( model.getServiceid() != null){
      xmlsw.writeStartElement("serviceid");        // <serviceid>
      xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
      xmlsw.writeEndElement();                  // </serviceid>
    }
    xmlsw.writeStartElement("state");        // <state>
    xmlsw.writeCharacters(APIUtils.toString(model.getState()));
    xmlsw.writeEndElement();                  // </state>
    if( model.getLanguage() != null){
      xmlsw.writeStartElement("language");        // <language>
      xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
      xmlsw.writeEndElement();                  // </language>
    }
    if( model.getPackageinfo() != null){
      PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
    }
    xmlsw.writeEndElement();        // </updatelogin>
    xmlsw.writeEndDocument();
  }

  /**
   * Produces the same element order and null checks as writeToXMLStream, building the events
   * through StaxUtils.
   */
  public static void writeToXMLEvent(UpdateLoginRequest model,XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("updatelogin"));
    StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid",model.getUserid());
    }
    if (model.getServiceid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "serviceid",model.getServiceid());
    }
    StaxUtils.writeElementAndContent(xmlew,"state",model.getState());
    if (model.getLanguage() != null) {
      StaxUtils.writeElementAndContent(xmlew, "language",model.getLanguage());
    }
    if( model.getPackageinfo() != null){
      PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
    }
    xmlew.add(StaxUtils.createEndElement("updatelogin"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class UpdateLoginRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
    /**
     * Held by reference, so changes made to the request before it is written show up in the
     * output.
     */
    UpdateLoginRequest req;

    public UpdateLoginRequestStaxRequest(UpdateLoginRequest req){
        this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      UpdateLoginRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      UpdateLoginRequestStaxUtil.writeToXMLEvent(req,xmlew);
    }

  }

  public static class UpdateLoginRequestStaxModel implements StaxRequestModel {
    private UpdateLoginRequest model;

    public UpdateLoginRequestStaxModel() {
    }

    /**
     * Replaces any previously parsed model; getModel returns null until this has been called.
     */
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = UpdateLoginRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public UpdateLoginRequest getModel() {
      return model;
    }
  }
}
