/*
 * Holds the single integer status returned for a delete, with constructors, an accessor, a setter
 * and a toString that prints the value.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberDeleteResponse{
    /**
     * Defaults to 0, which is also the value the parser produces when no status element is
     * present.
     */
    private int f_status = 0;
    ///////////////////////////////////////////////
    // Constructor                                                                                                                                      //
    ///////////////////////////////////////////////
    public ManufactureMemberDeleteResponse() {}
    /**
     * Any int is accepted as given; no range is checked.
     */
    public ManufactureMemberDeleteResponse(int a_status) {
        f_status = a_status; 
    }
    /**
     * Copies the status from another instance; passing null throws NullPointerException.
     */
    public ManufactureMemberDeleteResponse(ManufactureMemberDeleteResponse that) { 
        f_status = that.f_status; 
    }
    
    ///////////////////////////////////////////////
    // Get Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public int getStatus() {
        return f_status;
    }
    
    ///////////////////////////////////////////////
    // Set Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    ///////////////////////////////////////////////
    // Override Methods                                                                                                                        //
    ///////////////////////////////////////////////
    @Override
    public String toString() {
        // Example: status 3 prints as "ManufactureMemberDeleteResponse=> status:3".
        StringBuilder sb = new StringBuilder("ManufactureMemberDeleteResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
