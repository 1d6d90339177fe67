/*
 * Converts a GetSharedFolderACLRequest to and from XML rooted at getsharingacl. readFromXMLEvent
 * pulls events until that root closes and fills token, scrip, userid and folder from child
 * elements found in any order. writeToXMLStream emits those elements in a fixed order. The two
 * nested classes adapt these methods to the HTTP layer and turn XMLStreamException into
 * APIException with code 12.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedFolderACLRequestStaxUtil implements XMLStreamConstants
{
  public static GetSharedFolderACLRequest readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    // Defaults for absent or empty elements: null token and userid, scrip "system.new", folder 0.
    String _temptoken = (String)null;
    String _tempscrip = "system.new";
    String _tempuserid = (String)null;
    long _tempfolder = 0L;

    while (xmler.hasNext()) {
     XMLEvent e = xmler.nextEvent();
     // 1 and 2 are the StAX START_ELEMENT and END_ELEMENT event codes from XMLStreamConstants.
     if (e.getEventType() == 1) {
       String name = e.asStartElement().getName().getLocalPart();
       if (("token".equals(name)) && (xmler.hasNext())) {
         // Only the event right after the start tag is read; if it is not character data, as for
         // an empty element, the default is kept.
         XMLEvent next = xmler.nextEvent();
         if (next.isCharacters()) {
           _temptoken = next.asCharacters().getData();
         }
       }
       else if (("scrip".equals(name)) && (xmler.hasNext())) {
         XMLEvent next = xmler.nextEvent();
         if (next.isCharacters()) {
           _tempscrip = next.asCharacters().getData();
         }
       }
       else if (("userid".equals(name)) && (xmler.hasNext())) {
         XMLEvent next = xmler.nextEvent();
         if (next.isCharacters()) {
           _tempuserid = next.asCharacters().getData();
         }
       }
       else if (("folder".equals(name)) && (xmler.hasNext()))
       {
         XMLEvent next = xmler.nextEvent();
         // Long.parseLong throws NumberFormatException for text such as "12a", and that runtime
         // exception is not wrapped by the nested model class.
         if (next.isCharacters())
           _tempfolder = Long.parseLong(next.asCharacters().getData());
       }
     }
     else if ((e.getEventType() == 2) && 
       ("getsharingacl".equals(e.asEndElement().getName().getLocalPart()))) {
       break;
     }
    }

     // A missing folder element yields folder 0 here, not null.
     return new GetSharedFolderACLRequest(_temptoken, _tempscrip, _tempuserid, _tempfolder);
  }

   public static void writeToXMLStream(GetSharedFolderACLRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
     xmlsw.writeStartDocument("utf-8", "1.0");
     xmlsw.writeStartElement("getsharingacl");
     // Token, scrip and userid are skipped when null, but folder is always written.
     if (model.getToken() != null) {
       xmlsw.writeStartElement("token");
       xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
       xmlsw.writeEndElement();
     }
     if (model.getScrip() != null) {
       xmlsw.writeStartElement("scrip");
       xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
       xmlsw.writeEndElement();
     }
     if (model.getUserid() != null) {
       xmlsw.writeStartElement("userid");
       xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
       xmlsw.writeEndElement();
     }
     xmlsw.writeStartElement("folder");
     xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
     xmlsw.writeEndElement();
     xmlsw.writeEndElement();
     xmlsw.writeEndDocument();
   }

   public static class GetSharedFolderACLRequestStaxModel implements StaxRequestModel
   {
     private GetSharedFolderACLRequest model;

     @Override
    public void readXMLEvent(XMLEventReader xmler) throws APIException
     {
      try {
        this.model = GetSharedFolderACLRequestStaxUtil.readFromXMLEvent(xmler);
      } catch (XMLStreamException e) {
        throw new APIException(12, e);
      }
    }
     public GetSharedFolderACLRequest getModel() { return this.model;
    }

   }

   public static class GetSharedFolderACLRequestStaxRequest extends HttpClienletStaxRequest
   {
     GetSharedFolderACLRequest req;

     public GetSharedFolderACLRequestStaxRequest(GetSharedFolderACLRequest req)
     {
      this.req = req;
    }
     @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws APIException { try {
        GetSharedFolderACLRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
      } catch (XMLStreamException e) {
        throw new APIException(12, e);
      }
    }

   }
}
