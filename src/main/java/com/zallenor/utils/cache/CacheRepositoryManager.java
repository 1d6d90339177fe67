/*
 * Keeps one static registry of cache repositories by name, filled from an XML configuration or by
 * direct registration. Each repository class is created by reflection and then initialized with
 * its properties before it is stored. Lookups of an unknown name throw instead of returning null.
 */
package com.zallenor.utils.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationConverter;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.xpath.XPathExpressionEngine;
import org.apache.log4j.Logger;

public class CacheRepositoryManager {
private static final Logger log=Logger.getLogger(CacheRepositoryManager.class);
	
	/**
	 * A plain HashMap shared by all callers, with no synchronization here.
	 */
	private static Map<String,CacheRepository> repos=new HashMap<String,CacheRepository>();
	
	public static CacheRepository getRepository(String name){
		CacheRepository repo=repos.get(name);
		if(repo==null){
			throw new RuntimeException("repository not found for name:"+name);
		}
		return repo;
	}
	
	public static void cleanupAllCache(){
		for(CacheRepository repo:repos.values()){
			repo.cleanup();
		}
	}
	/**
	 * add repositories from xml config 
	 * @param conf
	 */
	public static void configRepository(XMLConfiguration conf){
		// Works on a copy so that switching to the XPath engine does not change the caller's
		// configuration.
		XMLConfiguration confcopy=new XMLConfiguration(conf);
		confcopy.setExpressionEngine(new XPathExpressionEngine());
		// Each cache/repository element gives a name, a class and a properties child, which is
		// turned into Properties for that repository.
		List list = confcopy.configurationsAt("cache/repository");
		Iterator i = list.iterator();
		while (i.hasNext()) {
			Configuration subconf = (Configuration)i.next();
			Properties props=ConfigurationConverter.getProperties(subconf.subset("properties"));
			registerRepository(subconf.getString("name"), subconf.getString("class"), props);
		}
	}
	
	/**
	 * Registering an existing name with the same class changes nothing and ignores the new
	 * properties. A different class throws. The class needs a public no-argument constructor.
	 */
	public static void registerRepository(String name,String reposClass,Properties props){
		CacheRepository repo=repos.get(name);
		if(repo==null){
			try{
				repo=(CacheRepository)Class.forName(reposClass).newInstance();
				repo.initialize(props);
			}catch(Exception e){//NOSONAR
				throw new RuntimeException("cannot create cache repository for class:"+reposClass,e);
			}
			// The repository is stored only after initialize succeeds, so a failed one is never
			// registered.
			repos.put(name, repo);
			 log.info("registered cache repository name:"+name+" class:"+reposClass+" props:"+props);
		}else{
			// The stored class's canonical name is compared with the requested name as text.
			String classname=repo.getClass().getCanonicalName();
			if(!classname.equals(reposClass)){
				throw new RuntimeException(name+" repository with class:"+classname+" already registered.");
			}
		}
	}
}
