/*
 * Converts a package-information model to and from XML through StAX. readFromXMLEvent pulls child
 * values off an event reader until the closing "package" tag and builds a SerializablePackageInfo.
 * The two writers emit the same "package" element with its children in a fixed order:
 * writeToXMLStream through a stream writer and writeToXMLEvent through an event writer. The reader
 * matches children by local name, so it accepts them in any order and ignores names it does not
 * know. Numeric and boolean children are always written, and string children only when non-null.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.StringReader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SerializablePackageInfoStaxUtil implements XMLStreamConstants {

  /**
   * Reads from wherever the reader stands until the END_ELEMENT named "package" or the end of
   * input. It does not check that a "package" start tag was seen. When a child appears twice, the
   * later value wins.
   */
  public static SerializablePackageInfo readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
    try{
      // These defaults stay when a child is missing or has no text: 0 for the numbers, false for
      // hasencryption and null for the strings.
      int _tempid = 0;
      String _tempdisplay = null;
      int _tempcapacity = 0;
      int _tempuploadbandwidth = 0;
      int _tempdownloadbandwidth = 0;
      int _tempupload = 0;
      int _tempdownload = 0;
      int _tempconcurrentsession = 0;
      int _tempmaxfilesize = 0;
      int _tempsharegroup = 0;
      boolean _temphasencryption = false;
      String _tempexpire = null;
      int _tempmaxbackuppc = 0;
      String _tempfeaturelist = null;
      String _temppackageattrs = null;
      while (xmler.hasNext()){
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == START_ELEMENT) {
          String name = e.asStartElement().getName().getLocalPart();
          // Each branch consumes exactly one event after the start tag and uses it only if it is
          // text. For an empty child such as <id/>, that event is the child's own END_ELEMENT, so
          // the default stays. The hasNext guard keeps a start tag at the very end of input from
          // calling nextEvent on an exhausted reader.
          if ("id".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // The text goes to Integer.parseInt untrimmed. "7" gives 7, but " 7", "abc" or a
              // value beyond int range throws NumberFormatException, which ends the read and
              // reaches the caller.
              String data = next.asCharacters().getData();
              _tempid = Integer.parseInt(data);
            }
            // This skips the remaining name checks. The child's END_ELEMENT, if not yet consumed,
            // is read by a later loop pass and ignored because it is not "package".
            continue;
          }
          if ("display".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempdisplay = data;
            }
            continue;
          }
          if ("capacity".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempcapacity = Integer.parseInt(data);
            }
            continue;
          }
          if ("uploadbandwidth".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempuploadbandwidth = Integer.parseInt(data);
            }
            continue;
          }
          if ("downloadbandwidth".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempdownloadbandwidth = Integer.parseInt(data);
            }
            continue;
          }
          if ("upload".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempupload = Integer.parseInt(data);
            }
            continue;
          }
          if ("download".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempdownload = Integer.parseInt(data);
            }
            continue;
          }
          if ("concurrentsession".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempconcurrentsession = Integer.parseInt(data);
            }
            continue;
          }
          if ("maxfilesize".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempmaxfilesize = Integer.parseInt(data);
            }
            continue;
          }
          if ("sharegroup".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempsharegroup = Integer.parseInt(data);
            }
            continue;
          }
          if ("hasencryption".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              // The text becomes a boolean through StringUtils.toBoolean, so it must be in a form
              // that method accepts for true.
              _temphasencryption = StringUtils.toBoolean(data);
            }
            continue;
          }
          if ("expire".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempexpire = data;
            }
            continue;
          }
          if ("maxbackuppc".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _tempmaxbackuppc = Integer.parseInt(data);
            }
            continue;
          }
          if ("featurelist".equals(name) && xmler.hasNext()) {
            // Here the reader and this start event are passed to StaxUtils.readToString instead of
            // taking one text event. Whatever string it returns is kept, which lets the field hold
            // nested markup.
            String data = StaxUtils.readToString(xmler,e);
            _tempfeaturelist = data;
            continue;
          }
          if ("packageattrs".equals(name) && xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              String data = next.asCharacters().getData();
              _temppackageattrs = data;
            }
            continue;
          }
        }else if (e.getEventType() == END_ELEMENT){
          // Only an end tag named "package" stops the loop, and other end tags are passed over. If
          // input ends without that tag, the method still returns a model built from what was
          // read.
          if("package".equals(e.asEndElement().getName().getLocalPart())){
             break;
          }
        }
      }
      // Ten arguments are int and four are String, so two swapped arguments of the same type would
      // still compile. This order must match the SerializablePackageInfo constructor's parameter
      // order.
      return new SerializablePackageInfo(_tempid,_tempdisplay,_tempcapacity,_tempuploadbandwidth,_tempdownloadbandwidth,_tempupload,_tempdownload,_tempconcurrentsession,_tempmaxfilesize,_tempsharegroup,_temphasencryption,_tempexpire,_tempmaxbackuppc,_tempfeaturelist,_temppackageattrs);
    }catch(Throwable t){
      // Anything thrown, such as a NumberFormatException from a bad number, is rethrown unchanged.
      throw t;
    }
  }

  /**
   * Writes a "package" element, with string fields emitted only when non-null, so a read after a
   * write gives them back as null. featurelist, when present, is parsed as XML and written as
   * markup.
   */
  public static void writeToXMLStream( SerializablePackageInfo  model , XMLStreamWriter xmlsw ) throws XMLStreamException {
    try{
      // This opens the wrapper that the final writeEndElement closes, so each child block in
      // between must close its own element.
      xmlsw.writeStartElement("package");
      xmlsw.writeStartElement("id");
      // Numbers are written even when 0. The reader parses them back with Integer.parseInt, so
      // APIUtils.toString must give plain decimal text for a round trip.
      String strid = APIUtils.toString(model.getId());
      xmlsw.writeCharacters(strid);
      xmlsw.writeEndElement();
      if(  model.getDisplay() != null ) {
        xmlsw.writeStartElement("display");
        xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeStartElement("capacity");
      String strcapacity = APIUtils.toString(model.getCapacity());
      xmlsw.writeCharacters(strcapacity);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("uploadbandwidth");
      String struploadbandwidth = APIUtils.toString(model.getUploadbandwidth());
      xmlsw.writeCharacters(struploadbandwidth);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("downloadbandwidth");
      String strdownloadbandwidth = APIUtils.toString(model.getDownloadbandwidth());
      xmlsw.writeCharacters(strdownloadbandwidth);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("upload");
      String strupload = APIUtils.toString(model.getUpload());
      xmlsw.writeCharacters(strupload);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("download");
      String strdownload = APIUtils.toString(model.getDownload());
      xmlsw.writeCharacters(strdownload);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("concurrentsession");
      String strconcurrentsession = APIUtils.toString(model.getConcurrentsession());
      xmlsw.writeCharacters(strconcurrentsession);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("maxfilesize");
      String strmaxfilesize = APIUtils.toString(model.getMaxfilesize());
      xmlsw.writeCharacters(strmaxfilesize);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("sharegroup");
      String strsharegroup = APIUtils.toString(model.getSharegroup());
      xmlsw.writeCharacters(strsharegroup);
      xmlsw.writeEndElement();
      xmlsw.writeStartElement("hasencryption");
      // This text is read back by StringUtils.toBoolean, so APIUtils.toString and that method must
      // agree on how true is spelled.
      String strhasencryption = APIUtils.toString(model.getHasencryption());
      xmlsw.writeCharacters(strhasencryption);
      xmlsw.writeEndElement();
      if(  model.getExpire() != null ) {
        xmlsw.writeStartElement("expire");
        xmlsw.writeCharacters(APIUtils.toString(model.getExpire()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeStartElement("maxbackuppc");
      String strmaxbackuppc = APIUtils.toString(model.getMaxbackuppc());
      xmlsw.writeCharacters(strmaxbackuppc);
      xmlsw.writeEndElement();
      if(  model.getFeaturelist() != null ) {
        // No featurelist element is opened here; the string is parsed and its events copied. The
        // markup must therefore carry its own featurelist element for readFromXMLEvent to find it
        // again.
        XMLEventReader xmler=StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
        StaxUtils.copyXMLEvent(xmler, xmlsw);
      }
    // Unlike featurelist, packageattrs goes through writeCharacters as escaped text, so markup in
    // it is written as literal characters.
    if(  model.getPackageattrs() != null ) {
        xmlsw.writeStartElement("packageattrs");
        xmlsw.writeCharacters(APIUtils.toString(model.getPackageattrs()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
    }finally{
      // The flush runs even when a write throws, pushing partial output onward. The writer is left
      // open, so the caller can keep writing after the "package" element.
      xmlsw.flush();
    }
  }

  /**
   * Mirrors writeToXMLStream through an event writer, featurelist included when it is
   * present.
   */
  public static void writeToXMLEvent( SerializablePackageInfo  model , XMLEventWriter xmlew ) throws XMLStreamException {
    try{
      xmlew.add(StaxUtils.createStartElement("package"));
      // writeElementAndContent gets ints, a boolean and strings here, and only the strings are
      // guarded against null.
      StaxUtils.writeElementAndContent(xmlew,"id",model.getId());
if(  model.getDisplay() != null ) {
        StaxUtils.writeElementAndContent(xmlew,"display",model.getDisplay());
      }
      StaxUtils.writeElementAndContent(xmlew,"capacity",model.getCapacity());
      StaxUtils.writeElementAndContent(xmlew,"uploadbandwidth",model.getUploadbandwidth());
      StaxUtils.writeElementAndContent(xmlew,"downloadbandwidth",model.getDownloadbandwidth());
      StaxUtils.writeElementAndContent(xmlew,"upload",model.getUpload());
      StaxUtils.writeElementAndContent(xmlew,"download",model.getDownload());
      StaxUtils.writeElementAndContent(xmlew,"concurrentsession",model.getConcurrentsession());
      StaxUtils.writeElementAndContent(xmlew,"maxfilesize",model.getMaxfilesize());
      StaxUtils.writeElementAndContent(xmlew,"sharegroup",model.getSharegroup());
      StaxUtils.writeElementAndContent(xmlew,"hasencryption",model.getHasencryption());
if(  model.getExpire() != null ) {
        StaxUtils.writeElementAndContent(xmlew,"expire",model.getExpire());
      }
      StaxUtils.writeElementAndContent(xmlew,"maxbackuppc",model.getMaxbackuppc());
      if(  model.getFeaturelist() != null ) {
        XMLEventReader xmler=StaxUtils.createXMLEventReader(new StringReader(model.getFeaturelist()));
        // As in writeToXMLStream, the featurelist string is parsed and its events copied, so it
        // must carry its own featurelist element.
        StaxUtils.copyXMLEvent(xmler, xmlew, true);
      }
      if(  model.getPackageattrs() != null ) {
        StaxUtils.writeElementAndContent(xmlew,"packageattrs",model.getPackageattrs());
      }
      xmlew.add(StaxUtils.createEndElement("package"));
    }finally{
      // The flush runs on failure too, and the event writer is left open for the caller.
      xmlew.flush();
    }
  }
}
