/*
 * Turns AddTeamMemberRequest into XML under an addteammember root element, and back, using StAX.
 * writeToXMLStream and writeToXMLEvent emit the child elements in the same order with the same
 * rule: null strings are skipped, while diskquota and commercialid are written every time.
 * readFromXMLEvent walks events, keeping the text of each known child in a local, and builds the
 * request when the closing addteammember arrives. The nested AddTeamMemberRequestStaxRequest wraps
 * a request for sending and passes it to one of the two writers. AddTeamMemberRequestStaxModel
 * keeps the request parsed on the receiving side.
 */
package com.brireria.api.managerstudio;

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

public class AddTeamMemberRequestStaxUtil 
                    implements XMLStreamConstants 
{

    /**
     * The sending side constructs this with a request, and the HTTP layer then calls whichever of
     * the two write methods fits the writer kind it holds.
     */
    public static class AddTeamMemberRequestStaxRequest 
                        extends HttpClienletStaxRequest
                        implements HttpClienletStaxEventRequest {
        /**
         * Set only by the constructor. If it is null, both writers throw NullPointerException at
         * the first getter call, after the XML declaration and the root start element have already
         * been written.
         */
        AddTeamMemberRequest req;
        public AddTeamMemberRequestStaxRequest(AddTeamMemberRequest req) {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            AddTeamMemberRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AddTeamMemberRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    /**
     * model stays null until readXMLEvent has run, so getModel before that returns null.
     */
    public static class AddTeamMemberRequestStaxModel 
        implements StaxRequestModel {
      private AddTeamMemberRequest model;
      @Override
      public void readXMLEvent(XMLEventReader er) throws XMLStreamException {
         this.model = AddTeamMemberRequestStaxUtil.readFromXMLEvent(er);
      }
      public AddTeamMemberRequest getModel() {
         return model;
      }
    
    }
    // Reads child elements until the closing addteammember element
    public static AddTeamMemberRequest readFromXMLEvent(XMLEventReader xmler)
                                     throws XMLStreamException
   {
      // Each local keeps its starting null or 0 when its element never appears, and a repeated
      // element overwrites the earlier value, so the last occurrence wins.
      XMLEvent e;
      String name;
      XMLEvent next;
      String _tempuserid = null;
      String _temphashpwd = null;
      String _tempemail = null;
      String _tempnickname = null;
      long _tempdiskquota = 0;
      String _tempavatarurl = null;
      long _tempcommercialid = 0;
   
      // Elements are matched by local name only, so a namespace prefix makes no difference, and
      // unknown elements are passed over. If the stream ends before a closing addteammember, the
      // loop still ends and a request is returned from whatever was read.
      while (xmler.hasNext()) {
         e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            name = e.asStartElement().getName().getLocalPart();
            if ("userid".equals(name)) {
// Only the single event after the start tag is looked at. For an empty element such as <userid/>,
// that event is the end tag, so the value stays null.
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempuserid = next.asCharacters().getData();
}
            }  else
            if ("hashpwd".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _temphashpwd = next.asCharacters().getData();
}
            }  else
            if ("email".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempemail = next.asCharacters().getData();
}
            }  else
            if ("nickname".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempnickname = next.asCharacters().getData();
}
            }  else
            if ("diskquota".equals(name)) {
// Long.parseLong turns "1024" into 1024, but text like "12a" throws the unchecked
// NumberFormatException, which leaves this method outside its declared XMLStreamException.
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempdiskquota = Long.parseLong(next.asCharacters().getData());
}
            }  else
            if ("avatarurl".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempavatarurl = next.asCharacters().getData();
}
            }  else
            if ("commercialid".equals(name)) {
// Follows the same parsing rules as diskquota; for example, "<commercialid>7</commercialid>" gives
// 7, and non-numeric text throws NumberFormatException.
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempcommercialid = Long.parseLong(next.asCharacters().getData());
}
            } 
         } else
         if (e.getEventType() == END_ELEMENT) {
            // End tags of the child elements also arrive here and are ignored; only the root's end
            // tag stops the loop, which leaves any events after it unread.
            name = e.asEndElement().getName().getLocalPart();
            if ("addteammember".equals(name))
               break;
         }
      } // while
      return new AddTeamMemberRequest(_tempuserid 
                                     ,_temphashpwd 
                                     ,_tempemail 
                                     ,_tempnickname 
                                     ,_tempdiskquota 
                                     ,_tempavatarurl 
                                     ,_tempcommercialid 
                                     );
   }
   public static void writeToXMLStream(AddTeamMemberRequest model, XMLStreamWriter xmlsw)
                                            throws XMLStreamException
   {
      // The "utf-8" only appears in the XML declaration; the real output encoding is fixed when
      // the XMLStreamWriter is created.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("addteammember");
   
      // A null string field produces no element at all, so readFromXMLEvent gets null back for it.
      if (model.getUserid() != null) {
xmlsw.writeStartElement("userid");
xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
xmlsw.writeEndElement();
      }
      if (model.getHashpwd() != null) {
xmlsw.writeStartElement("hashpwd");
xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
xmlsw.writeEndElement();
      }
      if (model.getEmail() != null) {
xmlsw.writeStartElement("email");
xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
xmlsw.writeEndElement();
      }
      if (model.getNickname() != null) {
xmlsw.writeStartElement("nickname");
xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
xmlsw.writeEndElement();
      }
// A primitive long cannot be null, so diskquota is written even when it is 0, and a round trip
// returns the same number.
xmlsw.writeStartElement("diskquota");
xmlsw.writeCharacters(APIUtils.toString(model.getDiskquota()));
xmlsw.writeEndElement();
      if (model.getAvatarurl() != null) {
xmlsw.writeStartElement("avatarurl");
xmlsw.writeCharacters(APIUtils.toString(model.getAvatarurl()));
xmlsw.writeEndElement();
      }
xmlsw.writeStartElement("commercialid");
xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
xmlsw.writeEndElement();
      // Closes addteammember, the end tag that readFromXMLEvent waits for; renaming the root here
      // means changing the reader's name check too.
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }
   public static void writeToXMLEvent(AddTeamMemberRequest model, XMLEventWriter xmlew)
                                            throws XMLStreamException
   {
      // Produces the same element order and null rules as writeToXMLStream through StaxUtils
      // helpers, so a change to one writer needs the same change in the other and in
      // readFromXMLEvent.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("addteammember"));
   
      if (model.getUserid() != null) {
StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }
      if (model.getHashpwd() != null) {
StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
      }
      if (model.getEmail() != null) {
StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
      }
      if (model.getNickname() != null) {
StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
      }
StaxUtils.writeElementAndContent(xmlew, "diskquota", model.getDiskquota());
      if (model.getAvatarurl() != null) {
StaxUtils.writeElementAndContent(xmlew, "avatarurl", model.getAvatarurl());
      }
// commercialid is passed as a long and is written even when it is 0, just like diskquota above.
StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
      xmlew.add(StaxUtils.createEndElement("addteammember"));
      xmlew.add(StaxUtils.createEndDocument());
   }
   
}
