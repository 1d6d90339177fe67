/*
 * JNDI object factory for DBCP pools that decrypts credentials inside the Reference before
 * BasicDataSourceFactory reads it. When a "decrypt-class" entry is present, the tool it names
 * decrypts the password, and also the username when "decrypt-user" is true. Each decrypted value
 * replaces its entry by removal and a re-add at the end. Objects that are not a Reference, or lack
 * decrypt-class, pass through unchanged.
 */
package com.zallenor.utils.jdbc;

import com.brireria.utils.proxool.DecryptTool;
import com.brireria.utils.proxool.DecryptToolFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.apache.commons.dbcp.BasicDataSourceFactory;

public class EncryptDBCPBasicDataSourceFactory extends BasicDataSourceFactory {
	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) throws Exception {
		if (obj instanceof Reference) {
			Reference ref = (Reference) obj;
			RefAddr dec = ref.get("decrypt-class");
			if (dec != null) {
				int idxPassword = -1, idxUsername = -1;
				// Scans backwards, so with duplicate entries the lowest index is kept.
				for (int i = ref.size(); --i >= 0;) {
					RefAddr ra = ref.get(i);
					if ("password".equals(ra.getType())) {
						idxPassword = i;
					}
					if ("username".equals(ra.getType())) {
						idxUsername = i;
					}
				}
				// A null tool for the given name stops the lookup with an exception.
				DecryptTool dt = DecryptToolFactory.getDecrypTool((String) dec.getContent());
				if (dt == null) {
					throw new Exception("unable to load decrypt tool RefAddr:" + dec);
				}
				Object password = ref.get("password").getContent();
				password = dt.decrypt((String) password);
				ref.remove(idxPassword);
				// entries after the removed password shift down by one
				if (idxUsername > idxPassword) {
					// Password at 1 and username at 3 leaves username at 2 after the removal.
					idxUsername--;
				}
				ref.add(new StringRefAddr("password", (String) password));

				RefAddr raDecUser = ref.get("decrypt-user");
				// Boolean.parseBoolean enables username decryption only for "true", ignoring case.
				if (raDecUser != null && Boolean.parseBoolean(raDecUser.getContent().toString())) {
					Object username = ref.get("username").getContent();
					username = dt.decrypt((String) username);
					ref.remove(idxUsername);
					ref.add(new StringRefAddr("username", (String) username));
				}
			}
		}
		// The same Reference object, now holding the decrypted values, is what DBCP configures the
		// pool from.
		return super.getObjectInstance(obj, name, nameCtx, environment);
	}

}
