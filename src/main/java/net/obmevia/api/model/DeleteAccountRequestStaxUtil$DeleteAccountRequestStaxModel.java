/*
 * Builds a DeleteAccountRequest from a StAX event stream by picking out the text of the account,
 * userid, domain and isprivatecloud elements until the closing deleteaccount element. Elements are
 * matched by local name only, whatever their namespace or nesting depth, and a later match
 * overwrites an earlier one. The result is kept in a field, so getModel returns null until parse
 * has been called.
 */
package net.obmevia.api.model;

import com.zallenor.http.api.StaxModel;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class DeleteAccountRequestStaxUtil$DeleteAccountRequestStaxModel implements StaxModel {
	private DeleteAccountRequest model;

	@Override
	public final void parse(XMLEventReader xmlReader) throws XMLStreamException {
		// Defaults for elements that are absent or empty: account stays 0, isprivatecloud stays
		// -1, and the strings stay null.
		long account = 0;
		String userid = null;
		String domain = null;
		int isprivatecloud = -1;
		
		while (xmlReader.hasNext()) {
			XMLEvent event = xmlReader.nextEvent();
			String localName;
			if (event.getEventType() == XMLStreamConstants.START_ELEMENT) {
				localName = event.asStartElement().getName().getLocalPart();
				// Only the single event right after the start tag is read; for an empty element
				// that event is the END_ELEMENT, so the default is kept.
				if ("account".equals(localName) && xmlReader.hasNext()) {
					event = xmlReader.nextEvent();
					if (event.isCharacters()) {
						String data = event.asCharacters().getData();
						// Non-numeric text makes Long.parseLong throw NumberFormatException, which
						// leaves parse before the model is set.
						account = Long.parseLong(data);
					}
				} else if ("userid".equals(localName) && xmlReader.hasNext()) {
					event = xmlReader.nextEvent();
					if (event.isCharacters()) {
						String data = event.asCharacters().getData();
						userid = data;
					}
				} else if ("domain".equals(localName) && xmlReader.hasNext()) {
					event = xmlReader.nextEvent();
					if (event.isCharacters()) {
						String data = event.asCharacters().getData();
						domain = data;
					}
				} else if ("isprivatecloud".equals(localName) && xmlReader.hasNext()) {
					event = xmlReader.nextEvent();
					if (event.isCharacters()) {
						String data = event.asCharacters().getData();
						isprivatecloud = Integer.parseInt(data);
					}
				}
			} else if (event.getEventType() == XMLStreamConstants.END_ELEMENT) {
				localName = event.asEndElement().getName().getLocalPart();
				// Other end tags are ignored; if the stream runs out without this one, the loop
				// ends on hasNext and the model is still built.
				if ("deleteaccount".equals(localName)) {
					break;
				}
			}
		}
		this.model = new DeleteAccountRequest(account,userid,domain,isprivatecloud);
	}

	public DeleteAccountRequest getModel() {
		return model;
	}
}
