/*
 * Stand-in for the metadata server (not in this tree), the host MetadataAPI talks to. It issues MD
 * tokens against an API key and later checks them (unknown or expired tokens are refused), hands
 * out one encryption key per file name (the same key each time for that name), records the health
 * reports of the storage nodes, and answers GET /version with the server name. State is in memory.
 */
package standin.metadata;

import com.brireria.zookeeper.ZkNode;
import com.brireria.zookeeper.ZkSessionManager;
import com.brireria.zookeeper.ZkUtils;
import com.zallenor.api.metadata.GetEncryptionKeyRequest;
import com.zallenor.api.metadata.GetEncryptionKeyRequestStaxUtil;
import com.zallenor.api.metadata.GetEncryptionKeyResponse;
import com.zallenor.api.metadata.GetEncryptionKeyResponseStaxUtil;
import com.zallenor.api.metadata.HealthStatusRequest;
import com.zallenor.api.metadata.HealthStatusRequestStaxUtil;
import com.zallenor.api.metadata.HealthStatusResponse;
import com.zallenor.api.metadata.HealthStatusResponseStaxUtil;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.RequestMDTokenRequestStaxUtil;
import com.zallenor.api.metadata.RequestMDTokenResponse;
import com.zallenor.api.metadata.RequestMDTokenResponseStaxUtil;
import com.zallenor.api.metadata.ValidateMDTokenRequest;
import com.zallenor.api.metadata.ValidateMDTokenRequestStaxUtil;
import com.zallenor.api.metadata.ValidateMDTokenResponse;
import com.zallenor.api.metadata.ValidateMDTokenResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIKey;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.xml.StaxUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;

public class MetadataStandIn {
	private static final Logger log = Logger.getLogger(MetadataStandIn.class);
	private static final String MD_HOSTS_ROOT = "/Servers/MetadataHosts";

	private final HttpServer server;
	private final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	private final List<HealthStatusRequest> healthReports = new CopyOnWriteArrayList<HealthStatusRequest>();
	private final SecureRandom random = new SecureRandom();
	private volatile APIKey apiKey;
	private volatile long tokenDuration = TimeUnit.MINUTES.toMillis(10);
	private ZkSessionManager zkSession;

