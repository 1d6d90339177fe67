/*
 * Holds the result of an add-user call as a single integer status, with a no-argument constructor,
 * a value constructor, a copy constructor, a getter and a setter.
 */
package com.zallenor.api.managerstudio;

//------------------------------------------------------------------------------------------------
public class AddUserResponse
{
    //--------------------------------------------------------------------------------------------
    /** Self Constructor */
    public AddUserResponse() 
    {
    }
    //--------------------------------------------------------------------------------------------
    /** Constructor */
    public AddUserResponse(int a_status) 
    {
        // The no-argument constructor leaves the status at the field default of 0.
        f_status = a_status;
    }
    //--------------------------------------------------------------------------------------------
    /** Clone Constructor */
    public AddUserResponse(AddUserResponse that) 
    {
        // Copies the one primitive field, so later changes to either object do not affect the
        // other.
        f_status = that.f_status;
    }
    //--------------------------------------------------------------------------------------------
    /** Getter */
    public int getStatus() 
    {
        return f_status;
    }
    //--------------------------------------------------------------------------------------------
    /** Setter */
    public void setStatus(int a_status) 
    {
        f_status = a_status;
    }
    //--------------------------------------------------------------------------------------------
    /** ToString */
    public String toString()
    {
        // A status of 3 is rendered as "AddUserResponse=> status:3".
        StringBuilder sb = new StringBuilder("AddUserResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
    //--------------------------------------------------------------------------------------------
    //Member Variables
    private int f_status           = 0;
    //--------------------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------------------------
