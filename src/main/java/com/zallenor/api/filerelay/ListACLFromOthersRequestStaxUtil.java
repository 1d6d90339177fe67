/*
 * Maps ListACLFromOthersRequest to and from a complete XML document whose root is
 * listaclfromothers. The reader walks forward from wherever the event reader stands, keeps the
 * text of the four known children and stops at the closing root tag. The two writers produce the
 * document through either a stream writer or an event writer, skipping null fields. The nested
 * classes connect these methods to HttpClienletStaxRequest for sending and to the StaxRequestModel
 * interface for reading.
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

@SuppressWarnings("unused")
public class ListACLFromOthersRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans past any events, including the document start, until the root's end tag. Start tags
	 * other than the four fields are skipped, and a field that appears twice keeps its last text.
	 * An empty field such as <token/> yields null, because the event after its start tag is its
	 * end tag, not text.
	 */
	public static ListACLFromOthersRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            java.lang.String _temptoken = null;
            java.lang.String _tempuserid = null;
            java.lang.String _tempclientset = null;
            java.lang.String _tempauthorities = null;

		 XMLEvent e;
         String name = null;
         while (xmler.hasNext()) { 
           e = xmler.nextEvent();

           if (e.getEventType() == START_ELEMENT) { 
             name = e.asStartElement().getName().getLocalPart();

			if ("token".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_temptoken = next.asCharacters().getData();
             } else if ("userid".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempuserid = next.asCharacters().getData();
             } else if ("clientset".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempclientset = next.asCharacters().getData();
             } else if ("authorities".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempauthorities = next.asCharacters().getData();
             }
           } else if (e.getEventType() == END_ELEMENT) {
               name = e.asEndElement().getName().getLocalPart();
               // Only the root's end tag stops the loop; the fields' own end tags pass through.
               if ("listaclfromothers".equals(name)) {
                 break;
               }
           }
         }

		return new ListACLFromOthersRequest(
			_temptoken,
			_tempuserid,
			_tempclientset,
			_tempauthorities
		);
	}

    /**
     * Writes a whole document, from a declaration with utf-8 and 1.0 to the document end, so the
     * writer should be at the start of its output. Example: a request with only token and userid
     * set produces the root with exactly those two children.
     */
    public static void writeToXMLStream(ListACLFromOthersRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
            xmlsw.writeStartElement("listaclfromothers");
            if(model.getToken()!=null) {
                xmlsw.writeStartElement("token");
                xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
                xmlsw.writeEndElement();
            }
            if(model.getUserid()!=null) {
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
            if(model.getClientset()!=null) {
                xmlsw.writeStartElement("clientset");
                xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
                xmlsw.writeEndElement();
            }
            if(model.getAuthorities()!=null) {
                xmlsw.writeStartElement("authorities");
                xmlsw.writeCharacters(APIUtils.toString(model.getAuthorities()));
                xmlsw.writeEndElement();
            }
            xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream through an event writer: document start, root, the non-null fields
     * in the same order, root end, then document end.
     */
    public static void writeToXMLEvent(ListACLFromOthersRequest model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
            xmlew.add(StaxUtils.createStartElement("listaclfromothers"));
            if(model.getToken()!=null)
                StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
            if(model.getUserid()!=null)
                StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            if(model.getClientset()!=null)
                StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
            if(model.getAuthorities()!=null)
                StaxUtils.writeElementAndContent(xmlew, "authorities", model.getAuthorities());
            xmlew.add(StaxUtils.createEndElement("listaclfromothers"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps the request given at construction for the HttpClienletStaxRequest machinery. Both
     * output methods delegate to the writers above, so either path produces the same document
     * layout.
     */
    public static class ListACLFromOthersRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        com.zallenor.api.filerelay.ListACLFromOthersRequest req;
        public ListACLFromOthersRequestStaxRequest(com.zallenor.api.filerelay.ListACLFromOthersRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                ListACLFromOthersRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
               ListACLFromOthersRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * getModel returns null until readXMLEvent has run, and each call to readXMLEvent replaces the
     * model with a newly parsed one.
     */
    public static class ListACLFromOthersRequestStaxModel implements StaxRequestModel {
        private com.zallenor.api.filerelay.ListACLFromOthersRequest model;
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                this.model = ListACLFromOthersRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public com.zallenor.api.filerelay.ListACLFromOthersRequest getModel() {
            return this.model;
        }
    }
    }
