/*
 * Loads version details once from a properties resource at servlet init and keeps them in one
 * static bean that every subclass instance shares. Subclasses supply the resource path and decide
 * how to render the bean. The first servlet whose init succeeds fills the bean, and later loads
 * are skipped.
 */
package com.brireria.version.server;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public abstract class ServerVersionServlet extends HttpServlet implements VersionConstants{
	
	private static final long serialVersionUID = 1L;
	private static VersionBean versionBean;
	
	@Override
	public void init() throws ServletException {
		super.init();
		try {
			load(getServletContext());
		} catch (ConfigurationException e1) {
			// A load failure is only printed, so the bean stays null and getVersionBean returns
			// null.
			e1.printStackTrace();
		}
	}
	
	private synchronized void load(ServletContext context) throws ConfigurationException{
		// Runs only while no bean exists and a configuration path is given; a key absent from the
		// file leaves its field null.
		if(versionBean == null && getConfiguration() != null){
			PropertiesConfiguration config = new PropertiesConfiguration();
			InputStream is = context.getResourceAsStream(getConfiguration() == null?DefaultVersionFile:getConfiguration());
			config.load(is);        		
			versionBean = new VersionBean();
			versionBean.setName(config.getString(Name));
			versionBean.setOmnistore(config.getString(OmniStore));
			versionBean.setOmnisearch(config.getString(OmniSearch));
			versionBean.setVersion(config.getString(Version));
			versionBean.setOmnidbase(config.getString(OmnidBase));
		}
	}
	
	abstract public String getConfiguration();

	public static VersionBean getVersionBean() {
		return versionBean;
	}

}
