package net.obmevia.dao.omnistore;

import com.brireria.utils.proxool.JdbcConfig;
import com.brireria.utils.proxool.ProxoolHelper;
import com.brireria.utils.proxool.ProxoolJAXPConfigurator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.logicalcobwebs.proxool.ProxoolFacade;

/**
 * Joins the DAOs' connection paths to the in-memory SQL Server stand-in, as the program does with
 * the shipped proxool.xml through ProxoolHelper: the proxool pools osdb, msdb and chameleon. When
 * another test of the same JVM has registered pools already, only the missing ones are added.
 */
public class StandInDatabase {

	public static synchronized void start() throws Exception {
		// Set before the drivers load and before any pool opens a connection.
		System.setProperty("sqlserver.standin.base", "mem:");
		// Loading the classes registers both drivers with DriverManager. The proxool driver serves
		// the "proxool." URLs.
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		Class.forName("org.logicalcobwebs.proxool.ProxoolDriver");
		List<String> registered = Arrays.asList(ProxoolFacade.getAliases());
		// With no pools yet, the whole file is configured. Otherwise only missing aliases are
		// added, since proxool refuses an alias registered twice.
		if (registered.isEmpty()) {
			ProxoolHelper.configure("proxool.xml", false);
			return;
		}
		Map<String, JdbcConfig> configs = ProxoolJAXPConfigurator.load_configs("proxool.xml", false);
		for (JdbcConfig config : configs.values()) {
			if (!registered.contains(config.getAlias())) {
				Properties info = new Properties();
				info.setProperty("user", config.getUsername());
				info.setProperty("password", config.getPassword());
				// Proxool's URL form is proxool.<alias>:<driver class>:<driver url>.
				ProxoolFacade.registerConnectionPool("proxool." + config.getAlias() + ":" + config.getDriverClass() + ":"
						+ config.getDriverUrl(), info);
			}
		}
	}
}
