/*
 * Converts a token-request response to and from XML under a root element named aaa, using StAX.
 * readFromXMLEvent pulls events until the closing aaa tag or the end of input. It collects simple
 * text fields itself and hands the package, teaminfo, accountinfo and servicestate parts to their
 * own StaxUtil classes on the same reader. writeToXMLStream and writeToXMLEvent emit the tree
 * through a cursor writer and an event writer, and each writes the document start and end itself.
 * The two nested classes adapt these methods to the HTTP client response type and to the
 * response-model writer interfaces.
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

public class RequestTokenSrcResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Accepts fields in any order, because each start element is dispatched on its local name
	 * alone; unknown elements and every end element other than aaa are passed over. Repeated relay
	 * or servicestate elements append to their lists, while a repeated simple field keeps the last
	 * value. Missing elements leave the defaults: 0 for status and teamfolderid, null for strings
	 * and nested objects, and empty lists.
	 */
	public static com.zallenor.api.servicegateway.RequestTokenSrcResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		int _tempstatus = 0; 
		String _userid = null;
		String _temptoken = null;
		ArrayList<String> _temprelay = new ArrayList<String>();
		PackageInfo _temppackageinfo = null;
		String _tempmessage = null;
		String _tempsessionid = null;
		String _tempauxpasswordurl = null;
		String _temptime = null;

		TeamInfo _tempteaminfo = null;

		String _tempteamadmin = null;
		String _templdapdomain = null;
		long _teamfolderid = 0;

		AccountInfoObtain _accountinfo = null;
		ArrayList<ServiceUserState> _tempservicestate = new ArrayList<ServiceUserState>();
		
		while( xmler.hasNext() ) {
			javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				// For a simple field only the one event right after the start tag is read. An
				// empty element such as <status/> yields an end event, so the default stays, and
				// text split across several character events keeps only the first piece.
				if( "status".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						// Integer.parseInt does not trim, so text such as " 5" throws
						// NumberFormatException and aborts the whole read.
						_tempstatus = Integer.parseInt( next.asCharacters().getData() );
					}
				}
				else if( "userid".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_userid = next.asCharacters().getData();
					}
				}
				else if( "token".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_temptoken = next.asCharacters().getData();
					}
				}
				else if( "relay".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						// Each relay element adds one entry in document order, e.g. relay elements
						// a then b give [a, b].
						_temprelay.add(next.asCharacters().getData());
					}
				}
				else if( "package".equals(name) && xmler.hasNext() ) {
					// Parsing here resumes with whatever events PackageInfoStaxUtil leaves unread
					// on the shared reader.
					_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
				}
				else if( "message".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempmessage = next.asCharacters().getData();
					}
				}
				else if( "sessionid".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempsessionid = next.asCharacters().getData();
					}
				}
				else if( "auxpasswordurl".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempauxpasswordurl = next.asCharacters().getData();
					}
				}
				else if( "time".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_temptime = next.asCharacters().getData();
					}
				}
				else if( "teaminfo".equals(name) && xmler.hasNext() ) {
					_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
				}
				else if( "teamadmin".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempteamadmin = next.asCharacters().getData();
					}
				}
				else if( "ldapdomain".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_templdapdomain = next.asCharacters().getData();
					}
				}
				else if( "teamfolderid".equals(name) && xmler.hasNext() ) {
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					// The next event must be text: an empty teamfolderid element makes
					// asCharacters throw a ClassCastException, and non-numeric text makes
					// Long.parseLong throw NumberFormatException.
					_teamfolderid = Long.parseLong(next.asCharacters().getData());
				}
				else if( "accountinfo".equals(name) && xmler.hasNext() ) {
					_accountinfo = AccountInfoObtainStaxUtil.readFromXMLEvent(xmler);
				}
				else if( "servicestate".equals(name) && xmler.hasNext() ) {
					// Each servicestate element adds one parsed entry, so the list follows
					// document order.
					_tempservicestate.add(ServiceUserStateStaxUtil.readFromXMLEvent(xmler));
				}
			}
			else if( e.getEventType() == END_ELEMENT ) {
				// Only the closing root tag ends the loop early; without it, reading goes on until
				// the reader has no more events.
				if( "aaa".equals( e.asEndElement().getName().getLocalPart() ) ) {
					break;
				}
			}
		}
		// Relay and servicestate are passed as the lists built above. They are empty rather than
		// null when none were read, so the writers then emit nothing for them.
		RequestTokenSrcResponse rsp = new RequestTokenSrcResponse(_tempstatus, _userid, _temptoken, _temprelay, _temppackageinfo,
				_tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime, _tempteaminfo);
		// the constructor does not take these fields, so they are set separately
		rsp.setTeamadmin(_tempteamadmin);
		rsp.setLdapdomain(_templdapdomain);
		rsp.setTeamfolderid(_teamfolderid);
		rsp.setAccountinfo(_accountinfo);
		rsp.setServicestate(_tempservicestate);
		return rsp;
	}

	/**
	 * Writes a utf-8 XML declaration and the aaa root, always writes status, and writes every
	 * other field only when it is non-null. teamfolderid is skipped when 0, which the reader
	 * restores as 0, so that value survives a round trip.
	 */
	public static void writeToXMLStream( com.zallenor.api.servicegateway.RequestTokenSrcResponse model,javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
			xmlsw.writeStartElement("aaa");
				
				xmlsw.writeStartElement("status");
				xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
				xmlsw.writeEndElement();
				
				if( model.getUserid() != null ) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
				}
				
				if( model.getToken() != null ) {
				xmlsw.writeStartElement("token");
				xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
				xmlsw.writeEndElement();
				}
				
				
				// Each relay entry becomes its own relay element with the entry text unchanged,
				// whereas the event writer splits entries on commas.
				if( model.getRelay() != null ) {
				 for( String temp : model.getRelay() ) {
					 xmlsw.writeStartElement("relay");
					 xmlsw.writeCharacters(APIUtils.toString(temp));
					 xmlsw.writeEndElement();
				 }
				}
				
				if( model.getPackageinfo() != null ) {
					PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
				}
					
				if( model.getMessage() != null ) {
				xmlsw.writeStartElement("message");
				xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
				xmlsw.writeEndElement();
				}
					
				if( model.getSessionid() != null ) {
				xmlsw.writeStartElement("sessionid");
				xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
				xmlsw.writeEndElement();
				}
				
				if( model.getAuxpasswordurl() != null ) {
				xmlsw.writeStartElement("auxpasswordurl");
				xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
				xmlsw.writeEndElement();
				}
				
				if( model.getTime() != null ) {
				xmlsw.writeStartElement("time");
				xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
				xmlsw.writeEndElement();
				}
				
				if( model.getTeamInfo() != null ) {
					TeamInfoStaxUtil.writeToXMLStream(model.getTeamInfo(), xmlsw);
				}

				if( model.getTeamadmin() != null ) {
				xmlsw.writeStartElement("teamadmin");
				xmlsw.writeCharacters(APIUtils.toString(model.getTeamadmin()));
				xmlsw.writeEndElement();
				}
					
				if( model.getTeamfolderid() != 0 ) {
				xmlsw.writeStartElement("teamfolderid");
				xmlsw.writeCharacters(APIUtils.toString(model.getTeamfolderid()));
				xmlsw.writeEndElement();
				}

				if( model.getAccountinfo() != null ) {
					AccountInfoObtainStaxUtil.writeToXMLStream(model.getAccountinfo(), xmlsw);
				}
				
				if( model.getServicestate() != null ) {
				 for( ServiceUserState refmodel : model.getServicestate() ) {
					ServiceUserStateStaxUtil.writeToXMLStream(refmodel, xmlsw);
				 }
				}
					
				xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
		return;
	}

	/**
	 * Event-writer counterpart of writeToXMLStream. After time, the elements come out in the order
	 * teaminfo, ldapdomain, teamfolderid, teamadmin; the reader accepts this because it does not
	 * depend on order.
	 */
	public static void writeToXMLEvent( com.zallenor.api.servicegateway.RequestTokenSrcResponse model,javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add( StaxUtils.createStartDocument() );
			xmlew.add( StaxUtils.createStartElement("aaa") );
				
				StaxUtils.writeElementAndContent( xmlew, "status", model.getStatus() );
				
				if( model.getUserid() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid() );
				}
				
				if( model.getToken() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "token", model.getToken() );
				}
				
					
				if( model.getRelay() != null ) {
					 for( String temp : model.getRelay() ) {
						 // relay entries are comma-separated: element name first, content third
						 String[] ary = temp.split(",");
						 // With "tag,x,value", this writes the element "tag" with content "value".
						 // An entry with fewer than three comma parts is written whole as relay.
						 if( ary.length >= 3 ) {
							 // String.split drops trailing empty parts, so "tag,x," has only two
							 // parts and is written whole as relay, while "tag,x,value,more"
							 // writes tag with value and drops more. The reader maps elements by
							 // name, so an entry like "token,x,abc" comes back as the token field,
							 // not as a relay.
							 StaxUtils.writeElementAndContent( xmlew, ary[0], ary[2] );
						 } else {
							 StaxUtils.writeElementAndContent( xmlew, "relay", temp );
						 }
					 }
					}
				
				if( model.getPackageinfo() != null ) {
					PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
				}
					
				if( model.getMessage() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "message", model.getMessage() );
				}
					
				if( model.getSessionid() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "sessionid", model.getSessionid() );
				}
					
				if( model.getAuxpasswordurl() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "auxpasswordurl", model.getAuxpasswordurl() );
				}
				
				if( model.getTime() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "time", model.getTime() );
				}
	
				if( model.getTeamInfo() != null ) {
					TeamInfoStaxUtil.writeToXMLEvent(model.getTeamInfo(), xmlew);
				}

				if( model.getLdapdomain() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "ldapdomain", model.getLdapdomain() );
				}

				if( model.getTeamfolderid() != 0 ) {
				StaxUtils.writeElementAndContent( xmlew, "teamfolderid", model.getTeamfolderid());
				}
				
				if( model.getTeamadmin() != null ) {
				StaxUtils.writeElementAndContent( xmlew, "teamadmin", model.getTeamadmin());
				}
					
				if( model.getAccountinfo() != null ) {
					AccountInfoObtainStaxUtil.writeToXMLEvent(model.getAccountinfo(), xmlew);
				}
				
				if( model.getServicestate() != null ) {
				 for( ServiceUserState refmodel : model.getServicestate() ) {
					ServiceUserStateStaxUtil.writeToXMLEvent(refmodel, xmlew);
				 }
				}
				xmlew.add( StaxUtils.createEndElement("aaa") );
		xmlew.add( StaxUtils.createEndDocument() );
		return;
	}
	
	/**
	 * readFromXMLEvent stores the parsed response in rsp, and getResponse returns null until that
	 * method has run.
	 */
	public static class RequestTokenSrcResponseStaxResponse extends HttpClienletStaxResponse {
		
		RequestTokenSrcResponse rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = RequestTokenSrcResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public RequestTokenSrcResponse getResponse() {return rsp;}
		
	}
	
	/**
	 * Wraps one response so either writer interface can write it; both methods delegate to the
	 * static writers, so each call writes a complete document with its own start and end.
	 */
	public static class RequestTokenSrcResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private RequestTokenSrcResponse model;
		
		public RequestTokenSrcResponseStaxModel(RequestTokenSrcResponse model) { this.model = model; }
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RequestTokenSrcResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RequestTokenSrcResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
		
	}
	
}
