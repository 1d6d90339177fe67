/*
 * Holds the outcome of a listaclfromothers call: an integer status and a list of entries, both
 * read and written by ListACLFromOthersResponseStaxUtil.
 */
package com.zallenor.api.filerelay;

@SuppressWarnings("unused")
public class ListACLFromOthersResponse {
	
	private int f_status = 0;
	/**
	 * Null means no list at all. The writers then emit no entry elements, while the reader always
	 * supplies a list, possibly empty.
	 */
	private java.util.ArrayList<ListACLFromOthersEntry> f_entrys = null;

    public ListACLFromOthersResponse() {
        //default
    }

    public ListACLFromOthersResponse(int a_status,java.util.ArrayList<ListACLFromOthersEntry> a_entrys) {
        this.f_status = a_status;
        this.f_entrys = a_entrys;
    }

    /**
     * Copies the list reference rather than the list, so both objects see later changes to the
     * same list.
     */
    public ListACLFromOthersResponse(ListACLFromOthersResponse that) {
        this.f_status = that.f_status;
        this.f_entrys = that.f_entrys;
    }

    public int getStatus() {
        return this.f_status;
    }

    public java.util.ArrayList<ListACLFromOthersEntry> getEntrys() {
        return this.f_entrys;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setEntrys(java.util.ArrayList<ListACLFromOthersEntry> a_entrys) {
        this.f_entrys = a_entrys;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ListACLFromOthersResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" entrys:").append(this.f_entrys);
        return sb.toString();
    }
}
