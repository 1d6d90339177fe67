/*
 * Dumps an HTTP request, session or response as readable text for debugging. The dump covers
 * request headers, parameters, attributes, cookies and getter results, session attributes and
 * fields, and response settings, each section under a '====' title with one 'name=value' or
 * 'label:value' line per entry. Every section printer comes in three forms: to a Writer, to an
 * OutputStream as bytes in the platform default charset, and to System.out. printRequest and
 * printSession chain the section printers in a fixed order, and each info block is built once as a
 * string and shared by its three forms. Object values are rendered with Commons Lang
 * reflectionToString, which lists their fields.
 */
package com.zallenor.http;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** http调试信息输出工具. */
public final class HttpDebugUtils {
    /**
     * 输出request header和所有request parameter/attribute/cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequest(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        // Sections run in a fixed order. Nothing is flushed here, so a buffered Writer shows the
        // text only once the caller flushes or closes it.
        printRequestHttpHeader(req, out);
        printRequestParameter(req, out);
        printRequestAttributes(req, out);
        printRequestCookie(req, out);
        printRequestInfo(req, out);
    }

    /**
     * 输出request header和所有request parameter/attribute/cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequest(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        // Same section order as the Writer form, but every string becomes bytes through getBytes
        // with the platform default charset.
        printRequestHttpHeader(req, out);
        printRequestParameter(req, out);
        printRequestAttributes(req, out);
        printRequestCookie(req, out);
        printRequestInfo(req, out);
    }

    /**
     * 输出request header和所有request parameter/attribute/cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequest(HttpServletRequest req) throws java.io.IOException {
        // System.out is a PrintStream, so each call binds to the OutputStream overload. That
        // includes the info block, which therefore goes out as bytes rather than through print.
        printRequestHttpHeader(req, System.out);
        printRequestParameter(req, System.out);
        printRequestAttributes(req, System.out);
        printRequestCookie(req, System.out);
        printRequestInfo(req, System.out);
    }

    /**
     * 输出所有request header。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestHttpHeader(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        // Every section opens with its '====' title line even when it then lists nothing.
        out.write("==== http request header ====\n");
        // getHeader returns only the first value of a name, so a header sent twice prints once,
        // with its first value.
        java.util.Enumeration e = req.getHeaderNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key);
            out.write("=");
            out.write(req.getHeader(key));
            out.write('\n');
        }
    }

    /**
     * 输出所有request header。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestHttpHeader(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        // Titles, names and values are encoded with the platform default charset, so non-ASCII
        // text comes out as the JVM settings dictate.
        out.write("==== http request header ====\n".getBytes());
        java.util.Enumeration e = req.getHeaderNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key.getBytes());
            out.write("=".getBytes());
            out.write(req.getHeader(key).getBytes());
            // write(int) sends the low byte of the newline character, one byte per line end.
            out.write('\n');
        }
    }

    /**
     * 输出所有request header。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestHttpHeader(HttpServletRequest req) throws java.io.IOException {
        // Binds to the OutputStream overload, since System.out is a PrintStream.
        printRequestHttpHeader(req, System.out);
    }

    /**
     * 输出所有request parameter。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestParameter(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        out.write("==== http request parameter ====\n");
        // The map holds form-body parameters as well as query-string ones, so the container may
        // read a POST form body at this point.
        java.util.Map params = req.getParameterMap();
        java.util.Iterator i = params.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            out.write(key.toString());
            out.write("=");
            // Values are String arrays, and reflectionToString lists an array's elements, so a
            // parameter with several values shows all of them.
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(params.get(key)));
            out.write('\n');
        }
    }

    /**
     * 输出所有request parameter。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestParameter(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        out.write("==== http request parameter ====\n".getBytes());
        java.util.Map params = req.getParameterMap();
        java.util.Iterator i = params.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            out.write(key.toString().getBytes());
            out.write("=".getBytes());
            // Same reflective rendering as the Writer form, then encoded with the platform default
            // charset.
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(params.get(key)).getBytes());
            out.write('\n');
        }
    }

    /**
     * 输出所有request parameter。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestParameter(HttpServletRequest req) throws java.io.IOException {
        // Goes through the byte form on System.out.
        printRequestParameter(req, System.out);
    }

    /**
     * 输出所有request attrubte。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestAttributes(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        out.write("==== http request attribute ====\n");
        // Names include attributes set by filters or servlets earlier in this same request.
        java.util.Enumeration e = req.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key);
            out.write("=");
            // Each attribute is rendered by reflection over its fields, so large or nested objects
            // produce long lines.
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(req.getAttribute(key)));
            out.write('\n');
        }
    }

    /**
     * 输出所有request attrubte。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestAttributes(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        out.write("==== http request attribute ====\n".getBytes());
        java.util.Enumeration e = req.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key.getBytes());
            out.write("=".getBytes());
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(req.getAttribute(key)).getBytes());
            out.write('\n');
        }
    }

    /**
     * 输出所有request attrubte。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestAttributes(HttpServletRequest req) throws java.io.IOException {
        printRequestAttributes(req, System.out);
    }

    /**
     * 输出所有request cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestCookie(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        out.write("==== http request cookie ====\n");
        // getCookies gives null when the request carries no cookies; in that case only the title
        // is written.
        javax.servlet.http.Cookie cookies[] = req.getCookies();
        if (cookies == null) {
            return;
        }
        for (int i = 0; i < cookies.length; i++) {
            // Each cookie is shown with all of its fields on one line.
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(cookies[i]));
            out.write('\n');
        }
    }

    /**
     * 输出所有request cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestCookie(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        out.write("==== http request cookie ====\n".getBytes());
        javax.servlet.http.Cookie cookies[] = req.getCookies();
        if (cookies == null) {
            return;
        }
        for (int i = 0; i < cookies.length; i++) {
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(cookies[i]).getBytes());
            out.write('\n');
        }
    }

    /**
     * 输出所有request cookie。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestCookie(HttpServletRequest req) throws java.io.IOException {
        printRequestCookie(req, System.out);
    }

    /**
     * 输出所有request信息。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestInfo(HttpServletRequest req, java.io.Writer out)
            throws java.io.IOException {
        // The block already ends in a newline, so none is added here.
        out.write(getRequestInfo(req));
    }

    /**
     * 输出所有request信息。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestInfo(HttpServletRequest req, java.io.OutputStream out)
            throws java.io.IOException {
        out.write(getRequestInfo(req).getBytes());
    }

    /**
     * 输出所有request信息。
     * @param req HttpServletRequest对象
     */
    public static final void printRequestInfo(HttpServletRequest req) {
    	// No IOException is declared because PrintStream.print never throws one; its errors show
    	// only through checkError.
    	System.out.print(getRequestInfo(req));
    }

