/*
 * Converts a folder-size request between SumFolderSizeRequest and a sumfoldersize XML document
 * with StAX. readFromXMLEvent pulls events until the closing sumfoldersize tag and fills token,
 * scrip, userid and folderid from the matching child elements. The two write methods emit those
 * elements in that order, each only when its value is non-null. The nested request class sends a
 * request through either writer style, and the nested model class parses an incoming one and hands
 * back the result.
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

public class SumFolderSizeRequestStaxUtil implements XMLStreamConstants
  {

    /**
     * Elements are matched by local name at any depth and in any order, and a repeated one
     * overwrites the earlier value. For example, a sumfoldersize document holding token t1 and
     * folderid 42 yields token t1, scrip "system.new", userid null and folderid 42.
     */
    public static SumFolderSizeRequest readFromXMLEvent
      (XMLEventReader xmler) throws XMLStreamException
      {
        String _temptoken = null;
        // An absent scrip element yields "system.new", not null. A request written with a null
        // scrip therefore reads back with this value.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        Long _tempfolderid = null;

       while(xmler.hasNext())
         {
           XMLEvent e = xmler.nextEvent();
           if ((e.getEventType() == XMLStreamConstants.START_ELEMENT))
             {
               String name = e.asStartElement().getName().getLocalPart();
               // Only the single event after the start tag is taken, and only if it is text. An
               // empty element leaves the default in place.
               if ("token".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	if (next.isCharacters())
                    	_temptoken = next.asCharacters().getData();
				   	continue;
                  }
             if ("scrip".equals(name) && xmler.hasNext()) 
			        {
			          	XMLEvent next = xmler.nextEvent();
			          	if (next.isCharacters())
			            	_tempscrip = next.asCharacters().getData();
					   	continue;
			        }
             if ("userid".equals(name) && xmler.hasNext()) 
			        {
			          	XMLEvent next = xmler.nextEvent();
			          	if (next.isCharacters())
			            	_tempuserid = next.asCharacters().getData();
					   	continue;
			        }
             if ("folderid".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	// Non-numeric text makes Long.parseLong throw NumberFormatException. An empty
                  	// folderid element leaves the id null rather than zero.
                  	if (next.isCharacters())
                    	_tempfolderid = Long.parseLong(next.asCharacters().getData());
                  }
             } 
           else if ((e.getEventType() == XMLStreamConstants.END_ELEMENT) && "sumfoldersize".equals(e.asEndElement().getName().getLocalPart()))
             {
               // Stops at the closing root tag, leaving the reader just past it. If the stream
               // ends first, the values gathered so far are returned.
               break;
             }
         }
       return new SumFolderSizeRequest(_temptoken, _tempscrip, _tempuserid, _tempfolderid);
      }

    /**
     * Every element is optional here, so a request whose fields are all null becomes an empty
     * sumfoldersize element.
     */
    public static void writeToXMLStream
      (SumFolderSizeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
      {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("sumfoldersize");
        if(model.getToken()!=null)
          {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
          }
        if(model.getScrip()!=null)
          {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
          }
        if(model.getUserid()!=null)
          {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
          }
        if(model.getFolderid()!=null)
          {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
          }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
      }

    /**
     * Same elements, order and null checks as writeToXMLStream, written through an event writer
     * instead.
     */
    public static void writeToXMLEvent(SumFolderSizeRequest model, XMLEventWriter xmlew) throws XMLStreamException
      {
        xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("sumfoldersize"));
        if(model.getToken()!=null)
          StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        if(model.getScrip()!=null)
          StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        if(model.getUserid()!=null)
          StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        if(model.getFolderid()!=null)
          StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        xmlew.add(StaxUtils.createEndElement("sumfoldersize"));
        xmlew.add(StaxUtils.createEndDocument());
      }


    /**
     * Wraps one request fixed at construction; both overrides only delegate to the static writers.
     */
    public static class SumFolderSizeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
      {
        SumFolderSizeRequest req;
        public SumFolderSizeRequestStaxRequest(SumFolderSizeRequest req)
          {
            this.req = req;
          }
      	@Override public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      	  {
      	  	SumFolderSizeRequestStaxUtil.writeToXMLStream(req, xmlsw);
      	  }
        @Override public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
          {
            SumFolderSizeRequestStaxUtil.writeToXMLEvent(req, xmlew);
          }
      }
    /**
     * model stays null until readXMLEvent has parsed a request, so getModel is only meaningful
     * after that call.
     */
    public static class SumFolderSizeRequestStaxModel implements StaxRequestModel
      {
      	private SumFolderSizeRequest model;
      	@Override public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
      	  {
            model = SumFolderSizeRequestStaxUtil.readFromXMLEvent(xmler);
      	  }
        public SumFolderSizeRequest getModel()
          {
            return model;
          }
      }
  }
