/*
 * Converts a share-token response to and from StAX XML under a getsharetoken root. The reader
 * collects status, userid, token, any number of relay values, message, sessionid, auxpasswordurl
 * and time into a RequestTokenSrcResponse. It hands the package and teaminfo blocks to
 * PackageInfoStaxUtil and TeamInfoStaxUtil. The writers take a RequestShareTokenSrcResponse and
 * emit status first, then each optional part only when it is not null. The event writer splits
 * each relay string and also emits ldapdomain; the stream writer writes relay values whole under
 * relay elements.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RequestShareTokenResponseStaxUtil implements XMLStreamConstants {


    public static class RequestTokenSrcResponseStaxResponse extends HttpClienletStaxResponse{
    /**
     * Null until readFromXMLEvent runs; getResponse exposes the reader's RequestTokenSrcResponse
     * to the HTTP client.
     */
    RequestTokenSrcResponse rsp;

    @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
        // Qualified because this override's name hides the outer static readFromXMLEvent.
        rsp = RequestShareTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public RequestTokenSrcResponse getResponse(){
        return rsp;    
        }

        }

        public static RequestTokenSrcResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _userid = null;
        String _temptoken = null;
        // Starts as an empty list, not null, so a response without relay elements still carries a
        // list; each relay element appends one entry in document order.
        ArrayList<String> _temprelay = new ArrayList<>();
        PackageInfo _temppackageinfo = null;
        String _tempmessage = null;
	String _tempsessionid = null;   
	String _tempauxpasswordurl = null;
	String _temptime = null;
	TeamInfo _tempteaminfo = null;
        String name;

                while (xmler.hasNext()) {
                    XMLEvent e = xmler.nextEvent();
                    if (e.getEventType() == START_ELEMENT) {
                        name = e.asStartElement().getName().getLocalPart();
                        if ("status".equals(name) && xmler.hasNext()) {
                            // Same pattern for every scalar child: the event after the start tag
                            // is consumed and kept only if it is characters, so an empty element
                            // leaves the default and a repeated one keeps the last value.
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                                // Non-numeric status text makes Integer.parseInt throw
                                // NumberFormatException, so the whole read fails instead of
                                // defaulting to 0.
                                _tempstatus = Integer.parseInt(next.asCharacters().getData());
                            }
                        }else if ("userid".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                                _userid = next.asCharacters().getData();
                            }
                        }else if ("token".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                                _temptoken = next.asCharacters().getData();
                            }
                        }else if ("relay".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {
                               // Example: three relay elements with texts a, b and c give the list
                               // [a, b, c]; an empty relay element adds nothing.
                               _temprelay.add(next.asCharacters().getData());
                            }
                        }else if ("package".equals(name) && xmler.hasNext()) {
                                // The reader is passed on just after the package start tag,
                                // without consuming another event here, leaving that position to
                                // PackageInfoStaxUtil.
                                _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
                        }else if ("message".equals(name) && xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                                if (next.isCharacters()) {
                                    _tempmessage = next.asCharacters().getData();
                                }
                        } else if ("sessionid".equals(name) && xmler.hasNext()) {
			XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempsessionid = next.asCharacters().getData();
					}
			}else if ("auxpasswordurl".equals(name) && xmler.hasNext()) {
			XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_tempauxpasswordurl = next.asCharacters().getData();
				}
			}else if ("time".equals(name) && xmler.hasNext()) {
			XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
					_temptime = next.asCharacters().getData();
					}
			}else if ("teaminfo".equals(name) && xmler.hasNext()) {
			// Like the package branch, hands the reader over positioned right after the teaminfo
			// start tag.
			_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
			}

                    } else if (e.getEventType() == END_ELEMENT) {
                        name = e.asEndElement().getName().getLocalPart();
                        // Only the end of getsharetoken stops the loop; end tags of other elements
                        // are passed over, and if the root never closes the loop runs until the
                        // reader is exhausted.
                        if ("getsharetoken".equals(name)) {
                            break;
                        }
                    }
                    }
                    // Missing children leave status 0, the relay list empty and every other value
                    // null.
                    return new RequestTokenSrcResponse(_tempstatus, _userid, _temptoken, _temprelay, _temppackageinfo, _tempmessage, _tempsessionid,_tempauxpasswordurl,_temptime,_tempteaminfo);
                    }

                    /**
                     * Writes under the same getsharetoken root the reader stops on, starting with
                     * a UTF-8, version 1.0 declaration.
                     */
                    public static void writeToXMLStream(RequestShareTokenSrcResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
                    xmlsw.writeStartDocument("utf-8", "1.0");
                    xmlsw.writeStartElement("getsharetoken");
                    // Status is an int and is always written; token, relay, package, message,
                    // sessionid, auxpasswordurl, time and teaminfo follow in that order only when
                    // not null.
                    xmlsw.writeStartElement("status");
                    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
                    xmlsw.writeEndElement();
                    if(model.getToken() != null){
                        xmlsw.writeStartElement("token");
                        xmlsw.writeCharacters(APIUtils.toString(model.getToken()));//token
                        xmlsw.writeEndElement();
                        }
                        if(model.getRelay() != null){
                            // Each relay value becomes its own relay element with the full string
                            // as text, so a list of two values yields two relay elements.
                            for(String value : model.getRelay()){
                            xmlsw.writeStartElement("relay");
                            xmlsw.writeCharacters(APIUtils.toString(value));
                            xmlsw.writeEndElement();
                            }
                        }
                        if(model.getPackageinfo() != null){
                            PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
                        }
                        if(model.getMessage() != null){
                            xmlsw.writeStartElement("message");
                            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
                            xmlsw.writeEndElement();
                            }
                        if(model.getSessionid() != null){
				xmlsw.writeStartElement("sessionid");
				xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));//sessionid
				xmlsw.writeEndElement();
				}
			if(model.getAuxpasswordurl() != null){
				xmlsw.writeStartElement("auxpasswordurl");
				xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));//auxpasswordurl
				xmlsw.writeEndElement();
				}
			if(model.getTime() != null){
				xmlsw.writeStartElement("time");
				xmlsw.writeCharacters(APIUtils.toString(model.getTime()));//time
				xmlsw.writeEndElement();
				}
			if(model.getTeamInfo() != null) {
				TeamInfoStaxUtil.writeToXMLStream(model.getTeamInfo(), xmlsw);
				}  
			xmlsw.writeEndElement();
			xmlsw.writeEndDocument();
			}


			public static void writeToXMLEvent(RequestShareTokenSrcResponse model, XMLEventWriter xmlew) throws XMLStreamException {
			// Mirrors writeToXMLStream through StaxUtils event helpers, except for how relay
			// values are written and the extra ldapdomain element.
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getsharetoken"));

			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

			if(model.getToken() != null){
				StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
			}

			if(model.getRelay() != null){
				for(String value : model.getRelay()){
				// relay entries are comma-separated: element name first, content third
				String[] ary = value.split(",");
				// Example: the value "x,y,z" splits into [x, y, z] and writes an element named x
				// containing z, leaving out the middle part; a value with fewer than three parts
				// throws ArrayIndexOutOfBoundsException.
				StaxUtils.writeElementAndContent(xmlew, ary[0], ary[2]);
				}
			}

			if(model.getPackageinfo() != null){
				PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
				}

			if(model.getMessage() != null){
				StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
				}
			if(model.getSessionid() != null){
				StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
				}
			if(model.getAuxpasswordurl() != null){
				StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
				}
			if(model.getTime() != null){
				StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
				}

			if(model.getTeamInfo() != null) {
				TeamInfoStaxUtil.writeToXMLEvent(model.getTeamInfo(), xmlew);
			}

			// ldapdomain is written only by this event writer, after teaminfo and just before the
			// root closes.
			if(model.getLdapdomain() != null){
				StaxUtils.writeElementAndContent(xmlew, "ldapdomain", model.getLdapdomain());
			}
			xmlew.add(StaxUtils.createEndElement("getsharetoken"));
			xmlew.add(StaxUtils.createEndDocument());
			}



			/**
			 * Holds the share-token response and passes it to writeToXMLStream or writeToXMLEvent,
			 * depending on which interface method the caller uses.
			 */
			public static class RequestShareTokenResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

			private RequestShareTokenSrcResponse model;

			public RequestShareTokenResponseStaxModel(RequestShareTokenSrcResponse model){
				this.model = model;
			}

			@Override
			public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
				writeToXMLStream(model, xmlsw);
			}

			@Override
			public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
				writeToXMLEvent(model, xmlew);
			}
			}
			}
