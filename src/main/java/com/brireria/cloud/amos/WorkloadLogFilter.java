/*
 * Servlet filter that times each request through the rest of the chain and logs one
 * comma-separated line per request. After the chain returns, log takes the action from the URI
 * segments, Base64-decodes the path, and adds the length attribute. An exception stored on the
 * request, or any parsing failure, produces an ERROR line instead. Exceptions thrown by the chain
 * propagate, and no line is logged for them.
 */
package com.brireria.cloud.amos;

import com.brireria.utils.ACFileUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 功能：AMOS & ADM workload 統計，servlet filter
 * 日誌內容：
 * 	如果有exception：ERROR,start,duration,localaddr,uri,message
 *  一般輸出：start,duration,localaddr,action,path,length （沒有length時為-1）
 *  move輸出：start,duration,localaddr,move,path,[dest,]length
 */
public class WorkloadLogFilter implements Filter {

	/** 欲統計的目錄 */
	public static final String KEY_PATH="com.brireria.cloud.amos.WorkloadLogFilter.PATH";
	/** 統計的動作 */
	public static final String KEY_ACTION="com.brireria.cloud.amos.WorkloadLogFilter.ACTION";
	/** 欲統計的長度 */
	public static final String KEY_LENGTH="com.brireria.cloud.amos.WorkloadLogFilter.LENGTH";
	
	private static final Logger log=Log4JUtils.getLogger("com.brireria.cloud.amos.WorkloadLogFilter");
	
	@Override
	public void init(FilterConfig config) throws ServletException {
		
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse rsp, FilterChain chain)
			throws IOException, ServletException {
		// If chain.doFilter throws, the duration is not measured and nothing is logged; both
		// catches rethrow the exception unchanged.
		try {
			long start=System.currentTimeMillis();
			chain.doFilter(req, rsp);
			long duration=System.currentTimeMillis()-start;
			// The cast requires the request to be an HttpServletRequest.
			log((HttpServletRequest)req,start,duration);
		} catch (IOException ex) {
			throw ex;
		} catch (ServletException ex){
			throw ex;
		}
	}

	@Override
	public void destroy() {
		
	}

	/**
	 * Joins the list with a comma after every item, including the last, e.g. start 1000 and
	 * duration 35 give "1000,35,<addr>,dir,<path>,-1,".
	 */
	private static final void log(HttpServletRequest req, long start, long duration) {
		List<Object> list=null;
		try {
			Exception ex=(Exception) req.getAttribute("key.apiexception");
			// Rethrowing the stored exception sends control to the catch below, so an ERROR line
			// is logged.
			if(ex!=null) throw ex;
			list=new LinkedList<Object>();
			list.add(start);
			list.add(duration);
			list.add(req.getLocalAddr());
			
			//例如：/filecloud1/operator/L3VzZXI/dir/4/test08
			// 	   /filecloud1/operator/L3VzZXI/move/  有可能會用到 move，其參數為 dest（base64）
			String [] strs=StringUtils.split(req.getRequestURI(),'/');
			if(strs.length>=4) {
				list.add(strs[3]);
				// Base64(true) is the URL-safe codec; the decoded bytes are read as UTF-8 and
				// normalized without a trailing separator.
				list.add(ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(strs[2]),Charset.forName("utf-8"))));
				// -1 marks a request for which no length attribute was set.
				list.add((req.getAttribute(KEY_LENGTH)==null)?-1:req.getAttribute(KEY_LENGTH));
			}else if(strs.length==3){
				list.add("move");
				list.add(ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(strs[2]),Charset.forName("utf-8"))));
				String dest=req.getParameter("dest");
				if(dest!=null&&dest.length()>0) list.add(ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(dest),Charset.forName("utf-8"))));
				list.add((req.getAttribute(KEY_LENGTH)==null)?-1:req.getAttribute(KEY_LENGTH));
			}
		} catch (Exception ex) {
			// Discards any partly built list, so a failure such as bad Base64 still yields one
			// complete ERROR line.
			list=new LinkedList<Object>();
			list.add("ERROR");
			list.add(start);
			list.add(duration);
			list.add(req.getLocalAddr());
			list.add(req.getRequestURI());
			list.add(ex.getMessage());
		}
		
		StringBuilder sb=new StringBuilder();
		for(Object o : list){
			sb.append(o).append(',');
		}
		log.info(sb);
	}
}