    /**
     * Builds the request info block: the title, then one 'req.getX():value' line per getter. Each
     * line starts with the newline placed before its label.
     */
    private static final String getRequestInfo(HttpServletRequest req) {
        StringBuffer sb = new StringBuffer("==== http request info ====");
        sb.append("\nreq.getAuthType():");
        // StringBuffer appends a null result as the text null, which is what shows when no
        // authentication, path info or query string applies.
        sb.append(req.getAuthType());
        sb.append("\nreq.getContextPath():");
        sb.append(req.getContextPath());
        sb.append("\nreq.getMethod():");
        sb.append(req.getMethod());
        sb.append("\nreq.getPathInfo():");
        sb.append(req.getPathInfo());
        sb.append("\nreq.getPathTranslated():");
        sb.append(req.getPathTranslated());
        sb.append("\nreq.getQueryString():");
        sb.append(req.getQueryString());
        sb.append("\nreq.getRemoteUser():");
        sb.append(req.getRemoteUser());
        sb.append("\nreq.getRequestedSessionId():");
        sb.append(req.getRequestedSessionId());
        sb.append("\nreq.getRequestURI():");
        sb.append(req.getRequestURI());
        sb.append("\nreq.getRequestURL():");
        // getRequestURL returns a StringBuffer, and its current text is appended.
        sb.append(req.getRequestURL());
        sb.append("\nreq.getServletPath():");
        sb.append(req.getServletPath());
        sb.append("\nreq.getUserPrincipal():");
        sb.append(req.getUserPrincipal());
        sb.append("\nreq.getCharacterEncoding():");
        sb.append(req.getCharacterEncoding());
        sb.append("\nreq.getContentLength():");
        // An unknown length prints as -1.
        sb.append(req.getContentLength());
        sb.append("\nreq.getContentType():");
        sb.append(req.getContentType());
        sb.append("\nreq.getLocale():");
        sb.append(req.getLocale());
        sb.append("\nreq.getProtocol():");
        sb.append(req.getProtocol());
        sb.append("\nreq.getRemoteAddr():");
        sb.append(req.getRemoteAddr());
        sb.append("\nreq.getRemoteHost():");
        sb.append(req.getRemoteHost());
        sb.append("\nreq.getScheme():");
        sb.append(req.getScheme());
        sb.append("\nreq.getServerName():");
        sb.append(req.getServerName());
        sb.append("\nreq.getServerPort():");
        sb.append(req.getServerPort());
        sb.append("\nreq.isRequestedSessionIdFromCookie():");
        // These three depend on whether the client sent a session ID and how. When none was sent,
        // all three are false.
        sb.append(req.isRequestedSessionIdFromCookie());
        sb.append("\nreq.isRequestedSessionIdFromURL():");
        sb.append(req.isRequestedSessionIdFromURL());
        sb.append("\nreq.isRequestedSessionIdValid():");
        sb.append(req.isRequestedSessionIdValid());
        sb.append("\nreq.isSecure():");
        sb.append(req.isSecure());
        // Closing newline, so the next section starts on its own line.
        sb.append('\n');
        
        return sb.toString();
    }

    /**
     * 输出所有session信息。
     * @param req HttpSession对象
     */
    public static final void printSession(HttpSession req, java.io.Writer out)
            throws java.io.IOException {
        // Both calls throw IllegalStateException from the container if the session has been
        // invalidated.
        printSessionAttribute(req, out);
        printSessionInfo(req, out);
    }

