/*
 * Mutable holder for the six text settings of one broker entry, each null until set.
 * BrokerHostResponse keeps a list of these entries, and BrokerHostResponseStaxUtil reads and
 * writes each one through BrokerURIModelStaxUtil.
 */
package com.zallenor.api.authenticationbroker;

public class BrokerURIModel{
	private String f_name = null;
	private String f_domain = null;
	private String f_searcher = null;
	private String f_password = null;
	private String f_url = null;
	private String f_searcherbase = null;
	
	public BrokerURIModel() { }
	/**
	 * The arguments go in the order name, domain, searcher, password, url, searcherbase. All six
	 * are Strings, so swapping two of them still compiles.
	 */
	public BrokerURIModel(String a_name, String a_domain, String a_searcher, String a_password, String a_url, String a_searcherbase) {
	    f_name = a_name;
	    f_domain = a_domain;
	    f_searcher = a_searcher;
	    f_password = a_password;
	    f_url = a_url;
	    f_searcherbase = a_searcherbase;
	}
	/**
	 * Only references are copied, but Strings are immutable, so later setter calls on either
	 * instance do not affect the other.
	 */
	public BrokerURIModel(BrokerURIModel that) {
        this.f_name = that.f_name;
        this.f_domain = that.f_domain;
        this.f_searcher = that.f_searcher;
        this.f_password = that.f_password;
        this.f_url = that.f_url;
        this.f_searcherbase = that.f_searcherbase;
	}
	
	public String getName() { return f_name; }
	public String getDomain() { return f_domain; }
	public String getSearcher() { return f_searcher; }
	public String getPassword() { return f_password; }
	public String getUrl() { return f_url; }
	public String getSearcherbase() { return f_searcherbase; }
	
	public void setName(String a_name) { f_name = a_name; }
	public void setDomain(String a_domain) { f_domain = a_domain; }
	public void setSearcher(String a_searcher) { f_searcher = a_searcher; }
	public void setPassword(String a_password) { f_password = a_password; }
	public void setUrl(String a_url) { f_url = a_url; }
	public void setSearcherbase(String a_searcherbase) { f_searcherbase = a_searcherbase; }
	/**
	 * Fields appear in constructor order, and a null field prints as the text null. For example, a
	 * model with only name "a" gives "BrokerURIModel=> name:a domain:null" followed by the
	 * remaining fields.
	 */
	@Override public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("BrokerURIModel=>");        
	    sb.append(" name:").append(f_name);        
	    sb.append(" domain:").append(f_domain);        
	    sb.append(" searcher:").append(f_searcher);        
	    sb.append(" password:").append(f_password);        
	    sb.append(" url:").append(f_url);        
	    sb.append(" searcherbase:").append(f_searcherbase);        
        return sb.toString();
	}
}
