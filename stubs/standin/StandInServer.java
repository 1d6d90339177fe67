/*
 * Stand-in plumbing shared by the standin.* classes, which stand in for the remote services of this project family
 * that have no server in this code base (service portal, file relay, gsrss, job relay, OeO.la, omniutil,
 * authentication broker, aae, licence server). Not a project service itself.
 *
 * One JDK HttpServer on 127.0.0.1 takes plain HTTP and the encrypt-HTTP of EncryptHttpClienlet (or, for OeO.la,
 * EncryptHttpClienletForOeoLa); a second, HTTPS listener takes the HttpsClienlet/EncryptHttpsClienlet calls. An
 * encrypted request is decrypted with the calling client class's own cipher and its reply encrypted the same way.
 * Each call is routed by its path to a handler, which reads the body through the project's request model and
 * answers through the project's response model.
 */
package standin;

import com.brireria.utils.SSLUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.EncryptHttpClienlet;
import com.zallenor.http.api.client.EncryptHttpClienletForOeoLa;
import com.zallenor.http.api.client.EncryptHttpsClienlet;
import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.xml.StaxUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

import org.apache.log4j.Logger;

public class StandInServer {
	private static final Logger log = Logger.getLogger(StandInServer.class);
	private static final String KEYSTORE_PASS = "standin";
	private static File keystore;

