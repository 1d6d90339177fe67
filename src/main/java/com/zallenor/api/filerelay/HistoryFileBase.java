package com.zallenor.api.filerelay;

public class HistoryFileBase {

	private String f_version = null ;


	private String f_createdtime = null ;


	private long   f_size = 0L ;


	private String f_contributor = null ;


	public HistoryFileBase() {
		super();
	}


	public HistoryFileBase(
			final String a_version, 
			final String a_createdtime, 
			final long a_size, 
			final String a_contributor
			) {
		super();
		this.f_version = a_version ;
		this.f_createdtime = a_createdtime ;
		this.f_size = a_size ;
		this.f_contributor = a_contributor ;

	}

	 /**
	  * Copies field by field, so later setter calls on either object do not change the other.
	  */
	 public HistoryFileBase(final HistoryFileBase that ) {
		super();
		this.f_version = that.f_version ;
		this.f_createdtime = that.f_createdtime ;
		this.f_size = that.f_size ;
		this.f_contributor = that.f_contributor ;

	}

	 public String getVersion() {
		return this.f_version ;
	}

	 public String getCreatedtime() {
		return this.f_createdtime ;
	}

	 public long getSize() {
		return this.f_size ;
	}

	 public String getContributor() {
		return this.f_contributor ;
	}

	public void setVersion(final String a_version) {
		this.f_version = a_version ;
	}

	public void setCreatedtime(final String a_createdtime) {
		this.f_createdtime = a_createdtime ;
	}

	public void setSize(final long a_size) {
		this.f_size = a_size ;
	}

	public void setContributor(final String a_contributor) {
		this.f_contributor = a_contributor ;
	}


	/**
	 * For a default instance this gives "HistoryFileBase=> version:null createdtime:null size:0
	 * contributor:null".
	 */
	public String toString() {
		final StringBuilder sb = new StringBuilder("HistoryFileBase=>");
			sb.append(" version:").append(this.f_version);
			sb.append(" createdtime:").append(this.f_createdtime);
			sb.append(" size:").append(this.f_size);
			sb.append(" contributor:").append(this.f_contributor);
		return sb.toString();
	}

}
