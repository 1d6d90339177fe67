/*
 * Helpers for reading, writing and comparing JDOM documents. Every read uses a non-validating
 * SAXBuilder from newSAXBuilder, which probes the parser once and sets feature flags from one
 * validate switch. Every write uses a pretty-printing XMLOutputter whose declared encoding matches
 * the writer it writes through. The isIdenticalNode overloads compare two trees node by node,
 * recursing through elements.
 */
package com.zallenor.utils.xml;

import com.zallenor.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class JDomXmlUtil {

  private JDomXmlUtil() {
    
  }

  /**
   * Both branches pass the flag through unchanged, and each call returns a new builder.
   */
  public static SAXBuilder getSAXBuilder(boolean validate) {
    if (validate) {
      return newSAXBuilder(true);
    }
    else {
      return newSAXBuilder(false);
    }
  }

  private static SAXBuilder newSAXBuilder(boolean validate) {
    SAXBuilder builder = new SAXBuilder();
    boolean isXerces = false;
    try {
      // Probe the default parser with a trivial document
      builder.build(new StringReader("<root/>"));
      builder.setValidation(validate);
      isXerces = true;
    }
    catch (JDOMException e) {
      // If the probe fails, a builder built with the flag replaces the first one and isXerces
      // stays false, so only the standard SAX feature below is set.
      builder = new SAXBuilder(validate);
    }
    catch (IOException e) {
      // Should not happen - just use plain SAX Parser
    }
    // Note that the Xerces schema feature is enabled
    // only when validation is required
    builder.setFeature(
        "http://xml.org/sax/features/validation", validate);
    // After an IOException the first builder is kept without setValidation, and isXerces stays
    // false. With validate false, the three features below switch off schema validation and
    // loading of external DTDs and DTD grammars.
    if (isXerces) {
        builder.setFeature(
            "http://apache.org/xml/features/"+
            "validation/schema", validate);
        builder.setFeature(
            "http://apache.org/xml/features/"+
            "nonvalidating/load-external-dtd", validate);
        builder.setFeature(
            "http://apache.org/xml/features/"+
            "nonvalidating/load-dtd-grammar", validate);
        if (!validate) {
          // Do not resolve external entities when parsing without validation
          builder.setFeature(
              "http://xml.org/sax/features/external-general-entities", false);
          builder.setFeature(
              "http://xml.org/sax/features/external-parameter-entities", false);
        }
    }
    return builder;
  }

  public static SAXBuilder getSAXBuilder() {
    return getSAXBuilder(false);
  }
  
  public static SAXBuilder getValidateSAXBuilder() {
    return getSAXBuilder(true);
  }

  public static XMLOutputter getXMLOutputter() {
    return getXMLOutputter("utf-8");
  }
  
  /**
   * The encoding goes into the XML declaration, and the writeXML overloads write through a writer
   * using that same encoding, so the declaration matches the bytes.
   */
  public static XMLOutputter getXMLOutputter(String encoding) {
    XMLOutputter out = new XMLOutputter();
    Format f = Format.getPrettyFormat();
    f.setEncoding(encoding);
    out.setFormat(f);
    return out;
  }

  public static Document readXML(InputStream in) throws JDOMException, IOException {
    return JDomXmlUtil.getSAXBuilder().build(in);
  }

  public static Document readXML(Reader in) throws JDOMException, IOException {
    return JDomXmlUtil.getSAXBuilder().build(in);
  }

  public static Document readXML(File in) throws JDOMException, IOException {
    return JDomXmlUtil.getSAXBuilder().build(in);
  }

  /**
   * JDOM treats a String argument as a system identifier (URI) to fetch, not as XML text; to parse
   * text, wrap it in a StringReader.
   */
  public static Document readXML(String in) throws JDOMException, IOException {
    return JDomXmlUtil.getSAXBuilder().build(in);
  }

  public static void writeXML(Document doc, OutputStream out) throws IOException {
    JDomXmlUtil.writeXML(doc, out, "utf-8");
  }

  /**
   * An unknown encoding name throws UnsupportedEncodingException, which is an IOException. The
   * stream is only wrapped; the Writer overload flushes the wrapper and the caller closes the
   * stream.
   */
  public static void writeXML(Document doc, OutputStream out, String encoding) throws IOException {
    JDomXmlUtil.writeXML(doc, new OutputStreamWriter(out, encoding), encoding);
  }

  public static void writeXML(Document doc, Writer out) throws IOException {
    JDomXmlUtil.writeXML(doc, out, "utf-8");
  }

  /**
   * The flush pushes out characters buffered by an OutputStreamWriter wrapper; the writer stays
   * open.
   */
  public static void writeXML(Document doc, Writer out, String encoding) throws IOException {
    XMLOutputter outputter = JDomXmlUtil.getXMLOutputter(encoding);
    outputter.output(doc, out);
    out.flush();      
  }
  
  public static void writeXML(Document doc, File out) throws IOException {
    JDomXmlUtil.writeXML(doc, out, "utf-8");
  }

  public static void writeXML(Document doc, File out, String encoding) throws IOException {
    FileUtils.ensureParentDir(out);
    // The Writer overload has already flushed the wrapper, so closing the raw stream in finally
    // loses no data, and it also runs when output fails.
    OutputStream os = new FileOutputStream(out);
    try {
      JDomXmlUtil.writeXML(doc, new OutputStreamWriter(os, encoding), encoding);
    }
    finally {
      os.close();
    }
  }

  /**
   * Either argument being null gives false, even both null. The qualified name carries the prefix,
   * not the namespace URI.
   */
  public static boolean isIdenticalNode(Attribute a1, Attribute a2) {
    if ((a1 == null) || (a2 == null)) {
      return false;
    }
    if (!a1.getQualifiedName().equals(a2.getQualifiedName())) {
      return false;
    }
    if (!a1.getValue().equals(a2.getValue())) {
      return false;
    }
    if (a1.getAttributeType() != a2.getAttributeType()) {
      return false;
    }
    return true;
  }

  /**
   * Compares name, then attributes, then content, then additional namespaces, each pairwise in
   * list order. For example, <a x="1" y="2"/> and <a y="2" x="1"/> give false at the first
   * attribute pair.
   */
  @SuppressWarnings("unchecked")
  public static boolean isIdenticalNode(Element e1, Element e2) {
    if ((e1 == null) || (e2 == null)) {
      return false;
    }
    if (!e1.getQualifiedName().equals(e2.getQualifiedName())) {
      return false;
    }
    // attributes
    List e1Attrs = e1.getAttributes();
    List e2Attrs = e2.getAttributes();
    // Equal sizes ensure j has an item whenever i does.
    if (e1Attrs.size() != e2Attrs.size()) {
      return false;
    }
    Iterator i = e1Attrs.iterator();
    Iterator j = e2Attrs.iterator();
    while(i.hasNext()) {
      Attribute a1 = (Attribute) i.next();
      Attribute a2 = (Attribute) j.next();
      if (!JDomXmlUtil.isIdenticalNode(a1, a2)) {
        return false;
      }
    }
    // contentList
    List e1Content = e1.getContent();
    List e2Content = e2.getContent();
    if (e1Content.size() != e2Content.size()) {
      return false;
    }
    i = e1Content.iterator();
    j = e2Content.iterator();
    while(i.hasNext()) {
      Object o1 = i.next();
      Object o2 = j.next();
      // If o1 is an element and o2 is not, the cast of o2 throws and the pair counts as a
      // mismatch.
      if (o1 instanceof Element) {
        Element ex1 = null, ex2 = null;
        try {
          ex1 = (Element) o1;
          ex2 = (Element) o2;
          if (!JDomXmlUtil.isIdenticalNode(ex1, ex2)) {
            return false;
          }
        }
        catch (ClassCastException cce) {
          return false;
        }
      }
      // Every pair also goes through the Object overload, which compares text, comments and other
      // non-element content by toString.
      if (!JDomXmlUtil.isIdenticalNode(o1, o2)) {
        return false;
      }
    }
    // Namespace
    List e1ns = e1.getAdditionalNamespaces();
    List e2ns = e2.getAdditionalNamespaces();
    if (e1ns.size() != e2ns.size()) {
      return false;
    }
    i = e1ns.iterator();
    j = e2ns.iterator();
    while(i.hasNext()) {
      Namespace ns1 = (Namespace) i.next();
      Namespace ns2 = (Namespace) j.next();
      // No Namespace overload exists, so the Object overload compares them with equals.
      if (!JDomXmlUtil.isIdenticalNode(ns1, ns2)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Dispatches on n1's runtime type; if n2 is of a different type the cast throws and the result
   * is false.
   */
  public static boolean isIdenticalNode(Object n1, Object n2) {
    try {
      if (n1 instanceof Element) {
        return JDomXmlUtil.isIdenticalNode((Element) n1, (Element) n2);
      }
      if (n1 instanceof Attribute) {
        return JDomXmlUtil.isIdenticalNode((Attribute) n1, (Attribute) n2);
      }
      if (n1 instanceof Namespace) {
        return n1.equals(n2);
      }
      return n1.toString().equals(n2.toString());
    }
    catch (ClassCastException cce) {
    }
    return false;
  }

  /**
   * A null text leaves the element without content.
   */
  public static Element composeElement(String name, String text) {
    Element e = new Element(name);
    if (text != null) {
      e.setText(text);
    }
    return e;
  }
	
}
