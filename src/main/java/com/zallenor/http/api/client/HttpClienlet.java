/*
 * Performs one request and response exchange over a URLConnection. process opens the connection,
 * through the proxy if one is set, applies the timeouts and stored request properties, lets
 * sendRequest write the body and recvResponse read the reply, and then closes both streams.
 * Subclasses change only the body handling by overriding those two hooks. The timeouts and
 * properties are instance state that must be set before process is called. Equality and hash code
 * depend only on the normalized URL.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HttpClienlet {
    private static final Logger log = Logger.getLogger(HttpClienlet.class);
    /**
     * Both timeouts start at zero, which URLConnection treats as no timeout.
     */
    protected int connTimeout;
    protected int readTimeout;
    protected String url;
    protected Proxy proxy;
    /**
     * Header pairs added to every connection; setProperties replaces the map itself, so later
     * addRequestProperty calls write into the caller's map.
     */
    protected Map<String, String> reqProps = new HashMap<>();

    protected HttpClienlet(String url)
            throws MalformedURLException {
        this(url, (Proxy) null);
    }

    protected HttpClienlet(String url, String proxyhost, int proxyport)
            throws MalformedURLException {
        this(url, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyhost, proxyport)));
    }

    protected HttpClienlet(String url, Proxy proxy)
            throws MalformedURLException {
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            this.url = url;
            this.proxy = proxy;
        } else {
            throw new MalformedURLException("incorrect url:" + url);
        }
    }

    public void addRequestProperty(String key, String value) {
        this.reqProps.put(key, value);
    }

    public void process(HttpClienletRequest req, HttpClienletResponse rsp)
            throws APIException, IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // A new connection is opened on each call, so one instance can serve repeated
            // exchanges.
            URLConnection conn = this.proxy == null ? new URL(this.url).openConnection() : new URL(this.url).openConnection(this.proxy);
            conn.setConnectTimeout(this.connTimeout);
            conn.setReadTimeout(this.readTimeout);
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream; for HTTP, writing a body this way
            // sends the request as a POST.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            if (!this.reqProps.isEmpty()) {
                for (String key : this.reqProps.keySet()) {
                    conn.addRequestProperty(key, this.reqProps.get(key));
                }
            }
            // Order matters: properties are set before connect, and the body is written and
            // flushed before getInputStream, which sends the request and waits for the reply.
            conn.connect();
            out = conn.getOutputStream();
            sendRequest(req, out);
            out.flush();

            in = conn.getInputStream();
            recvResponse(rsp, in);
        } finally {
            // Runs even when sending or receiving throws, and either stream may still be null at
            // that point.
            IOUtils.closeQuitely(in, out);
        }
    }

    /**
     * With trace logging on, the request is serialized twice, once into a buffer for the log and
     * once to the connection, so a request must be able to write itself more than once.
     */
    protected void sendRequest(HttpClienletRequest req, OutputStream out)
            throws APIException, IOException {
        if (log.isTraceEnabled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            req.sendToOutputStream(baos);
            log.trace("tx xml:" + new String(baos.toByteArray(), "utf-8"));
        }
        req.sendToOutputStream(out);
    }

    protected void recvResponse(HttpClienletResponse rsp, InputStream in)
            throws APIException, IOException {
        // With trace logging on, the body is buffered for the log and replaced by a stream over
        // that buffer, because the connection stream cannot be read a second time.
        if (log.isTraceEnabled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            IOUtils.copyIO(in, baos);
            log.trace("rx xml:" + new String(baos.toByteArray(), "utf-8"));
            in = new ByteArrayInputStream(baos.toByteArray());
        }
        rsp.readFromInputStream(in);
    }

    public String getURL() {
        return this.url;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public int hashCode() {
        return this.url == null ? 0 : this.url.hashCode();
    }

    public int getConnTimeout() {
        return this.connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setProperties(Map<String, String> props) {
        this.reqProps = props;
    }

    /**
     * Matches hashCode by comparing only url, so two clients with different proxies, timeouts or
     * properties are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof HttpClienlet)) {
            HttpClienlet other = (HttpClienlet) obj;
            return this.url != null ? this.url.equals(other.url) : false;
        }
        return false;
    }
}
