/*
 * Maps GetLicenseInfoResponse to and from an XML document rooted at info, with one child element
 * per field. The reader pulls events until the closing info tag, and the two writers emit the same
 * document through either a stream writer or an event writer. Two wrappers plug these methods into
 * HttpClienlet for reading a reply and into the StaxResponseModel interfaces for writing one. A
 * field left out by the writers because it is null is read back as null, its default.
 */
package com.brireria.api.license;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.math.BigInteger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetLicenseInfoResponseStaxUtil implements XMLStreamConstants {
 
   /**
    * Locals start at the same defaults as the model's fields, so any element absent from the input
    * yields 0 for status and areaid and null for the rest.
    */
   public static GetLicenseInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      int _tempstatus = 0;
      String _tempcompany = null;
      String _tempinceptiontime = null;
      String _tempexpiredtime = null;
      Integer _tempmaxuser = null;
      BigInteger _tempcapacity = null;
      int _tempareaid = 0;
      Boolean _tempisonlineactivation = null;
      String _tempmachinetraits = null;

      // Ends either at the closing info tag or when the reader runs out; child elements are
      // matched by local name anywhere before that, and unknown ones are passed over.
      while(xmler.hasNext()){
         XMLEvent e=xmler.nextEvent();
         if(e.getEventType()==XMLStreamConstants.START_ELEMENT){
            String name=e.asStartElement().getName().getLocalPart();
            // Only the single event right after the start tag is examined. For <status>3</status>
            // that event is the text "3", but for an empty <status/> it is the end tag, which is
            // consumed and the default kept.
            if("status".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               // Integer.parseInt rejects non-numeric or space-padded text, for example " 3", with
               // a NumberFormatException that escapes this method.
               if(next.isCharacters())_tempstatus=Integer.parseInt(next.asCharacters().getData());
            }else if("company".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempcompany=next.asCharacters().getData();
            }else if("inceptiontime".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempinceptiontime=next.asCharacters().getData();
            }else if("expiredtime".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempexpiredtime=next.asCharacters().getData();
            }else if("maxuser".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempmaxuser=Integer.parseInt(next.asCharacters().getData());
            }else if("capacity".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               // Capacity text of any length, for example "1099511627776", parses into BigInteger
               // without overflow.
               if(next.isCharacters())_tempcapacity=new BigInteger(next.asCharacters().getData());
            }else if("areaid".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempareaid=Integer.parseInt(next.asCharacters().getData());
            }else if("isonlineactivation".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               // Conversion of the text to a Boolean is left to StringUtils.toBoolean.
               if(next.isCharacters())_tempisonlineactivation=StringUtils.toBoolean(next.asCharacters().getData());
            }else if("machinetraits".equals(name) && xmler.hasNext()){
               XMLEvent next=xmler.nextEvent();
               if(next.isCharacters())_tempmachinetraits=next.asCharacters().getData();
            }
         }else if(e.getEventType()==XMLStreamConstants.END_ELEMENT){
            String name=e.asEndElement().getName().getLocalPart();
            // Stopping at the closing info tag keeps the loop from reading past this document. For
            // example, <info><status>0</status><areaid>7</areaid></info> yields status 0, areaid 7
            // and null for the other fields.
            if("info".equals(name)){
               break;
            }
         }
      }

      return new GetLicenseInfoResponse(_tempstatus,_tempcompany,_tempinceptiontime,_tempexpiredtime,_tempmaxuser,_tempcapacity,_tempareaid,_tempisonlineactivation,_tempmachinetraits);
   }

   /**
    * status and areaid are always written and the other elements only when non-null, in a fixed
    * order that the reader does not depend on.
    */
   public static void writeToXMLStream(GetLicenseInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
      // Starts with a utf-8, version 1.0 XML declaration, matching the request writer.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("info");
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();
      if(model.getCompany()!=null){
         xmlsw.writeStartElement("company");
         xmlsw.writeCharacters(APIUtils.toString(model.getCompany()));
         xmlsw.writeEndElement();
      }
      if(model.getInceptiontime()!=null){
         xmlsw.writeStartElement("inceptiontime");
         xmlsw.writeCharacters(APIUtils.toString(model.getInceptiontime()));
         xmlsw.writeEndElement();
      }
      if(model.getExpiredtime()!=null){
         xmlsw.writeStartElement("expiredtime");
         xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
         xmlsw.writeEndElement();
      }
      if(model.getMaxuser()!=null){
         xmlsw.writeStartElement("maxuser");
         xmlsw.writeCharacters(APIUtils.toString(model.getMaxuser()));
         xmlsw.writeEndElement();
      }
      if(model.getCapacity()!=null){
         xmlsw.writeStartElement("capacity");
         xmlsw.writeCharacters(APIUtils.toString(model.getCapacity()));
         xmlsw.writeEndElement();
      }
      xmlsw.writeStartElement("areaid");
      xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
      xmlsw.writeEndElement();
      if(model.getIsonlineactivation()!=null){
         xmlsw.writeStartElement("isonlineactivation");
         xmlsw.writeCharacters(APIUtils.toString(model.getIsonlineactivation()));
         xmlsw.writeEndElement();
      }
      if(model.getMachinetraits()!=null){
         xmlsw.writeStartElement("machinetraits");
         xmlsw.writeCharacters(APIUtils.toString(model.getMachinetraits()));
         xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /**
    * Builds the same element set as writeToXMLStream with StaxUtils.writeElementAndContent, so
    * either writer can serve a reply.
    */
   public static void writeToXMLEvent(GetLicenseInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("info"));
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      if(model.getCompany()!=null)StaxUtils.writeElementAndContent(xmlew, "company", model.getCompany());
      if(model.getInceptiontime()!=null)StaxUtils.writeElementAndContent(xmlew, "inceptiontime", model.getInceptiontime());
      if(model.getExpiredtime()!=null)StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
      if(model.getMaxuser()!=null)StaxUtils.writeElementAndContent(xmlew, "maxuser", model.getMaxuser());
      if(model.getCapacity()!=null)StaxUtils.writeElementAndContent(xmlew, "capacity", model.getCapacity());
      StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());
      if(model.getIsonlineactivation()!=null)StaxUtils.writeElementAndContent(xmlew, "isonlineactivation", model.getIsonlineactivation());
      if(model.getMachinetraits()!=null)StaxUtils.writeElementAndContent(xmlew, "machinetraits", model.getMachinetraits());
      xmlew.add(StaxUtils.createEndElement("info"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /**
    * readFromXMLEvent stores the parsed reply; getResponse returns null until it has run.
    */
   public static class GetLicenseInfoResponseStaxResponse extends HttpClienletStaxResponse {
      GetLicenseInfoResponse rsp;

      public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
         rsp=GetLicenseInfoResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public GetLicenseInfoResponse getResponse() { return rsp; }
   }

   /**
    * Wraps a finished response so it can be written as a stream or as events; the model must be
    * non-null, since both writers call its getters.
    */
   public static class GetLicenseInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
      private GetLicenseInfoResponse model;

      public GetLicenseInfoResponseStaxModel(GetLicenseInfoResponse model) {
         this.model=model;
      }

      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
         GetLicenseInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
         GetLicenseInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }
   }

    
}
