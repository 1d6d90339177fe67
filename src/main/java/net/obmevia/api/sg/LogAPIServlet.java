/*
 * Abstract servlet base that gives subclasses static helpers to record a status and message as
 * context attributes, and to build a log prefix from the request UUID attribute.
 */
package net.obmevia.api.sg;

import com.zallenor.http.api.ApiContext;
import com.zallenor.http.api.StaxAPIServlet;

public abstract class LogAPIServlet extends StaxAPIServlet {

    public LogAPIServlet() {
        super();
    }

    /**
     * The status is stored as its decimal string, so 404 becomes "404".
     */
    protected static void putStatus(ApiContext context, int status, String message) {
        context.setAttribute("servicegateway.status", String.valueOf(status));
        context.setAttribute("servicegateway.message", message);
    }

    /** Returns the request UUID followed by ", ", or an empty string when none is set. */
    protected static String getUuidPrefix(ApiContext context) {
        String prefix = "";
        if (context.getAttribute("servicegateway.UUID") != null) {
            // A UUID of "abc" yields "abc, ".
            prefix = (String) context.getAttribute("servicegateway.UUID") + ", ";
        }
        return prefix;
    }

}
