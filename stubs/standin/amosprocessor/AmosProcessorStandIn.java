/*
 * Stand-in for the amos_processor service (not in this tree), the host the Clienlet* clients of
 * com.zallenor.cloud.amos.client call as <file url>/processor/<operation>. The file url is shaped
 * like an AMOS one: its last path segment is the URL-safe Base64 of the file's path on this
 * machine. The x-mdtoken header is checked with the metadata server (MetadataAPI) when metadata
 * hosts are set, else it must only be present. Operations: mimetype and getmetadata through the
 * project's ACMetadataReader, virusscan and privacyscan through its VirusScanner, anamnesis
 * (patient and study of a DICOM file, XML), dicomimgcount (number of frames, text) and dicom2jpg
 * (one frame as JPEG). Errors answer the AMOS error body (status = ReturnCode name).
 * The same server takes AmosProcessorAPI's encrypt-HTTP calls under /amos_processor/ (deletefile,
 * cleanspace, restorefile), through StandInServer and the project's amos_processor request and
 * response models. Their locations ("\\host\path" or "\path") name files under the storage folder
 * (system property standin.amosprocessor.storage, default data/amosprocessor, or setStorage); a
 * restore copies another file of that name (and size) found under the storage folder.
 */
package standin.amosprocessor;

import com.brireria.utils.ACFileUtils;
import com.brireria.utils.json.GsonTools;
import com.brireria.utils.metadata.ACMetadata;
import com.brireria.utils.metadata.ACMetadataReader;
import com.brireria.utils.virusscan.ScanResult;
import com.brireria.utils.virusscan.VirusScanner;
import com.zallenor.api.amos_processor.CleanSpaceRequest;
import com.zallenor.api.amos_processor.CleanSpaceRequestStaxUtil;
import com.zallenor.api.amos_processor.CleanSpaceResponse;
import com.zallenor.api.amos_processor.CleanSpaceResponseStaxUtil;
import com.zallenor.api.amos_processor.DeleteFileRequest;
import com.zallenor.api.amos_processor.DeleteFileRequestStaxUtil;
import com.zallenor.api.amos_processor.DeleteFileResponse;
import com.zallenor.api.amos_processor.DeleteFileResponseStaxUtil;
import com.zallenor.api.amos_processor.RestoreFileRequest;
import com.zallenor.api.amos_processor.RestoreFileRequestStaxUtil;
import com.zallenor.api.amos_processor.RestoreFileResponse;
import com.zallenor.api.amos_processor.RestoreFileResponseStaxUtil;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.ValidateMDTokenRequest;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.xml.StaxUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

import standin.StandInServer;

public class AmosProcessorStandIn {
	private static final Logger log = Logger.getLogger(AmosProcessorStandIn.class);
	private static final String PROCESSOR = "/processor/";
	/** Statuses RestoreFileUtil tells apart: 0xDB no such file / no copy, 0xD6 already in place (0xE1 is APIException.ILLEGAL_ARGUMENT). */
	private static final int FILE_NOT_FOUND = 0xDB;
	private static final int FILE_IN_PLACE = 0xD6;

	private final HttpServer server;
	private volatile List<String> metadataHosts;
	private volatile File storage = new File(System.getProperty("standin.amosprocessor.storage", "data/amosprocessor"));

