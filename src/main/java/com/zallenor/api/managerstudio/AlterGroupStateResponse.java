/*
 * Holds the result of an alter-group-state call as a single integer status, with a no-argument
 * constructor, a value constructor, a copy constructor, a getter, a setter and a toString.
 */
package com.zallenor.api.managerstudio;

//------------------------------------------------------------------------------------------------
public class AlterGroupStateResponse
{
    //--------------------------------------------------------------------------------------------
    /** Self Constructor */
    public AlterGroupStateResponse() 
    {
    }
    //--------------------------------------------------------------------------------------------
    /** Constructor */
    public AlterGroupStateResponse(int a_status) 
    {
        // Without this constructor the status stays at the field default of 0.
        f_status = a_status;
    }
    //--------------------------------------------------------------------------------------------
    /** Clone Constructor */
    public AlterGroupStateResponse(AlterGroupStateResponse that) 
    {
        // The copy is independent because the only field is a primitive int.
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
        // A status of -1 is rendered as "AlterGroupStateResponse=> status:-1".
        StringBuilder sb = new StringBuilder("AlterGroupStateResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
    //--------------------------------------------------------------------------------------------
    //Member Variables
    private int f_status           = 0;
    //--------------------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------------------------