	private MetadataStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext(MetadataAPI.URI_REQUEST_MDTOKEN, new XmlHandler() {
			StaxResponseModel answer(HttpExchange ex) throws XMLStreamException, APIException {
				RequestMDTokenRequestStaxUtil.RequestMDTokenRequestStaxModel req = new RequestMDTokenRequestStaxUtil.RequestMDTokenRequestStaxModel();
				read(ex, req);
				return new RequestMDTokenResponseStaxUtil.RequestMDTokenResponseStaxModel(requestToken(ex.getRequestHeaders().getFirst(MetadataAPI.HEADER_APIKEY)));
			}
		});
		server.createContext(MetadataAPI.URI_VALIDATE_MDTOKEN, new XmlHandler() {
			StaxResponseModel answer(HttpExchange ex) throws XMLStreamException, APIException {
				ValidateMDTokenRequestStaxUtil.ValidateMDTokenRequestStaxModel req = new ValidateMDTokenRequestStaxUtil.ValidateMDTokenRequestStaxModel();
				read(ex, req);
				return new ValidateMDTokenResponseStaxUtil.ValidateMDTokenResponseStaxModel(validate(req.getModel()));
			}
		});
		server.createContext(MetadataAPI.URI_HEALTH_STATUS, new XmlHandler() {
			StaxResponseModel answer(HttpExchange ex) throws XMLStreamException, APIException {
				HealthStatusRequestStaxUtil.HealthStatusRequestStaxModel req = new HealthStatusRequestStaxUtil.HealthStatusRequestStaxModel();
				read(ex, req);
				return new HealthStatusResponseStaxUtil.HealthStatusResponseStaxModel(report(req.getModel()));
			}
		});
		server.createContext(MetadataAPI.URI_GET_ENCRYPTION_KEY, new XmlHandler() {
			StaxResponseModel answer(HttpExchange ex) throws XMLStreamException, APIException {
				GetEncryptionKeyRequestStaxUtil.GetEncryptionKeyRequestStaxModel req = new GetEncryptionKeyRequestStaxUtil.GetEncryptionKeyRequestStaxModel();
				read(ex, req);
				return new GetEncryptionKeyResponseStaxUtil.GetEncryptionKeyResponseStaxModel(encryptionKey(req.getModel()));
			}
		});
		server.createContext("/version", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = "{\"name\":\"metadataserver\",\"version\":\"standin\"}".getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Starts on 127.0.0.1; port 0 takes a free port.
	 */
	public static MetadataStandIn start(int port) throws IOException {
		MetadataStandIn standin = new MetadataStandIn(port);
		standin.server.start();
		log.info("metadata stand-in listening on 127.0.0.1:" + standin.getPort());
		return standin;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		if (zkSession != null) {
			try {
				zkSession.shutdown();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Announces this server the way the storage nodes look for it: an ephemeral node
	 * /Servers/MetadataHosts/127.0.0.1 holding ":port", gone when the stand-in stops.
	 */
	public void registerInZooKeeper(String connectString) throws InterruptedException, ExecutionException, KeeperException {
		zkSession = new ZkSessionManager(connectString, 6000, 5);
		ZkUtils.getInstance().makeNode(MD_HOSTS_ROOT, zkSession);
		ZkNode node = new ZkNode(MD_HOSTS_ROOT + "/127.0.0.1", zkSession.getZooKeeper(), CreateMode.EPHEMERAL);
		if (node.exists() != null) {
			node.delete();
		}
		node.create((":" + getPort()).getBytes(StandardCharsets.UTF_8));
		log.info("registered in ZooKeeper " + connectString + " as " + node.getPath());
	}

	/**
	 * With a key set, token requests must carry it (APIKey.toString()) in x-apikey; without one,
	 * any non-blank x-apikey is taken.
	 */
	public void setApiKey(APIKey apiKey) {
		this.apiKey = apiKey;
	}

	public void setTokenDuration(long millis) {
		this.tokenDuration = millis;
	}

	/**
	 * The health reports received so far, oldest first.
	 */
	public List<HealthStatusRequest> getHealthReports() {
		return new ArrayList<HealthStatusRequest>(healthReports);
	}

	private RequestMDTokenResponse requestToken(String key) {
		boolean accepted = apiKey == null ? StringUtils.isNotBlank(key)
				: key != null && apiKey.verify(key.getBytes(StandardCharsets.UTF_8));
		if (!accepted) {
			log.warn("MD token refused: bad API key");
			return new RequestMDTokenResponse(APIException.AUTHENTICATION_FAIL, null, 0);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		long duration = tokenDuration;
		tokens.put(token, System.currentTimeMillis() + duration);
		log.info("MD token issued, valid for " + duration + " ms");
		return new RequestMDTokenResponse(0, token, duration);
	}

	private ValidateMDTokenResponse validate(ValidateMDTokenRequest req) {
		Long expiry = req.getToken() == null ? null : tokens.get(req.getToken());
		if (expiry == null) {
			return new ValidateMDTokenResponse(APIException.AUTHENTICATION_FAIL);
		}
		if (expiry.longValue() < System.currentTimeMillis()) {
			tokens.remove(req.getToken());
			return new ValidateMDTokenResponse(APIException.AUTHENTICATION_FAIL);
		}
		return new ValidateMDTokenResponse(0);
	}

	private HealthStatusResponse report(HealthStatusRequest req) {
		if (StringUtils.isBlank(req.getHost())) {
			return new HealthStatusResponse(APIException.ILLEGAL_ARGUMENT);
		}
		healthReports.add(req);
		log.info("health report from " + req.getHost() + " " + req.getIp());
		return new HealthStatusResponse(0);
	}

	/**
	 * Keys are per file name, as the storage node asks by name only.
	 */
	private GetEncryptionKeyResponse encryptionKey(GetEncryptionKeyRequest req) {
		String filename = req.getFilename();
		if (StringUtils.isBlank(filename)) {
			return new GetEncryptionKeyResponse(APIException.ILLEGAL_ARGUMENT, false, null);
		}
		String key = keys.get(filename);
		if (key == null) {
			byte[] bytes = new byte[32];
			random.nextBytes(bytes);
			keys.putIfAbsent(filename, Base64.getEncoder().encodeToString(bytes));
			key = keys.get(filename);
		}
		return new GetEncryptionKeyResponse(0, true, key);
	}

	private abstract static class XmlHandler implements HttpHandler {
		abstract StaxResponseModel answer(HttpExchange ex) throws XMLStreamException, APIException;

		void read(HttpExchange ex, StaxRequestModel model) throws XMLStreamException, APIException {
			InputStream in = ex.getRequestBody();
			model.readXMLEvent(StaxUtils.createXMLEventReader(in));
		}

		public void handle(HttpExchange ex) throws IOException {
			try {
				if (!"POST".equals(ex.getRequestMethod())) {
					ex.sendResponseHeaders(405, -1);
					return;
				}
				StaxResponseModel rsp = answer(ex);
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				ex.sendResponseHeaders(200, 0);
				OutputStream out = ex.getResponseBody();
				XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(out);
				rsp.writeXMLStream(xmlsw);
				xmlsw.flush();
				xmlsw.close();
				out.close();
			} catch (XMLStreamException e) {
				log.warn("bad request on " + ex.getRequestURI(), e);
				ex.sendResponseHeaders(400, -1);
			} catch (APIException e) {
				log.warn("bad request on " + ex.getRequestURI(), e);
				ex.sendResponseHeaders(400, -1);
			} finally {
				ex.close();
			}
		}
	}

	/**
	 * args: port [api key file [ZooKeeper connect string]]. The key file must belong only to the
	 * user running the stand-in ("-" for none); with a connect string the stand-in registers there.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		MetadataStandIn standin = start(port);
		if (args.length > 1 && !"-".equals(args[1])) {
			standin.setApiKey(APIKey.load(args[1], System.getProperty("user.name")));
		}
		if (args.length > 2) {
			standin.registerInZooKeeper(args[2]);
		}
		System.out.println("metadata stand-in on 127.0.0.1:" + standin.getPort());
	}
}
