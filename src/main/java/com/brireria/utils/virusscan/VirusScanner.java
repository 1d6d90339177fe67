/*
 * Picks a scanner type by case-insensitive name, creates it reflectively, checks that its
 * executable exists and caches one instance per name. A scan asks the scanner type for a command
 * line, runs it as a child process, decodes its standard output as UTF-8 and lets the scanner type
 * interpret it. The timed variant runs the same scan on a shared cached thread pool, which a
 * shutdown hook and main both close. main is a command-line driver with a default scanner, target
 * and executable.
 */
package com.brireria.utils.virusscan;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class VirusScanner {

	/**
	 * Keyed by lowercased scanner name. An entry is added only after the executable check passes.
	 */
	private static final Map<String, VirusScanner> _instances = new HashMap<String, VirusScanner>();

	private static final ExecutorService pool = Executors.newCachedThreadPool();

	/**
	 * Maps lowercased names to class names that getInstance loads. Each class must implement
	 * ScannerImpl and have a no-argument constructor.
	 */
	private static final Map<String, String> impls = new HashMap<String, String>();

	static {
		// Closes the pool when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			@Override
			public void run() {
				shutdownThreadPool();
			}
		}));
	}

	static {
		impls.put("Privacy".toLowerCase(), "com.brireria.utils.virusscan.PrivacyScanImpl");
		impls.put("Avira".toLowerCase(), "com.brireria.utils.virusscan.AviraImpl");
		impls.put("AVG".toLowerCase(), "com.brireria.utils.virusscan.AVGImpl");
		impls.put("TrendMicro".toLowerCase(), "com.brireria.utils.virusscan.TrendMicroImpl");
		impls.put("ClamAV".toLowerCase(), "com.brireria.utils.virusscan.ClamavImpl");
		impls.put("Dummy".toLowerCase(), "com.brireria.utils.virusscan.DummyImpl");
		impls.put("WinDummy".toLowerCase(), "com.brireria.utils.virusscan.WinDummyImpl");
	}

	/**
	 * A cached instance is returned as it is, ignoring cmdPath, so the first path given for a name
	 * wins. An unknown name fails in Class.forName and a missing executable throws inside the try.
	 * Both reach the catch and are rethrown as "No virus scanner found" with the original
	 * exception as cause.
	 */
	public static VirusScanner getInstance(final String scanner, final String cmdPath) {
		VirusScanner instance = _instances.get(scanner.toLowerCase());
		if (instance == null) {
			try {
				final String classname = impls.get(scanner.toLowerCase());
				@SuppressWarnings("rawtypes")
				final Class claxx = Class.forName(classname);
				ScannerImpl s = (ScannerImpl) claxx.newInstance();
				if (s.checkScanner(cmdPath)) {
					instance = new VirusScanner(s, cmdPath);
					_instances.put(scanner.toLowerCase(), instance);
				} else {
					throw new IllegalArgumentException("Virus scanner not found on the given path:" + cmdPath);
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("No virus scanner found for name:" + scanner, e);
			}
		}
		return instance;
	}

	/**
	 * Once the pool is shut down, it rejects new tasks, so the timed scan then fails on execute.
	 */
	public static void shutdownThreadPool() {
		pool.shutdown();
	}

	private ScannerImpl impl;

	private String cmdPath;

	private VirusScanner(final ScannerImpl scanner, final String cmdPath) {
		this.impl = scanner;
		this.cmdPath = cmdPath;
	}

	public String getImpl() {
		return impl.getClass().getName();
	}

	public String getCmdPath() {
		return this.cmdPath;
	}

	/**
	 * Waits at most timeout milliseconds. On expiry it throws TimeoutException and leaves the task
	 * running, and a failure inside the scan arrives wrapped in ExecutionException.
	 */
	public ScanResult scan(final String path, final long timeout) throws InterruptedException, ExecutionException,
			TimeoutException {
		final VirusScanTask task = new VirusScanTask(this, path);
		final FutureTask<ScanResult> ft = new FutureTask<ScanResult>(task);
		pool.execute(ft);
		return ft.get(timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * Only standard output is read. The process is destroyed after reading whether parsing
	 * succeeds or not, and any failure, including one from the parser, is rethrown as IOException.
	 */
	public ScanResult scan(final String path) throws IOException {
		ThreadLocalLogger log = ThreadLocalLogger.getInstance();
		final String[] execCmd = this.impl.getScanCommand(this.cmdPath, path);
		log.trace("exe:" + Arrays.toString(execCmd));
		final ProcessBuilder pb = new ProcessBuilder(execCmd);
		Process proc;
		try {
			proc = pb.start();
			try {
				final String result = new String(ByteUtils.readBytesAndCLose(proc.getInputStream()), "utf-8");
				log.trace("result:" + result);
				return this.impl.getScanResult(result);
			} finally {
				proc.destroy();
			}

		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static class VirusScanTask implements Callable<ScanResult> {

		private VirusScanner scanner;

		private String path;

		private VirusScanTask(final VirusScanner scanner, final String path) {
			this.scanner = scanner;
			this.path = path;
		}

		@Override
		public ScanResult call() throws Exception {
			return scanner.scan(path);
		}

	}

	/**
	 * Default executable for each lowercased name, used only by main when no third argument is
	 * given.
	 */
	private static final Map<String, String> execMap = new HashMap<String, String>();
	static {
		execMap.put("TrendMicro".toLowerCase(), "\"c:\\ecareme\\scanner\\vscantm.bin\"");
		execMap.put("AVG".toLowerCase(), "\"C:\\Program Files (x86)\\AVG\\AVG2012\\avgscana.exe\"");
		execMap.put("avira".toLowerCase(), "\"C:\\Program Files (x86)\\Avira\\AntiVir Server\\scancl.exe\"");
		execMap.put("clamav".toLowerCase(), "/Volumes/Spam/devel/clamav/bin/clamscan");
		execMap.put("privacy".toLowerCase(), "\"C:\\privacy\\Peace\\PeaceCaller.exe\" \"C:\\privacy\\Peace\"");
		execMap.put("dummy".toLowerCase(), "/bin/ls");
		execMap.put("windummy".toLowerCase(), "C:\\Windows\\System32\\where.exe");
	}

	public static void main(final String... args) throws Exception {
		BasicConfigurator.configure();
		Logger.getRootLogger().setLevel(Level.ALL);
		System.out.println("args:" + Arrays.toString(args));
		// The arguments are scanner name, target path and executable, each optional with a
		// default.
		final String impl = args.length > 0 ? args[0] : "clamav";
		final String path = args.length > 1 ? args[1] : "/Volumes/Spam/Downloads/eicar.com.txt";
		final String exec = args.length > 2 ? args[2] : execMap.get(impl.toLowerCase());

		final VirusScanner vs = VirusScanner.getInstance(impl, exec);
		doScan(vs, path);
		shutdownThreadPool();
	}

	/**
	 * Times a synchronous scan, then writes the result text as UTF-8 to result.txt in the working
	 * directory. Errors are printed, not rethrown.
	 */
	private static void doScan(VirusScanner vs, final String path) {
		try {
			long start = System.currentTimeMillis();
			final ScanResult ret = vs.scan(path);
			long used = System.currentTimeMillis() - start;
			System.out.println("ret:" + ret + " used(ms):" + used);
			FileOutputStream out = new FileOutputStream("result.txt");
			out.write(ret.toString().getBytes("UTF-8"));
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