    /**
     * 输出所有session信息。
     * @param req HttpSession对象
     */
    public static final void printSession(HttpSession req, java.io.OutputStream out)
            throws java.io.IOException {
        printSessionAttribute(req, out);
        printSessionInfo(req, out);
    }

    /**
     * 输出所有session信息。
     * @param req HttpSession对象
     */
    public static final void printSession(HttpSession req)
            throws java.io.IOException {
        // System.out binds these to the OutputStream overloads.
        printSessionAttribute(req, System.out);
        printSessionInfo(req, System.out);
    }

    /**
     * 输出所有session attrubte。
     * @param s HttpSession对象
     */
    public static final void printSessionAttribute(HttpSession s, java.io.Writer out)
            throws java.io.IOException {
        out.write("==== http session attribute ====\n");
        // Session attributes outlive a single request, so this also shows state built up by
        // earlier requests.
        java.util.Enumeration e = s.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key);
            out.write("=");
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(s.getAttribute(key)));
            out.write('\n');
        }
    }

    /**
     * 输出所有session attrubte。
     * @param s HttpSession对象
     */
    public static final void printSessionAttribute(HttpSession s, java.io.OutputStream out)
            throws java.io.IOException {
        out.write("==== http session attribute ====\n".getBytes());
        java.util.Enumeration e = s.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = e.nextElement().toString();
            out.write(key.getBytes());
            out.write("=".getBytes());
            out.write(org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(s.getAttribute(key)).getBytes());
            out.write('\n');
        }
    }

    /**
     * 输出所有session attrubte。
     * @param s HttpSession对象
     */
    public static final void printSessionAttribute(HttpSession s) throws java.io.IOException {
        printSessionAttribute(s, System.out);
    }

    /**
     * Builds the session info block with the same label and newline layout as getRequestInfo.
     */
    private static final String getSessionInfo(HttpSession s) {
        StringBuffer sb = new StringBuffer("==== http session info ====");
        sb.append("\nsession.getCreationTime():");
        // Creation and last-access times are raw milliseconds since the epoch, not formatted
        // dates.
        sb.append(s.getCreationTime());
        sb.append("\nsession.getId():");
        sb.append(s.getId());
        sb.append("\nsession.getLastAccessedTime():");
        sb.append(s.getLastAccessedTime());
        sb.append("\nsession.getMaxInactiveInterval():");
        // Interval is in seconds; zero or a negative value means the session never times out.
        sb.append(s.getMaxInactiveInterval());
        sb.append("\nsession.isNew():");
        // isNew is true while the client has not yet joined the session, as on the request that
        // created it.
        sb.append(s.isNew());
        sb.append('\n');
        
        return sb.toString();
    }

    /**
     * 输出所有session信息。
     * @param s HttpSession对象
     */
    public static final void printSessionInfo(HttpSession s, java.io.Writer out)
            throws java.io.IOException {
        out.write(getSessionInfo(s));
    }

    /**
     * 输出所有session信息。
     * @param s HttpSession对象
     */
    public static final void printSessionInfo(HttpSession s, java.io.OutputStream out)
            throws java.io.IOException {
        // The whole block is encoded in one call with the platform default charset.
        out.write(getSessionInfo(s).getBytes());
    }

    /**
     * 输出所有session信息。
     * @param s HttpSession对象
     */
    public static final void printSessionInfo(HttpSession s) {
    	System.out.print(getSessionInfo(s));
    }
    
    /**
     * 返回http response信息。
     * @param rsp HttpServletResponse对象
     * @return response信息
     */
    public static final String getResponseInfo(HttpServletResponse rsp) {
        // Reads only buffer size, encoding, locale and commit state; status and headers are not
        // included. Because it is public and returns a String, it can be logged without a stream.
        StringBuffer sb = new StringBuffer("==== http response info ====");
        sb.append("\nrsp.getBufferSize():");
        sb.append(rsp.getBufferSize());
        sb.append("\nrsp.getCharacterEncoding():");
        sb.append(rsp.getCharacterEncoding());
        sb.append("\nrsp.getLocale():");
        sb.append(rsp.getLocale());
        sb.append("\nrsp.isCommitted():");
        // Committed means the status and headers have already been sent and can no longer change.
        sb.append(rsp.isCommitted());
        sb.append('\n');
        
        return sb.toString();
    }
    
    /**
     * 输出所有response信息。
     * @param rsp HttpServletResponse对象
     */
    public static final void printResponse(HttpServletResponse rsp, java.io.Writer out)
        	throws java.io.IOException {
        // Writes the whole block in one call.
        out.write(getResponseInfo(rsp));
    }

    /**
     * 输出所有response信息。
     * @param rsp HttpServletResponse对象
     */
    public static final void printResponse(HttpServletResponse rsp, java.io.OutputStream out)
        	throws java.io.IOException {
        out.write(getResponseInfo(rsp).getBytes());
    }

    /**
     * 输出所有response信息。
     * @param rsp HttpServletResponse对象
     */
    public static final void printResponse(HttpServletResponse rsp) {
    	// print declares no IOException, so this form has no throws clause.
    	System.out.print(getResponseInfo(rsp));
    }
}
