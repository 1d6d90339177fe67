/*
 * Converts UpdatePackageRequest to and from XML rooted at an updatepackage element, using StAX.
 * The reader gathers the account, userid, language and package children into locals and builds the
 * request when the root closes or the events run out. The writers emit the same children through a
 * cursor writer or an event writer, and package content is handed to PackageInfoStaxUtil in both
 * directions. The nested classes wrap a request for sending over the HTTP client and parse an
 * incoming one for getModel.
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

public class UpdatePackageRequestStaxUtil implements XMLStreamConstants{

  /**
   * Children are matched by local name in any order, a repeat overwrites the earlier value, and
   * unknown names are skipped, including the serviceid and state elements the login request
   * carries. For example,
   * <updatepackage><account>5</account><language>en</language></updatepackage> gives account 5,
   * language en, and null userid and package.
   */
  public static UpdatePackageRequest readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException{
    long _tempaccount = 0;
    String _tempuserid = null;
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
            // Reads just the next event, so an empty account element leaves 0; text that is not a
            // long, surrounding whitespace included, throws NumberFormatException.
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
          else if("language".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _templanguage = next.asCharacters().getData();
              }
            }
          }
          else if("package".equals(name)){
            // PackageInfoStaxUtil continues from just past the package start tag and returns the
            // parsed package.
            if( xmler.hasNext()){
              _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
            }
          }
          break;
        case END_ELEMENT:
          // Only the closing updatepackage tag returns; child end tags fall through to break.
          if( "updatepackage".equals(e.asEndElement().getName().getLocalPart())){
            return new UpdatePackageRequest(_tempaccount,_tempuserid,_templanguage,_temppackageinfo);
          }
          break;
        default:
          break;
      }
    }
    // Reached if the stream ends before the root closes, returning whatever was collected.
    return new UpdatePackageRequest(_tempaccount,_tempuserid,_templanguage,_temppackageinfo);
  }

  /**
   * Writes the XML declaration itself, so callers should not start the document first. Account is
   * always written, while userid, language and package are skipped when null.
   */
  public static void writeToXMLStream(UpdatePackageRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8","1.0");    // <?xml encoding="" version="">
    xmlsw.writeStartElement("updatepackage");    // <updatepackage>

    xmlsw.writeStartElement("account");        // <account>
    xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
    xmlsw.writeEndElement();                  // </account>
    if( model.getUserid() != null){
      xmlsw.writeStartElement("userid");        // <userid>
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();                  // </userid>
    }
    if( model.getLanguage() != null){
      xmlsw.writeStartElement("language");        // <language>
      xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
      xmlsw.writeEndElement();                  // </language>
    }
    if( model.getPackageinfo() != null){
      PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
    }
    xmlsw.writeEndElement();        // </updatepackage>
    xmlsw.writeEndDocument();
  }

  /**
   * Mirrors writeToXMLStream's element order and null checks, building the events through
   * StaxUtils.
   */
  public static void writeToXMLEvent(UpdatePackageRequest model,XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("updatepackage"));
    StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid",model.getUserid());
    }
    if (model.getLanguage() != null) {
      StaxUtils.writeElementAndContent(xmlew, "language",model.getLanguage());
    }
    if( model.getPackageinfo() != null){
      PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
    }
    xmlew.add(StaxUtils.createEndElement("updatepackage"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class UpdatePackageRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
    /**
     * The request is held by reference and serialized only when the client calls one of the write
     * methods.
     */
    UpdatePackageRequest req;

    public UpdatePackageRequestStaxRequest(UpdatePackageRequest req){
        this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      UpdatePackageRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      UpdatePackageRequestStaxUtil.writeToXMLEvent(req,xmlew);
    }

  }

  public static class UpdatePackageRequestStaxModel implements StaxRequestModel {
    private UpdatePackageRequest model;

    public UpdatePackageRequestStaxModel() {
    }

    /**
     * Each call replaces the stored model; before the first call, getModel returns null.
     */
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = UpdatePackageRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public UpdatePackageRequest getModel() {
      return model;
    }
  }
}
