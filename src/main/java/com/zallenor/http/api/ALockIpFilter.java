/*
 * Servlet filter that admits only requests whose remote address lies in a named IP range set, and
 * rejects all others with 403. init fills the range set registered under getIpFilterName() with
 * the subclass's getIPRangeList(), and doFilter reads the same set on each request. Subclasses
 * supply the list and the rejection handling, and may override the name to keep separate sets.
 */
package com.zallenor.http.api;

import com.zallenor.utils.InetRange;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public abstract class ALockIpFilter implements Filter {
	private static Logger log = Logger.getLogger(ALockIpFilter.class);
	private static final String FilterName="LockIpFilter";

	
	public void destroy() {
	}

	public final void init(FilterConfig filterConfig) throws ServletException {
		List<String> list = getIPRangeList();
		// With no ranges configured the set is never filled, and doFilter then forbids every
		// address.
		if (list==null || list.size()==0) return;
		
		InetRange inetRange = InetRange.getInetRange(getIpFilterName());
		for (String iprange : list) {
			inetRange.addIPRange(iprange);
		}
	}

	/**使用時，inheriit class必須override之。
	 ＠return 輸入合法的 "IP Range"，例如: "192.168.1.1" ; "192.168.1.*" ; ... ref:InetRange.addIPRange
	*/
	public abstract List<String> getIPRangeList();
	/** inheriit class必須override之。不在合法名單中的IP，要取得權限時，做的行為
	 * 	不論如何不能夠讓非法的IP取得權限
	*/
	public abstract void doForbiddenProscss(HttpServletRequest httprequest, HttpServletResponse response);
	/**internal use. 需要多組IPLock的inherited class再override之即可。
	*/
	public String getIpFilterName(){
		return FilterName;
	}
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletResponse httpresponse = (HttpServletResponse) response;
		HttpServletRequest httprequest = (HttpServletRequest) request;
		boolean isFORBIDDEN=true;//if inetRange.getAll().length==0 ,all IP is prohibit to opreate.
		InetRange inetRange =InetRange.getInetRange(getIpFilterName());
		if (inetRange!=null && inetRange.getAll()!=null && inetRange.getAll().length>0){		
		   String remoteip = request.getRemoteAddr();
		   // Checks the direct peer address from getRemoteAddr; forwarding headers are not
		   // consulted.
		   isFORBIDDEN = !inetRange.contains(InetAddress.getByName(remoteip));
		}
		if (isFORBIDDEN) {
			log.error("Exception:RemoteIP(" + request.getRemoteAddr() + ") not in trusted list");
			// The subclass hook runs first, then the 403 is sent regardless; if the hook commits
			// the response, sendError throws IllegalStateException.
			doForbiddenProscss(httprequest, httpresponse);
			httpresponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Exception:RemoteIP(" + request.getRemoteAddr() + ") not in trusted list");
			return;
		}else{
		   chain.doFilter(request, response);
		}
	}
}
