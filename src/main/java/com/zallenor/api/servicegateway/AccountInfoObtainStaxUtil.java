/*
 * Converts AccountInfoObtain to and from an accountinfo XML element using the StAX API.
 * readFromXMLEvent pulls events from a reader and collects each known child into locals, then
 * builds the bean with the full constructor once the accountinfo end tag is seen. It hands
 * backuppc and package children to BackupPCStaxUtil and PackageInfoStaxUtil, which continue
 * reading from the same reader. writeToXMLStream and writeToXMLEvent emit the same children in the
 * same order, to a cursor writer and an event writer respectively, and skip null optional values.
 * Neither writer starts or ends the document, so the caller owns the surrounding XML and the
 * writer's lifetime.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AccountInfoObtainStaxUtil implements XMLStreamConstants {

    public AccountInfoObtainStaxUtil() {
    }

    /**
     * Scans events until an accountinfo end tag or the end of input, so the reader may be
     * positioned before, at or just after the accountinfo start tag. Children are matched by local
     * name only, so namespace prefixes are ignored, and unknown elements are skipped. Child order
     * does not matter; if a scalar element appears twice, the later value wins.
     */
    public static AccountInfoObtain readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException {
        long _tempaccount = 0;
        String _tempemail = null;
        int _tempregyear = 0;
        String _templanguage = null;
        String _tempactivateddate = null;
        String _tempcredential = null;
        Integer _tempcredentialstate = null;
        int _tempusedbackuppc = 0;
        // Starts as an empty list rather than null, so a bean read here never has a null backuppc
        // list, even when no backuppc element is present.
        ArrayList<BackupPC> _tempbackuppc = new ArrayList<BackupPC>();
        PackageInfo _temppackageinfo = null;
        long _tempusedcapacity = 0;
        long _tempfreecapacity = 0;
        int _tempisemailconfirmed = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // For a scalar child, the single event after the start tag is taken as its text.
                // An empty element such as <account/> yields an END_ELEMENT there instead, and the
                // default 0 or null is kept. Non-numeric text makes Long.parseLong throw
                // NumberFormatException, which escapes unchecked.
                if ("account".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempaccount = Long.parseLong(next.asCharacters().getData());
                } else if ("email".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempemail = next.asCharacters().getData();
                } else if ("regyear".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempregyear = Integer.parseInt(next.asCharacters().getData());
                } else if ("language".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _templanguage = next.asCharacters().getData();
                } else if ("activateddate".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempactivateddate = next.asCharacters().getData();
                } else if ("credential".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcredential = next.asCharacters().getData();
                } else if ("credentialstate".equals(name) && xmler.hasNext()) {
                    // Integer.parseInt does not trim, so text such as " 3" with surrounding
                    // whitespace throws NumberFormatException.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcredentialstate = Integer.parseInt(next.asCharacters().getData());
                } else if ("usedbackuppc".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempusedbackuppc = Integer.parseInt(next.asCharacters().getData());
                } else if ("backuppc".equals(name) && xmler.hasNext()) {
                    // Each backuppc start tag appends one entry, so three backuppc children give a
                    // three-element list in document order. The nested reader consumes that
                    // child's events itself. The usedbackuppc count is read separately and is
                    // never compared with the list size.
                    _tempbackuppc.add(BackupPCStaxUtil.readFromXMLEvent(xmler));
                } else if ("package".equals(name) && xmler.hasNext()) {
                    // The child element is named package, not packageinfo; a second package
                    // element replaces the first.
                    _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
                } else if ("usedcapacity".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    _tempusedcapacity = Long.parseLong(next.asCharacters().getData());
                } else if ("freecapacity".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    _tempfreecapacity = Long.parseLong(next.asCharacters().getData());
                } else if ("isemailconfirmed".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    _tempisemailconfirmed = Integer.parseInt(next.asCharacters().getData());
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT && "accountinfo".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        // If the input ran out before an accountinfo end tag, whatever was collected so far is
        // still returned, with no error.
        AccountInfoObtain _tModel = new AccountInfoObtain(_tempaccount,_tempemail,_tempregyear,_templanguage,_tempactivateddate,_tempcredential,_tempcredentialstate,_tempusedbackuppc,_tempbackuppc,_temppackageinfo,_tempusedcapacity,_tempfreecapacity,_tempisemailconfirmed);
        return _tModel;
    }

    /**
     * Writes the children in a fixed order: account, email, regyear, language, activateddate,
     * credential, credentialstate, usedbackuppc, each backuppc entry, package info, usedcapacity,
     * freecapacity, isemailconfirmed. Primitive fields are always written, so a default bean still
     * produces account 0 and the like.
     */
    public static void writeToXMLStream(AccountInfoObtain model, XMLStreamWriter xmlsw)
    throws XMLStreamException {

        xmlsw.writeStartElement("accountinfo");
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        // A null string is omitted rather than written empty, so the reader gets it back as null.
        if (model.getEmail() != null) {
        xmlsw.writeStartElement("email");
        xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
        xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("regyear");
        xmlsw.writeCharacters(APIUtils.toString(model.getRegyear()));
        xmlsw.writeEndElement();
        if (model.getLanguage() != null) {
        xmlsw.writeStartElement("language");
        xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
        xmlsw.writeEndElement();
        }
        if (model.getActivateddate() != null) {
        xmlsw.writeStartElement("activateddate");
        xmlsw.writeCharacters(APIUtils.toString(model.getActivateddate()));
        xmlsw.writeEndElement();
        }
        if (model.getCredential() != null) {
        xmlsw.writeStartElement("credential");
        xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
        xmlsw.writeEndElement();
        }
        if (model.getCredentialstate() != null) {
        xmlsw.writeStartElement("credentialstate");
        xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
        xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("usedbackuppc");
        xmlsw.writeCharacters(APIUtils.toString(model.getUsedbackuppc()));
        xmlsw.writeEndElement();
        // A null list and an empty list both write nothing, and either one reads back as an empty
        // list.
        if (model.getBackuppc() != null) {
        for (BackupPC refmodel : model.getBackuppc()) {
            BackupPCStaxUtil.writeToXMLStream(refmodel, xmlsw);
        }
        }
        if (model.getPackageinfo() != null) {
        PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
        }
        xmlsw.writeStartElement("usedcapacity");
        xmlsw.writeCharacters(APIUtils.toString(model.getUsedcapacity()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("freecapacity");
        xmlsw.writeCharacters(APIUtils.toString(model.getFreecapacity()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isemailconfirmed");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
        xmlsw.writeEndElement();
        // Closes accountinfo after every child above has been closed, which keeps the nesting
        // balanced for the reader's end-tag check.
        xmlsw.writeEndElement();

    }

  /**
   * Event-writer twin of writeToXMLStream, with the same order and null rules, so output from
   * either can be read by readFromXMLEvent. A change to one needs the same change in the other.
   */
  public static void writeToXMLEvent(AccountInfoObtain model, XMLEventWriter xmlew)
  throws XMLStreamException {

        xmlew.add(StaxUtils.createStartElement("accountinfo"));
        StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
        if (model.getEmail() != null) {
        StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
        }
        StaxUtils.writeElementAndContent(xmlew,"regyear",model.getRegyear());
        if (model.getLanguage() != null) {
        StaxUtils.writeElementAndContent(xmlew,"language",model.getLanguage());
        }
        if (model.getActivateddate() != null) {
        StaxUtils.writeElementAndContent(xmlew,"activateddate",model.getActivateddate());
        }
        if (model.getCredential() != null) {
        StaxUtils.writeElementAndContent(xmlew,"credential",model.getCredential());
        }
        if (model.getCredentialstate() != null) {
        StaxUtils.writeElementAndContent(xmlew,"credentialstate",model.getCredentialstate());
        }
        StaxUtils.writeElementAndContent(xmlew,"usedbackuppc",model.getUsedbackuppc());
        if (model.getBackuppc() != null) {
        for (BackupPC refmodel : model.getBackuppc()) {
            BackupPCStaxUtil.writeToXMLEvent(refmodel, xmlew);
        }
        }
        if (model.getPackageinfo() != null) {
        PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
        }
        StaxUtils.writeElementAndContent(xmlew,"usedcapacity",model.getUsedcapacity());
        StaxUtils.writeElementAndContent(xmlew,"freecapacity",model.getFreecapacity());
        StaxUtils.writeElementAndContent(xmlew,"isemailconfirmed",model.getIsemailconfirmed());
        xmlew.add(StaxUtils.createEndElement("accountinfo"));
    }

}