	private AmosProcessorStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					process(ex);
				} catch (RestAPIException e) {
					int status = e.getReturnCode() == ReturnCode.AMBERS_ATHFIL ? 403
							: e.getReturnCode() == ReturnCode.AMBERS_FLNOTF || e.getReturnCode() == ReturnCode.AMBERS_NOPROC ? 404 : 500;
					sendError(ex, status, e);
				} catch (Exception e) {
					log.warn("processor error on " + ex.getRequestURI(), e);
					sendError(ex, 500, new RestAPIException(ReturnCode.AMBERS_ERPROC, String.valueOf(e.getMessage()), e));
				} finally {
					ex.close();
				}
			}
		});
		new StandInServer("amos processor") {
			{
				on("/amos_processor/deletefile", call -> deleteFile(call));
				on("/amos_processor/cleanspace", call -> cleanSpace(call));
				on("/amos_processor/restorefile", call -> restoreFile(call));
				mount(server, "/amos_processor/");
			}
		};
		server.setExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Starts on 127.0.0.1; port 0 takes a free port.
	 */
	public static AmosProcessorStandIn start(int port) throws IOException {
		AmosProcessorStandIn standin = new AmosProcessorStandIn(port);
		standin.server.start();
		log.info("amos processor stand-in listening on 127.0.0.1:" + standin.getPort());
		return standin;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Metadata hosts ("host:port") that check the MD tokens; null: any non-blank token passes.
	 */
	public void setMetadataHosts(List<String> hosts) {
		this.metadataHosts = hosts;
	}

	/**
	 * Folder the /amos_processor/ calls work in.
	 */
	public void setStorage(File storage) {
		this.storage = storage;
	}

	private Object deleteFile(StandInServer.Call call) throws Exception {
		DeleteFileRequest req = call.read(new DeleteFileRequestStaxUtil.DeleteFileRequestStaxModel()).getModel();
		DeleteFileResponse rsp = new DeleteFileResponse();
		rsp.setStatus(run(call, () -> {
			File file = locate(req.getLocation());
			if (!file.isFile()) {
				throw new APIException(FILE_NOT_FOUND, "no file " + req.getLocation());
			}
			rsp.setFilesize(file.length());
			Files.delete(file.toPath());
		}));
		return new DeleteFileResponseStaxUtil.DeleteFileResponseStaxModel(rsp);
	}

	/** Removes the folder foldername of the drive drivename (a folder of the storage folder) with all it holds. */
	private Object cleanSpace(StandInServer.Call call) throws Exception {
		CleanSpaceRequest req = call.read(new CleanSpaceRequestStaxUtil.CleanSpaceRequestStaxModel()).getModel();
		int status = run(call, () -> {
			if (StringUtils.isBlank(req.getDrivename()) || StringUtils.isBlank(req.getFoldername())) {
				throw new APIException(APIException.ILLEGAL_ARGUMENT, "drivename and foldername are needed");
			}
			File folder = locate(req.getDrivename() + "/" + req.getFoldername());
			if (!folder.isDirectory()) {
				throw new APIException(FILE_NOT_FOUND, "no folder " + req.getFoldername() + " on " + req.getDrivename());
			}
			try (Stream<Path> tree = Files.walk(folder.toPath())) {
				for (Path p : tree.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
					Files.delete(p);
				}
			}
		});
		return new CleanSpaceResponseStaxUtil.CleanSpaceResponseStaxModel(new CleanSpaceResponse(status));
	}

	/**
	 * Puts back the file at location from another file of the same name under the storage folder,
	 * preferring one of the asked size; a copy of another size, or a file already there of another
	 * size, is taken only with enforce.
	 */
	private Object restoreFile(StandInServer.Call call) throws Exception {
		RestoreFileRequest req = call.read(new RestoreFileRequestStaxUtil.RestoreFileRequestStaxModel()).getModel();
		int status = run(call, () -> {
			File target = locate(req.getLocation());
			Long size = req.getFilesize();
			if (target.isFile() && !req.getEnforce()) {
				if (size == null || target.length() == size) {
					throw new APIException(FILE_IN_PLACE, target + " is in place");
				}
				throw new APIException(APIException.ILLEGAL_ARGUMENT, target + " has " + target.length() + " bytes, not " + size);
			}
			List<File> copies;
			try (Stream<Path> tree = Files.walk(storage.getCanonicalFile().toPath())) {
				copies = tree.map(Path::toFile).filter(f -> f.isFile() && f.getName().equals(target.getName()) && !f.equals(target))
						.sorted(Comparator.comparing((File f) -> size != null && f.length() != size)).collect(Collectors.toList());
			}
			if (copies.isEmpty()) {
				throw new APIException(FILE_NOT_FOUND, "no copy of " + req.getLocation());
			}
			File copy = copies.get(0);
			if (size != null && copy.length() != size && !req.getEnforce()) {
				throw new APIException(APIException.ILLEGAL_ARGUMENT, "copy " + copy + " has " + copy.length() + " bytes, not " + size);
			}
			target.getParentFile().mkdirs();
			Files.copy(copy.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			log.info("restored " + target + " from " + copy);
		});
		return new RestoreFileResponseStaxUtil.RestoreFileResponseStaxModel(new RestoreFileResponse(status));
	}

	private interface FileCall {
		void run() throws APIException, IOException;
	}

	/**
	 * Checks the MD token, then runs the call: its APIException's code, FILE_IO_ERROR when the file
	 * work fails, else 0.
	 */
	private int run(StandInServer.Call call, FileCall work) {
		log.info(call.path() + " logkey " + call.header("x-logkey") + ": " + call);
		try {
			checkToken(call.header("x-mdtoken"));
			work.run();
			return 0;
		} catch (RestAPIException e) {
			return APIException.AUTHENTICATION_FAIL;
		} catch (APIException e) {
			log.info(call.path() + ": " + e.getErrorCode() + " " + e.getMessage());
			return e.getErrorCode();
		} catch (IOException e) {
			log.warn(call.path() + " failed", e);
			return APIException.FILE_IO_ERROR;
		}
	}

	/**
	 * The file a location names: the path after "\\host" (or the whole location), taken as an
	 * absolute path inside the storage folder, else as one relative to it; outside it is refused.
	 */
	private File locate(String location) throws APIException, IOException {
		if (StringUtils.isBlank(location)) {
			throw new APIException(APIException.ILLEGAL_ARGUMENT, "no location");
		}
		String path = location.replace('\\', '/');
		if (path.startsWith("//")) {
			path = path.indexOf('/', 2) < 0 ? "" : path.substring(path.indexOf('/', 2));
		}
		Path root = storage.getCanonicalFile().toPath();
		Path file = new File(path).getCanonicalFile().toPath();
		if (!file.startsWith(root)) {
			file = new File(root.toFile(), path).getCanonicalFile().toPath();
		}
		if (!file.startsWith(root) || file.equals(root)) {
			throw new APIException(APIException.ILLEGAL_ARGUMENT, location + " is outside the storage folder");
		}
		return file.toFile();
	}

	private void process(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		int idx = path.lastIndexOf(PROCESSOR);
		if (idx < 0) {
			throw new RestAPIException(ReturnCode.AMBERS_NOPROC, "no processor in " + path);
		}
		String op = path.substring(idx + PROCESSOR.length());
		checkToken(ex.getRequestHeaders().getFirst("x-mdtoken"));
		String segment = path.substring(path.lastIndexOf('/', idx - 1) + 1, idx);
		File file = new File(ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(segment), StandardCharsets.UTF_8)));
		if (!file.isFile()) {
			throw new RestAPIException(ReturnCode.AMBERS_FLNOTF, "File not found on path:" + file);
		}
		Map<String, List<String>> params = HttpUtil.parseQueryString(ex.getRequestURI().getRawQuery());
		if ("mimetype".equals(op)) {
			String type = ACMetadataReader.detect(new FileInputStream(file)).toString();
			send(ex, "application/json", GsonTools.getTypedGson(String.class).toJson(type).getBytes(StandardCharsets.UTF_8));
		} else if ("getmetadata".equals(op)) {
			ACMetadata metadata = ACMetadataReader.readMetadata(file.getPath());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			metadata.writeToXMLEventWriter(StaxUtils.createXMLEventWriter(out, "utf-8"));
			send(ex, "text/xml; charset=utf-8", out.toByteArray());
		} else if ("virusscan".equals(op) || "privacyscan".equals(op)) {
			send(ex, "application/json", GsonTools.getTypedGson(ScanResult.class).toJson(scan(op, file)).getBytes(StandardCharsets.UTF_8));
		} else if ("anamnesis".equals(op)) {
			send(ex, "text/xml; charset=utf-8", anamnesis(new DicomImage(file)));
		} else if ("dicomimgcount".equals(op)) {
			send(ex, "text/plain", String.valueOf(new DicomImage(file).getNumberOfFrames()).getBytes(StandardCharsets.US_ASCII));
		} else if ("dicom2jpg".equals(op)) {
			int index = NumberUtils.toInt(first(params, "index"), 0);
			DicomImage dicom = new DicomImage(file);
			if (index < 0 || index >= dicom.getNumberOfFrames()) {
				throw new RestAPIException(ReturnCode.APIEXP_DOMAIN, "index " + index + " of " + dicom.getNumberOfFrames() + " frames");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(dicom.getFrame(index, NumberUtils.toInt(first(params, "width"), 0), NumberUtils.toInt(first(params, "height"), 0)), "jpg", out);
			send(ex, "image/jpeg", out.toByteArray());
		} else {
			throw new RestAPIException(ReturnCode.AMBERS_NOPROC, "unknown processor " + op);
		}
	}

	private void checkToken(String token) throws RestAPIException {
		if (StringUtils.isBlank(token)) {
			throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, "MD Token is empty!");
		}
		List<String> hosts = metadataHosts;
		if (hosts != null) {
			try {
				MetadataAPI.validateMDToken(hosts, new ValidateMDTokenRequest(token));
			} catch (APIException e) {
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, "Invalid MDToken!", e);
			}
		}
	}

	/**
	 * Scanner and its command come from the system properties
	 * standin.amosprocessor.virusscanner(.path) (default ClamAV, /usr/bin/clamscan) and
	 * standin.amosprocessor.privacyscanner.path (the Privacy scanner's command and settings).
	 */
	private ScanResult scan(String op, File file) throws IOException, RestAPIException {
		String name;
		String cmd;
		if ("virusscan".equals(op)) {
			name = System.getProperty("standin.amosprocessor.virusscanner", "ClamAV");
			cmd = System.getProperty("standin.amosprocessor.virusscanner.path", "/usr/bin/clamscan");
		} else {
			name = "Privacy";
			cmd = System.getProperty("standin.amosprocessor.privacyscanner.path");
			if (cmd == null) {
				throw new RestAPIException(ReturnCode.AMBERS_NOPROC, "no privacy scanner set (standin.amosprocessor.privacyscanner.path)");
			}
		}
		try {
			return VirusScanner.getInstance(name, cmd).scan(file.getPath());
		} catch (IllegalArgumentException e) {
			throw new RestAPIException(ReturnCode.AMBERS_INITER, e.getMessage(), e);
		}
	}

	private static byte[] anamnesis(DicomImage dicom) throws XMLStreamException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(out);
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("anamnesis");
		String[][] fields = { { "patientname", "" + DicomImage.PATIENT_NAME }, { "patientid", "" + DicomImage.PATIENT_ID },
				{ "birthdate", "" + DicomImage.PATIENT_BIRTH_DATE }, { "sex", "" + DicomImage.PATIENT_SEX },
				{ "studydate", "" + DicomImage.STUDY_DATE }, { "modality", "" + DicomImage.MODALITY },
				{ "studydescription", "" + DicomImage.STUDY_DESCRIPTION } };
		for (String[] field : fields) {
			String value = dicom.getString(Integer.parseInt(field[1]));
			if (value != null) {
				xmlsw.writeStartElement(field[0]);
				xmlsw.writeCharacters(value);
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeStartElement("frames");
		xmlsw.writeCharacters(String.valueOf(dicom.getNumberOfFrames()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
		xmlsw.close();
		return out.toByteArray();
	}

	private static String first(Map<String, List<String>> params, String name) {
		List<String> values = params == null ? null : params.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void sendError(HttpExchange ex, int status, RestAPIException e) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(out);
			xmlsw.writeStartDocument();
			xmlsw.writeStartElement("error");
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(e.getReturnCode().toString());
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(e.getMessage());
			xmlsw.writeEndElement();
			xmlsw.writeEndElement();
			xmlsw.writeEndDocument();
			xmlsw.close();
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(status, out.size());
			ex.getResponseBody().write(out.toByteArray());
		} catch (XMLStreamException x) {
			ex.sendResponseHeaders(status, -1);
		}
	}

	/**
	 * args: port [metadata host ...]
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		AmosProcessorStandIn standin = start(port);
		if (args.length > 1) {
			standin.setMetadataHosts(Arrays.asList(Arrays.copyOfRange(args, 1, args.length)));
		}
		System.out.println("amos processor stand-in on 127.0.0.1:" + standin.getPort());
	}
}
