package com.zallenor.bean;

/**
 * Generic pair of start and end values of any type, printed as start~end.
 */
public class Range<I> {
	private static final String TILDE="~";
	private I start;
	private I end;
	public I getStart() {
		return start;
	}
	public void setStart(I start) {
		this.start = start;
	}
	public I getEnd() {
		return end;
	}
	public void setEnd(I end) {
		this.end = end;
	}
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder();
		if (start!=null) {
			sb.append(start.toString());
		}
		sb.append(TILDE);
		if (end!=null) {
			sb.append(end.toString());
		}
		return sb.toString();
	}
	
	
	

	
}