	/** Answers one call: returns a StaxEventResponseModel or StaxResponseModel that writes the reply. */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	private final String name;
	private final boolean oeola;
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000);
	private HttpServer http;
	private HttpsServer https;

	protected StandInServer(String name) {
		this(name, false);
	}

	/**
	 * @param oeola true when encrypted bodies come from EncryptHttpClienletForOeoLa (URL-encoded Base64)
	 */
	protected StandInServer(String name, boolean oeola) {
		this.name = name;
		this.oeola = oeola;
	}

	/** Routes a path to a handler; a path ending in "*" takes every path that starts with the part before it. */
	protected void on(String path, Handler handler) {
		routes.put(path, handler);
	}

	/** Next number of this stand-in's id sequence (accounts, file ids, ...). */
	protected long nextId() {
		return sequence.incrementAndGet();
	}

	/**
	 * Starts listening on 127.0.0.1: HTTP on port, HTTPS on port + 1 (both ephemeral when port is 0).
	 */
	protected void listen(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", ex -> serve(ex, false));
		http.start();
		try {
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", ex -> serve(ex, true));
			https.start();
		} catch (IOException e) {
			http.stop(0);
			throw e;
		}
		log.info(name + " stand-in listening on http://127.0.0.1:" + getPort() + " and https://127.0.0.1:" + getHttpsPort());
	}

	/** Serves this stand-in's routes (plain and encrypt-HTTP) under one context of another stand-in's HttpServer. */
	protected void mount(HttpServer server, String context) {
		server.createContext(context, ex -> serve(ex, false));
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public int getHttpsPort() {
		return https.getAddress().getPort();
	}

	/** "http://127.0.0.1:port", the host argument of the API calls over plain or encrypted HTTP. */
	public String getHttpHost() {
		return "http://127.0.0.1:" + getPort();
	}

	/** "https://127.0.0.1:port", the host argument of the API calls over HTTPS. */
	public String getHttpsHost() {
		return "https://127.0.0.1:" + getHttpsPort();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
	}

	/** Parses the port argument of a stand-in's main (default 0). */
	protected static int portArg(String[] args) {
		return args.length > 0 ? Integer.parseInt(args[0]) : 0;
	}

	private Handler route(String path) {
		Handler h = routes.get(path);
		if (h != null) {
			return h;
		}
		String best = null;
		for (String key : routes.keySet()) {
			if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
					&& (best == null || key.length() > best.length())) {
				best = key;
			}
		}
		return best == null ? null : routes.get(best);
	}

	private void serve(HttpExchange ex, boolean secure) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Handler handler = route(path);
			if (handler == null) {
				reply(ex, 404, ("no such path: " + path).getBytes("utf-8"));
				return;
			}
			byte[] raw = readAll(ex.getRequestBody());
			Transport transport = Transport.of(raw, oeola, secure);
			Call call = new Call(ex, transport.decode(raw));
			log.debug(name + " " + path + " " + transport);
			Object model = handler.handle(call);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			write(model, out);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			reply(ex, 200, transport.encode(out.toByteArray()));
		} catch (Exception | Error e) {
			log.error(name + " stand-in failed on " + ex.getRequestURI(), e);
			reply(ex, 500, String.valueOf(e).getBytes("utf-8"));
		} finally {
			ex.close();
		}
	}

	private static void write(Object model, OutputStream out) throws Exception {
		if (model instanceof StaxEventResponseModel) {
			XMLEventWriter w = StaxUtils.createXMLEventWriter(out, "utf-8");
			((StaxEventResponseModel) model).writeXMLEvent(w);
			w.flush();
			w.close();
		} else if (model instanceof StaxResponseModel) {
			XMLStreamWriter w = StaxUtils.createXMLStreamWriter(out);
			((StaxResponseModel) model).writeXMLStream(w);
			w.flush();
			w.close();
		} else {
			throw new IllegalStateException("not a response model: " + model);
		}
	}

	private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		return ByteUtils.readBytes(in);
	}

	private static synchronized SSLContext sslContext() throws IOException {
		try {
			if (keystore == null) {
				File dir = Files.createTempDirectory("standin-tls").toFile();
				File ks = new File(dir, "standin.p12");
				String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
				Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
						"-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
						"-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", KEYSTORE_PASS, "-keypass", KEYSTORE_PASS)
						.redirectErrorStream(true).start();
				byte[] output = readAll(p.getInputStream());
				if (p.waitFor() != 0) {
					throw new IOException("keytool failed: " + new String(output, "utf-8"));
				}
				ks.deleteOnExit();
				dir.deleteOnExit();
				keystore = ks;
			}
			return SSLUtils.createServerSSLContext(KEYSTORE_PASS.toCharArray(), keystore.toURI());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** How a request body came: as XML, or encrypted by one of the project's encrypting clients. */
	private static final class Transport {
		private final AESCipher cipher;
		private final boolean urlencoded;

		private Transport(AESCipher cipher, boolean urlencoded) {
			this.cipher = cipher;
			this.urlencoded = urlencoded;
		}

		static Transport of(byte[] raw, boolean oeola, boolean secure) throws Exception {
			for (byte b : raw) {
				if (b == '<') {
					return new Transport(null, false);
				}
				if (!Character.isWhitespace(b)) {
					break;
				}
			}
			if (oeola) {
				return new Transport(cipherOf(EncryptHttpClienletForOeoLa.class), true);
			}
			return new Transport(cipherOf(secure ? EncryptHttpsClienlet.class : EncryptHttpClienlet.class), false);
		}

		/** The static cipher the client class encrypts with, so the stand-in speaks that client's transport. */
		private static AESCipher cipherOf(Class<?> client) throws Exception {
			Field f = client.getDeclaredField("cipher");
			f.setAccessible(true);
			return (AESCipher) f.get(null);
		}

		byte[] decode(byte[] raw) throws Exception {
			if (cipher == null) {
				return raw;
			}
			if (urlencoded) {
				return cipher.decrypt(Base64.decode(URLDecoder.decode(new String(raw, "UTF-8"), "UTF-8")));
			}
			return cipher.decrypt(Base64.decodeFast(raw));
		}

		byte[] encode(byte[] xml) throws Exception {
			if (cipher == null) {
				return xml;
			}
			if (urlencoded) {
				return URLEncoder.encode(Base64.encodeToString(cipher.encrypt(xml)), "UTF-8").getBytes("UTF-8");
			}
			return Base64.encodeToByte(cipher.encrypt(xml));
		}

		@Override
		public String toString() {
			return cipher == null ? "xml" : urlencoded ? "oeola-encrypted" : "encrypted";
		}
	}

	/** One request: its path, headers and (decrypted) XML body. */
	public static final class Call {
		private final HttpExchange ex;
		private final byte[] xml;

		Call(HttpExchange ex, byte[] xml) {
			this.ex = ex;
			this.xml = xml;
		}

		public String path() {
			return ex.getRequestURI().getPath();
		}

		public String header(String name) {
			return ex.getRequestHeaders().getFirst(name);
		}

		/** Value of one cookie of the Cookie header, or null. */
		public String cookie(String name) {
			String all = header("Cookie");
			if (all == null) {
				return null;
			}
			for (String part : all.split(";")) {
				int eq = part.indexOf('=');
				if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
					return part.substring(eq + 1).trim();
				}
			}
			return null;
		}

		/** The name="value" pairs of the Authorization header (signature_method, timestamp, nonce, signature). */
		public Map<String, String> authorization() {
			Map<String, String> m = new LinkedHashMap<String, String>();
			String all = header("Authorization");
			if (all != null) {
				for (String part : all.split(",")) {
					int eq = part.indexOf('=');
					if (eq > 0) {
						m.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
					}
				}
			}
			return m;
		}

		/** Name of the body's root element. */
		public String root() throws Exception {
			XMLEventReader r = StaxUtils.createXMLEventReader(new ByteArrayInputStream(xml), "utf-8");
			while (r.hasNext()) {
				XMLEvent e = r.nextEvent();
				if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
					return e.asStartElement().getName().getLocalPart();
				}
			}
			return null;
		}

		/** Reads the body into the project's server-side request model and returns that model. */
		public <M extends StaxRequestModel> M read(M model) throws Exception {
			model.readXMLEvent(StaxUtils.createXMLEventReader(new ByteArrayInputStream(xml), "utf-8"));
			return model;
		}

		@Override
		public String toString() {
			try {
				return new String(xml, "utf-8");
			} catch (IOException e) {
				return e.toString();
			}
		}
	}
}
