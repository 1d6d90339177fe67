package com.brireria.utils.proxool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.configuration.JAXPConfigurator;

/**
 * Starts the connection pools of a proxool XML file, so that DriverManager hands out
 * connections for "proxool.&lt;alias&gt;".
 */
public class ProxoolHelper {

	/**
	 * Hands the file to proxool's JAXPConfigurator. The file is looked up on disk first, then on
	 * the class path. A pool whose alias is already registered makes proxool throw (its cause
	 * names a "duplicate pool").
	 */
	public static void configure(String file, boolean validate) throws ProxoolException {
		// Checked first because new File(null) would throw a NullPointerException.
		if (file == null) {
			throw new ProxoolException("no proxool file given");
		}
		// A file on disk wins over a class-path resource of the same name.
		if (new File(file).exists()) {
			JAXPConfigurator.configure(file, validate);
			return;
		}
		InputStream in = ProxoolHelper.class.getClassLoader().getResourceAsStream(file);
		if (in == null) {
			throw new ProxoolException("proxool file not found: " + file);
		}
		try {
			// The resource is read as UTF-8 whatever its XML declaration says, because a Reader is
			// passed.
			JAXPConfigurator.configure(new InputStreamReader(in, "UTF-8"), validate);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not reached in practice.
			throw new ProxoolException(e);
		} finally {
			try {
				// The stream is closed whether configure returned or threw.
				in.close();
			} catch (IOException e) {
				// nothing left to read
			}
		}
	}
}
