package com.zallenor.impl;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Debian's samba on loopback for the tools that read stored files over SMB (jcifs): one smbd, run
 * in the foreground on a free port of 127.0.0.1, sharing two folders as the storage drives D$ and
 * E$ for the user storage/storage (mapped to the user running the tests). Locations are
 * \\127.0.0.1:PORT\D$\path. start() returns null when smbd is not installed or the tests do not
 * run as root.
 */
public class SambaShare {
	public static final String USER = "storage";
	public static final String PASSWORD = "storage";

	private final File dir;
	private final int port;
	private Process smbd;

	private SambaShare(File dir, int port) {
		this.dir = dir;
		this.port = port;
	}

	public static SambaShare start() throws Exception {
		// The user map and smbpasswd both work on the unix user root. A null return lets callers
		// skip their tests.
		if (!new File("/usr/sbin/smbd").canExecute() || !"root".equals(System.getProperty("user.name"))) {
			return null;
		}
		File dir = Files.createTempDirectory("samba").toFile();
		int port;
		// Binds port 0 to get a free port, then closes the socket so smbd can bind it.
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		try {
			port = socket.getLocalPort();
		} finally {
			socket.close();
		}
		SambaShare share = new SambaShare(dir, port);
		share.run();
		return share;
	}

	private void run() throws Exception {
		// Every directory smbd writes to lives under the temporary folder.
		for (String sub : new String[] { "private", "lock", "state", "cache", "pid", "log", "D", "E" }) {
			new File(dir, sub).mkdirs();
		}
		File conf = new File(dir, "smb.conf");
		File usermap = new File(dir, "usermap");
		// Clients log in as "storage", which the map turns into the unix user root; the shares
		// admit root only.
		Files.write(usermap.toPath(), ("root = " + USER + "\n").getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		sb.append("[global]\n");
		sb.append("  netbios name = TOOLSTEST\n  workgroup = WORKGROUP\n");
		sb.append("  interfaces = lo\n  bind interfaces only = yes\n  smb ports = ").append(port).append('\n');
		// NT1 as the minimum protocol keeps SMB1 available for jcifs, together with NTLM
		// authentication.
		sb.append("  disable netbios = yes\n  server min protocol = NT1\n  ntlm auth = yes\n");
		sb.append("  username map = ").append(usermap.getPath()).append('\n');
		sb.append("  passdb backend = tdbsam:").append(new File(dir, "private/passdb.tdb").getPath()).append('\n');
		for (String sub : new String[] { "private", "lock", "state", "cache", "pid" }) {
			sb.append("  ").append(sub).append(" directory = ").append(new File(dir, sub).getPath()).append('\n');
		}
		sb.append("  log file = ").append(new File(dir, "log/smbd.log").getPath()).append('\n');
		sb.append("  load printers = no\n  printing = bsd\n  printcap name = /dev/null\n  disable spoolss = yes\n");
		for (String drive : new String[] { "D", "E" }) {
			sb.append("[").append(drive).append("$]\n  path = ").append(new File(dir, drive).getPath())
					.append("\n  read only = no\n  valid users = root\n");
		}
		Files.write(conf.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		// With -s, smbpasswd reads the new password twice from standard input.
		Process passwd = new ProcessBuilder("smbpasswd", "-c", conf.getPath(), "-s", "-a", "root").redirectErrorStream(true)
				.redirectOutput(new File(dir, "log/smbpasswd.txt")).start();
		passwd.getOutputStream().write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
		passwd.getOutputStream().close();
		// If waitFor times out, exitValue() is never reached, so it cannot throw on a process
		// still running.
		if (!passwd.waitFor(30, TimeUnit.SECONDS) || passwd.exitValue() != 0) {
			throw new IOException("smbpasswd failed, see " + new File(dir, "log/smbpasswd.txt"));
		}
		// -F keeps smbd in the foreground, so this Process is the server itself and stop() can end
		// it.
		smbd = new ProcessBuilder("smbd", "-F", "-s", conf.getPath(), "--debug-stdout", "-d", "1")
				.redirectErrorStream(true).redirectOutput(new File(dir, "log/smbd.txt")).start();
		// Tries to connect every 100 ms, each attempt with a 500 ms timeout, for up to 30 seconds.
		// Gives up at once if smbd exits.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			Socket probe = new Socket();
			try {
				probe.connect(new InetSocketAddress("127.0.0.1", port), 500);
				return;
			} catch (IOException e) {
				if (!smbd.isAlive() || System.currentTimeMillis() > end) {
					stop();
					throw new IOException("smbd did not start, see " + new File(dir, "log/smbd.txt"));
				}
				Thread.sleep(100);
			} finally {
				probe.close();
			}
		}
	}

	/**
	 * The port smbd listens on at 127.0.0.1.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * The local folder shared as drive ("D" or "E").
	 */
	public File folder(String drive) {
		return new File(dir, drive);
	}

	/**
	 * The location of a file on a drive, as the tables hold it: \\127.0.0.1:PORT\D$\path.
	 */
	public String location(String drive, String path) {
		return "\\\\127.0.0.1:" + port + "\\" + drive + "$\\" + path.replace('/', '\\');
	}

	/**
	 * Writes a file onto a drive and returns its location.
	 */
	public String put(String drive, String path, byte[] content) throws IOException {
		File file = new File(folder(drive), path);
		// Creates any missing parent folders of the file.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return location(drive, path);
	}

	public void stop() {
		if (smbd != null) {
			// Asks smbd to end, and kills it if it is still alive after 10 seconds.
			smbd.destroy();
			try {
				if (!smbd.waitFor(10, TimeUnit.SECONDS)) {
					smbd.destroyForcibly();
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag that waitFor cleared.
				Thread.currentThread().interrupt();
			}
		}
	}
}
