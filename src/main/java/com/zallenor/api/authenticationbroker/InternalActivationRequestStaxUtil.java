/*
 * Converts an InternalActivationRequest to and from XML rooted at an internalactivation element,
 * using StAX. readFromXMLEvent pulls child elements off an event reader into local values. It
 * builds the model once the closing root tag or the end of input is reached. writeToXMLStream and
 * writeToXMLEvent emit the same element names from a model, one to a cursor writer and one to an
 * event writer. The two nested classes adapt these static methods to the HTTP layer's interfaces:
 * one parses an incoming body into a held model, the other wraps a model and writes it out.
 */
package com.zallenor.api.authenticationbroker;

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

public class InternalActivationRequestStaxUtil implements XMLStreamConstants{
        /**
         * Reads events until the end tag named internalactivation or until the reader runs out,
         * keeping the text that directly follows each known start tag. Elements are matched by
         * local name only, at any depth, and unknown ones are skipped. A repeated element
         * overwrites the earlier value. Example:
         * <internalactivation><userid>u1</userid><remark/></internalactivation> gives userid u1,
         * remark null and ismailvalidation false, because the empty remark is followed by an end
         * event, not characters.
         */
        public static InternalActivationRequest readFromXMLEvent(XMLEventReader xmler) 
		throws XMLStreamException
	{
		// Each field stays null, or false for the flag, when its element is absent or empty, and
		// that default is passed to the model unchanged.
		String _tempuserid = null;
		String _temppassword = null;
		String _templanguage = null;
		String _tempemail = null;
		String _tempgroupname = null;
		String _tempexpiredtime = null;
		String _tempremark = null;
		boolean _tempismailvalidation = false;
                // The initial value is never read; every iteration overwrites it before comparing.
                int event_type = 1;
		XMLEvent xmle = null;
		while(xmler.hasNext()){
			xmle = xmler.nextEvent();
                        event_type = xmle.getEventType();
			if(event_type == START_ELEMENT){
                            String name = xmle.asStartElement().getName().getLocalPart();
                            
                            // The hasNext check keeps nextEvent from being called past the end of
                            // input; the event taken next is consumed here, so the main loop never
                            // sees it.
                            if("userid".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempuserid = xmle.asCharacters().getData();
                                }
                            }else if("password".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _temppassword = xmle.asCharacters().getData();
                                }
                            }else if("language".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _templanguage = xmle.asCharacters().getData();
                                }
                            }else if("email".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempemail = xmle.asCharacters().getData();
                                }
                            }else if("groupname".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempgroupname = xmle.asCharacters().getData();
                                }
                            }else if("expiredtime".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempexpiredtime = xmle.asCharacters().getData();
                                }
                            }else if("remark".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempremark = xmle.asCharacters().getData();
                                }
                            }else if("ismailvalidation".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    // Unlike the string fields, the text goes through
                                    // StringUtils.toBoolean before it is stored.
                                    _tempismailvalidation = StringUtils.toBoolean(xmle.asCharacters().getData());
                                }
                            }
			}else if(xmle.getEventType() == END_ELEMENT){
				String name = xmle.asEndElement().getName().getLocalPart();
				// Only the root's closing tag ends the loop; closing tags of the children pass
				// through.
				if("internalactivation".equals(name)){
					break;
				}
			}
		}
		return new InternalActivationRequest(
                        _tempuserid,_temppassword,_templanguage,_tempemail,_tempgroupname,_tempexpiredtime,_tempremark,
                        _tempismailvalidation
                );
	}

	/**
	 * Writes a whole document, from the declaration to the document end, around the root element.
	 * A null string-valued property produces no element at all, which the reader turns back into
	 * null.
	 */
	public static void writeToXMLStream(InternalActivationRequest model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		// Arguments are encoding then version; StAX only puts them in the declaration, and the
		// writer's actual output encoding is fixed where the writer was created.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("internalactivation");
                if(model.getUserid() != null){
                    xmlsw.writeStartElement("userid");
                    xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                    xmlsw.writeEndElement();
                }
                if(model.getPassword() != null){
                    xmlsw.writeStartElement("password");
                    xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
                    xmlsw.writeEndElement();
                }
                if(model.getLanguage() != null){
                    xmlsw.writeStartElement("language");
                    xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
                    xmlsw.writeEndElement();
                }
                if(model.getEmail() != null){
                    xmlsw.writeStartElement("email");
                    xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
                    xmlsw.writeEndElement();
                }
                if(model.getGroupname() != null){
                    xmlsw.writeStartElement("groupname");
                    xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
                    xmlsw.writeEndElement();
                }
                if(model.getExpiredtime() != null){
                    xmlsw.writeStartElement("expiredtime");
                    xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
                    xmlsw.writeEndElement();
                }
                if(model.getRemark() != null){
                    xmlsw.writeStartElement("remark");
                    xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
                    xmlsw.writeEndElement();
                }
                // The flag has no null check and is always written, so a model whose flag is false
                // still sends an ismailvalidation element.
                xmlsw.writeStartElement("ismailvalidation");
                xmlsw.writeCharacters(APIUtils.toString(model.getIsmailvalidation()));
                xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same element order and null skipping as writeToXMLStream, but as events built
	 * by StaxUtils, for callers holding an event writer.
	 */
	public static void writeToXMLEvent(InternalActivationRequest model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("internalactivation"));
                if(model.getUserid() != null)
                    StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
                if(model.getPassword() != null)
                    StaxUtils.writeElementAndContent(xmlew,"password",model.getPassword());
                if(model.getLanguage() != null)
                    StaxUtils.writeElementAndContent(xmlew,"language",model.getLanguage());
                if(model.getEmail() != null)
                    StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
                if(model.getGroupname() != null)
                    StaxUtils.writeElementAndContent(xmlew,"groupname",model.getGroupname());
                if(model.getExpiredtime() != null)
                    StaxUtils.writeElementAndContent(xmlew,"expiredtime",model.getExpiredtime());
                if(model.getRemark() != null)
                    StaxUtils.writeElementAndContent(xmlew,"remark",model.getRemark());
                StaxUtils.writeElementAndContent(xmlew,"ismailvalidation",model.getIsmailvalidation());
		xmlew.add(StaxUtils.createEndElement("internalactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds the request parsed by readXMLEvent; getModel returns null until that has run, and each
	 * later call replaces the held model.
	 */
	public static class InternalActivationRequestStaxModel implements StaxRequestModel{
		private InternalActivationRequest model;

		public InternalActivationRequestStaxModel(){
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			this.model = InternalActivationRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public InternalActivationRequest getModel(){
			return this.model;
		}
	}

	/**
	 * Wraps one request object and writes it with whichever writer kind the caller supplies; only
	 * the reference is kept, so changes made to the request before a write are included in it.
	 */
	public static class InternalActivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		InternalActivationRequest req;
		public InternalActivationRequestStaxRequest(InternalActivationRequest req){
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			InternalActivationRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			InternalActivationRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
		}
	}
}
