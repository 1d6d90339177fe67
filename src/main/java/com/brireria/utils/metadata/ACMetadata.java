/*
 * Holds string keys, each mapped to an ordered list of string values that may contain duplicates,
 * and saves or loads them as XML. Writing emits a metadatas root with one metadata element per
 * key, holding a key element and one value element per value. Reading walks the events in order:
 * each key element's text becomes the current key, and each later value element's text is appended
 * under it. So a read adds to whatever values are already present and does not clear them first.
 */
package com.brireria.utils.metadata;

import com.zallenor.utils.xml.StaxUtils;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class ACMetadata {

    /**
     * ArrayListMultimap keeps values in insertion order and allows duplicate values under a key.
     */
    private Multimap<String, String> data = ArrayListMultimap.create();
    
    /**
     * Appends to any existing values for the key rather than replacing them.
     */
    public void addValues(String key, String[] values) {
        data.putAll(key, Arrays.asList(values));
    }

    public ACMetadata addValue(String key, String value) {
        data.put(key, value);
        return this;
    }
    
    /**
     * Drops all earlier values, so afterwards getValues(key) holds exactly this one value.
     */
    public ACMetadata setValue(String key, String value) {
        data.removeAll(key);
        data.put(key, value);
        return this;
    }

    public Set<String> getKeySet() {
        return data.keySet();
    }
    
    /**
     * Returns the first value added, or null when the key has none; with values "a" then "b" it
     * returns "a".
     */
    public String getValue(String key) {
        Collection<String> values = data.get(key);
        if (values.isEmpty()) {
            return null;
        } else {
            return values.iterator().next();
        }
    }
    
    /**
     * Read-only view, so callers cannot change the map through it.
     */
    public Collection<String> getValues(String key) {
        return Collections.unmodifiableCollection(data.get(key));
    }
    
    @Override
    public String toString() {
        return data.toString();
    }

    /**
     * Reads until the reader has no more events. After a key or value start tag only the next
     * event is examined; if it is not text, as in an empty element, that event is consumed and
     * skipped. An empty key element therefore leaves the previous key in place, and values seen
     * before any key are stored under a null key.
     */
    public void readFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String key = null;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                
                if ("key".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        key = next.asCharacters().getData();
                    } 
                } else if ("value".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        addValue(key, next.asCharacters().getData());
                    } 
                }
            } 
        }
    }

    /**
     * Writes a whole document, start and end included, and flushes at the end. For key "k" with
     * values "a" and "b" the output is
     * <metadatas><metadata><key>k</key><value>a</value><value>b</value></metadata></metadatas>.
     */
    public void writeToXMLEventWriter(XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument("utf-8"));
        xmlew.add(StaxUtils.createStartElement("metadatas"));
        for (String key : getKeySet()) {
            Collection<String> values = getValues(key);
            if (!values.isEmpty()) {
                xmlew.add(StaxUtils.createStartElement("metadata"));
                xmlew.add(StaxUtils.createStartElement("key"));
                xmlew.add(StaxUtils.createCharacters(key));
                xmlew.add(StaxUtils.createEndElement("key"));
                for (String value : values) {
                    xmlew.add(StaxUtils.createStartElement("value"));
                    xmlew.add(StaxUtils.createCharacters(value));
                    xmlew.add(StaxUtils.createEndElement("value"));
                }
                xmlew.add(StaxUtils.createEndElement("metadata"));
            }
        }
        xmlew.add(StaxUtils.createEndElement("metadatas"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
