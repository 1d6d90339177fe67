/*
 * Starts and stops application-wide resources for the servlet context. On startup it sets the log
 * root system property, configures log4j, registers the Proxool connection pool unless its alias
 * is already present, and, when caching is enabled, schedules a repeating CacheRefreshTask on a
 * single shared thread. On shutdown it closes the Proxool pools and stops that scheduler. The
 * class-level static block prints the server configuration to standard output once, when the class
 * is loaded.
 */
package net.obmevia.api.ms;

import com.brireria.config.server.ServerConfig;
import com.brireria.utils.proxool.ProxoolHelper;
import com.zallenor.utils.SystemConfig;
import com.zallenor.utils.log.SystemLogger;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;

/**
 * 系统启动关闭监听器
 * 
 * 
 */
public class ContextListener implements ServletContextListener
{

    private static final Logger logger = Logger.getLogger(ContextListener.class);

    static
    {
        ConfigurationUtils.dump(ServerConfig.config, System.out);
    }

    /**
     * A single static thread serves all scheduled work, so successive cache refresh runs never
     * overlap.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    static Logger log = Logger.getLogger(ContextListener.class);

    public void contextDestroyed(final ServletContextEvent event)
    {
        // The pools are closed before the scheduler stops; shutdown lets a refresh that is already
        // running finish but starts no new ones.
        ProxoolFacade.shutdown();

        if (!scheduler.isShutdown())
            scheduler.shutdown();
    }

    public void contextInitialized(final ServletContextEvent event)
    {
        final ServletContext ctx = event.getServletContext();

        // The context init parameter chooses which configuration key holds the log4j file; without
        // it the key "log4j" is used.
        final String log4jTag = ctx.getInitParameter("log4j.managerstudio.tag");
        // Precedence for the log root: serviceLogRoot, then defaultLogRoot, then the relative
        // directory "log". It is set before DOMConfigurator.configure so the property already
        // exists when the log4j file is read.
        if (ServerConfig.serviceLogRoot != null && ServerConfig.serviceLogRoot.length() > 0)
        {
            System.setProperty("service.logging.root", ServerConfig.serviceLogRoot);
        }
        else
        {
            if (ServerConfig.defaultLogRoot.length() > 0)
                System.setProperty("service.logging.root", ServerConfig.defaultLogRoot);
            else
                System.setProperty("service.logging.root", "log");
        }
        DOMConfigurator.configure(ServerConfig.config.getString(log4jTag == null ? "log4j" : log4jTag));

        try
        {
            final String pf = ServerConfig.proxoolFile;
            Configuration conf = SystemConfig.load(pf);
            // The pool alias is taken from "proxool.alias", and from "alias" when that key is
            // missing.
            String url = conf.getString("proxool.alias") == null ? conf.getString("alias") : conf
                    .getString("proxool.alias");
            // An alias that is already registered means the pool exists, so configuration is
            // skipped.
            List<String> list = Arrays.asList(ProxoolFacade.getAliases());
            if (!list.contains(url) && (!url.equals("") || url != null || !"null".equals(url.toLowerCase())))
            {
                log.info(String.format("Loading Proxool File : %s", pf));
                ProxoolHelper.configure(pf, false);
                SystemLogger.getInstance().write("Proxool connects to DataBase successfully");
            }
        }
        catch (ProxoolException e)
        {
            log.fatal("FAILED to config proxool.", e);
            Throwable exp = e.getCause();
            if (exp != null)
            {
                String msg = exp.getMessage();
                // A "duplicate pool" cause is only logged as a warning; any other failure becomes
                // a RuntimeException, which aborts context startup.
                if (msg != null && msg.contains("duplicate pool"))
                {
                    log.warn("duplicate pool:" + msg);
                }
                else
                {
                    throw new RuntimeException(e);
                }
            }
            else
            {
                throw new RuntimeException(e);
            }
        }

        // Caching is on unless the flag is explicitly false; the first refresh runs at once, then
        // cacheRefreshInterval seconds after each run ends.
        if (SystemConfig.get().getBoolean("com.brireria.cloud.server.enableCache", true))
        {
            scheduler.scheduleWithFixedDelay(new CacheRefreshTask(this), 0, ServerConfig.cacheRefreshInterval, TimeUnit.SECONDS);
        }
        else
            logger.info("cache disable.");
    }
}
