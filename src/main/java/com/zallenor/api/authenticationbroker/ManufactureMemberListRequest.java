/*
 * Plain holder for a list request: an optional source type string plus page and limit integers,
 * with constructors, accessors and a toString.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberListRequest{
    /**
     * A null value means no source type, and the XML writers then leave out the sourcetype
     * element.
     */
    private String f_sourcetype = null;
    /**
     * page and limit default to 0 and accept any int; nothing here checks their sign or size.
     */
    private int f_page = 0;
    private int f_limit = 0;
    ///////////////////////////////////////////////
    // Constructor                                                                                                                                      //
    ///////////////////////////////////////////////
    public ManufactureMemberListRequest() {}
    /**
     * Arguments are stored exactly as given, in the order sourcetype, page, limit.
     */
    public ManufactureMemberListRequest(String a_sourcetype, int a_page, int a_limit ) {
        f_sourcetype = a_sourcetype; 
        f_page = a_page; 
        f_limit = a_limit; 
    }
    /**
     * Copies field by field. The string is shared rather than duplicated, which has no effect
     * because String is immutable.
     */
    public ManufactureMemberListRequest(ManufactureMemberListRequest that) { 
        f_sourcetype = that.f_sourcetype; 
        f_page = that.f_page; 
        f_limit = that.f_limit; 
    }
    
    ///////////////////////////////////////////////
    // Get Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public String getSourcetype() { return f_sourcetype; }
    public int getPage() { return f_page; }
    public int getLimit() { return f_limit; }
    
    ///////////////////////////////////////////////
    // Set Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public void setSourcetype(String a_sourcetype) { f_sourcetype = a_sourcetype; }
    public void setPage(int a_page) { f_page = a_page; }
    public void setLimit(int a_limit) { f_limit = a_limit; }

    ///////////////////////////////////////////////
    // Override Methods                                                                                                                        //
    ///////////////////////////////////////////////
    @Override
    public String toString() {
        // Example: sourcetype null, page 2 and limit 20 give "ManufactureMemberListRequest=>
        // sourcetype:null page:2 limit:20".
        StringBuilder sb = new StringBuilder("ManufactureMemberListRequest=>");
        sb.append(" sourcetype:").append(f_sourcetype);
        sb.append(" page:").append(f_page);
        sb.append(" limit:").append(f_limit);
        return sb.toString();
    }
}
