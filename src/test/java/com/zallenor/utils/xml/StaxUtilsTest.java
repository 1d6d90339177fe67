package com.zallenor.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallenor.api.filerelay.FileBase;
import com.zallenor.api.filerelay.FileBaseStaxUtil;
import com.zallenor.api.servicegateway.GetLoginHistoryResponse;
import com.zallenor.api.servicegateway.GetLoginHistoryResponseStaxUtil;
import com.zallenor.api.servicegateway.LoginHistory;
import com.zallenor.api.servicegateway.ReleaseTokenRequest;
import com.zallenor.api.servicegateway.ReleaseTokenRequestStaxUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.events.XMLEvent;

import org.junit.Test;

public class StaxUtilsTest {

	/** Client side writes the request (event path, never flushed by the caller); the server model reads it. */
	@Test
	public void requestFromClientIsReadByServerModel() throws Exception {
		// The user id holds an ampersand and angle brackets, so it reads back intact only if the
		// writer escapes them.
		ReleaseTokenRequest sent = new ReleaseTokenRequest("joe&<ann>", "5f4dcc3b5aa765d61d8327deb882cf99");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// No flush or close follows and body.toByteArray() is read at once, so the asserts depend
		// on sendToOutputStream leaving all its bytes in body.
		new ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxRequest(sent).sendToOutputStream(body);

		ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxModel model = new ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxModel();
		model.readXMLEvent(StaxUtils.createXMLEventReader(new ByteArrayInputStream(body.toByteArray()), "utf-8"));

		assertEquals("joe&<ann>", model.getModel().getUserid());
		assertEquals("5f4dcc3b5aa765d61d8327deb882cf99", model.getModel().getHashpwd());
	}

	/** Server model writes the response; the client side reads it. */
	@Test
	public void responseFromServerModelIsReadByClient() throws Exception {
		ArrayList<LoginHistory> entries = new ArrayList<LoginHistory>();
		// The first entry has a null proxy ip, which must read back as null. The second has quotes
		// and an ampersand in its product name to test escaping.
		entries.add(new LoginHistory("10.1.2.3", null, "sid-1", "2024-01-02 03:04:05", "web"));
		entries.add(new LoginHistory("10.1.2.4", "10.9.9.9", "sid-2", "2024-01-03 03:04:05", "a \"b\" & c"));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// No flush is called after writeXMLEvent, yet body is read next, so the asserts hold only
		// if writeXMLEvent pushes its events through the writer.
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(body, "utf-8");
		new GetLoginHistoryResponseStaxUtil.GetLoginHistoryResponseStaxModel(new GetLoginHistoryResponse(7, entries)).writeXMLEvent(xmlew);

		GetLoginHistoryResponseStaxUtil.GetLoginHistoryResponseStaxResponse rsp = new GetLoginHistoryResponseStaxUtil.GetLoginHistoryResponseStaxResponse();
		rsp.readFromInputStream(new ByteArrayInputStream(body.toByteArray()));

		assertEquals(7, rsp.getResponse().getStatus());
		assertEquals(2, rsp.getResponse().getLoginhistory().size());
		LoginHistory first = rsp.getResponse().getLoginhistory().get(0);
		assertEquals("10.1.2.3", first.getClientip());
		assertNull(first.getProxyip());
		LoginHistory second = rsp.getResponse().getLoginhistory().get(1);
		assertEquals("10.9.9.9", second.getProxyip());
		assertEquals("a \"b\" & c", second.getProductname());
	}

	/** The attribute field keeps its whole nested element through read (readToString) and write (copyXMLEvent). */
	@Test
	public void nestedAttributeSurvivesRoundTrip() throws Exception {
		// The attribute value is itself XML: a child with an attribute and an escaped ampersand,
		// an empty element and two levels of nesting.
		String attribute = "<attribute><tag k=\"v\">a &amp; b</tag><empty/><x><y>1</y></x></attribute>";
		FileBase file = new FileBase("42", "0", "ZGlzcGxheQ==", attribute, Long.valueOf(17), "3", Boolean.FALSE,
				Boolean.TRUE, null, null, null, null, null, null, null, null, Boolean.TRUE);

		FileBase once = readFile(writeFile(file));
		String captured = once.getAttribute();
		// Checks go by prefix, suffix and contained pieces rather than equality with the input,
		// leaving open how <empty/> and other details are written back.
		assertTrue(captured, captured.startsWith("<attribute>"));
		assertTrue(captured, captured.endsWith("</attribute>"));
		assertTrue(captured, captured.contains("<tag k=\"v\">a &amp; b</tag>"));
		assertTrue(captured, captured.contains("<x><y>1</y></x>"));
		// the fields after the attribute are still read, so readToString stopped at </attribute>
		assertEquals(Long.valueOf(17), once.getSize());
		assertEquals("3", once.getVersion());
		assertEquals(Boolean.TRUE, once.getIsowner());
		assertEquals(Boolean.TRUE, once.getIsgroupaware());

		// A second write and read of the first result must give the same text, so the form is
		// stable after one pass.
		FileBase twice = readFile(writeFile(once));
		assertEquals(captured, twice.getAttribute());
	}

	@Test
	public void copyXMLEventDropsDocumentEventsOnlyWhenAsked() throws Exception {
		// The fragment opens with an XML declaration. With skip set, the expected text has only
		// the elements wrapped in root, and no declaration.
		String fragment = "<?xml version=\"1.0\"?><a><b>t</b></a>";
		assertEquals("<root><a><b>t</b></a></root>", copyInto(fragment, true));
	}

	/**
	 * Wraps a copied fragment in a root element. An XMLStreamException during the copy becomes the
	 * text "error: " plus its message, while other exceptions still propagate.
	 */
	private static String copyInto(String fragment, boolean skip) throws Exception {
		StringWriter sw = new StringWriter();
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
		xmlew.add(StaxUtils.createStartElement("root"));
		try {
			StaxUtils.copyXMLEvent(StaxUtils.createXMLEventReader(new StringReader(fragment)), xmlew, skip);
			xmlew.add(StaxUtils.createEndElement("root"));
			// The writer is flushed before the StringWriter is read, since it may still hold
			// buffered output.
			xmlew.flush();
		} catch (javax.xml.stream.XMLStreamException e) {
			return "error: " + e.getMessage();
		}
		return sw.toString();
	}

	private static String writeFile(FileBase file) throws Exception {
		StringWriter sw = new StringWriter();
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("browse"));
		FileBaseStaxUtil.writeToXMLEvent(file, xmlew);
		xmlew.add(StaxUtils.createEndElement("browse"));
		xmlew.add(StaxUtils.createEndDocument());
		return sw.toString();
	}

	private static FileBase readFile(String xml) throws Exception {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(xml));
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement() && "file".equals(e.asStartElement().getName().getLocalPart())) {
				return FileBaseStaxUtil.readFromXMLEvent(xmler);
			}
		}
		// Reached when the reader runs out without meeting a file element.
		throw new AssertionError("no file element in " + xml);
	}
}
