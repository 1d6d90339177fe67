/*
 * Carries the result of a last-changed-time lookup: an int status plus two optional millisecond
 * values, one labelled for folders and one for files. Status defaults to 0 and the two Long fields
 * to null, which the XML writers leave out. The copy constructor copies all three fields, and
 * toString lists them with labels.
 */
package com.zallenor.api.filerelay;

public class GetLastChangedTimeResponse {
    private int f_status=0;
    /**
     * Null means no value was supplied; the boxed type keeps that apart from an actual 0.
     */
    private Long f_folderlastchangedmillis=null;
    private Long f_filelastchangedmillis=null;
    public GetLastChangedTimeResponse() {
    }
   	public GetLastChangedTimeResponse(int a_status, Long a_folderlastchangedmillis, Long a_filelastchangedmillis) {
        		this.f_status = a_status;
        		this.f_folderlastchangedmillis = a_folderlastchangedmillis;
        		this.f_filelastchangedmillis = a_filelastchangedmillis;
      	}
    public GetLastChangedTimeResponse(GetLastChangedTimeResponse that) {
        	this.f_status = that.f_status;
        	this.f_folderlastchangedmillis = that.f_folderlastchangedmillis;
        	this.f_filelastchangedmillis = that.f_filelastchangedmillis;
      	}
    public int getStatus() {
         return this.f_status;
   	}
    public Long getFolderlastchangedmillis() {
         return this.f_folderlastchangedmillis;
   	}
    public Long getFilelastchangedmillis() {
         return this.f_filelastchangedmillis;
   	}
    public void setStatus(int a_status) {
         this.f_status = a_status;
   	}
    public void setFolderlastchangedmillis(Long a_folderlastchangedmillis) {
         this.f_folderlastchangedmillis = a_folderlastchangedmillis;
   	}
    public void setFilelastchangedmillis(Long a_filelastchangedmillis) {
         this.f_filelastchangedmillis = a_filelastchangedmillis;
   	}
      @Override
      public String toString() {
          StringBuilder sb = new StringBuilder("GetLastChangedTimeResponse=>");
          	sb.append( " status:" ).append(this.f_status);
          	sb.append( " folderlastchangedmillis:" ).append(this.f_folderlastchangedmillis);
          	sb.append( " filelastchangedmillis:" ).append(this.f_filelastchangedmillis);
          return sb.toString();
      }
}
