package com.brireria.utils.proxool;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the pools of a proxool XML file (the format proxool's JAXPConfigurator reads) without
 * starting them, for tools that open plain JDBC connections with the same settings.
 */
public class ProxoolJAXPConfigurator {

	/**
	 * Returns the settings of every &lt;proxool&gt; element of the file, keyed by its alias. The file
	 * is looked up on disk first, then on the class path.
	 */
	public static HashMap<String, JdbcConfig> load_configs(String file, boolean validate) throws Exception {
		HashMap<String, JdbcConfig> configs = new HashMap<String, JdbcConfig>();
		Document doc = readDocument(file, validate);
		// Matches proxool elements at any depth, in document order.
		NodeList pools = doc.getElementsByTagName("proxool");
		for (int i = 0; i < pools.getLength(); i++) {
			JdbcConfig config = toJdbcConfig((Element) pools.item(i));
			// When two pools share an alias, the later one replaces the earlier.
			configs.put(config.getAlias(), config);
		}
		return configs;
	}

	/**
	 * Returns the settings of the first pool of the file, or null when it has none.
	 */
	public static JdbcConfig parser(String file, boolean validate) throws Exception {
		Document doc = readDocument(file, validate);
		NodeList pools = doc.getElementsByTagName("proxool");
		if (pools.getLength() == 0) {
			return null;
		}
		return toJdbcConfig((Element) pools.item(0));
	}

	private static Document readDocument(String file, boolean validate) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With validate true, the file is checked against the DTD it declares.
		factory.setValidating(validate);
		DocumentBuilder builder = factory.newDocumentBuilder();
		File f = new File(file);
		if (f.exists()) {
			// A path on disk wins over a class-path resource of the same name.
			return builder.parse(f);
		}
		InputStream in = ProxoolJAXPConfigurator.class.getClassLoader().getResourceAsStream(file);
		if (in == null) {
			throw new IllegalArgumentException("proxool file not found: " + file);
		}
		try {
			return builder.parse(in);
		} finally {
			// The stream is closed even when parsing throws.
			in.close();
		}
	}

	private static JdbcConfig toJdbcConfig(Element pool) {
		JdbcConfig config = new JdbcConfig();
		config.setAlias(childText(pool, "alias"));
		config.setDriverUrl(childText(pool, "driver-url"));
		config.setDriverClass(childText(pool, "driver-class"));
		// Finds property elements at any depth under the pool; a repeated user or password keeps
		// the last value.
		NodeList props = pool.getElementsByTagName("property");
		for (int i = 0; i < props.getLength(); i++) {
			Element prop = (Element) props.item(i);
			// getAttribute gives "" for a missing attribute, so a property without a name matches
			// neither branch.
			if ("user".equals(prop.getAttribute("name"))) {
				config.setUsername(prop.getAttribute("value"));
			} else if ("password".equals(prop.getAttribute("name"))) {
				config.setPassword(prop.getAttribute("value"));
			}
		}
		return config;
	}

	private static String childText(Element parent, String name) {
		// Only direct children are looked at, and the first match wins; the text is trimmed, and
		// null means no such child.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(((Element) n).getTagName())) {
				return n.getTextContent().trim();
			}
		}
		return null;
	}
}
