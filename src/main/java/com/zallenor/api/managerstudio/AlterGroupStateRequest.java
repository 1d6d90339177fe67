/*
 * Carries the inputs of an alter-group-state call: a group name, an integer flag named
 * isnameexactmatch, and an integer state. It provides a no-argument constructor, an all-fields
 * constructor, a copy constructor, plain getters and setters, and a toString for logging. The
 * field defaults below match the defaults used by the XML reader, so an object built with no
 * arguments and one read from an empty altergroupstate element hold the same values.
 */
package com.zallenor.api.managerstudio;

//------------------------------------------------------------------------------------------------
public class AlterGroupStateRequest
{
    //--------------------------------------------------------------------------------------------
    /** Self Constructor */
    public AlterGroupStateRequest() 
    {
    }
    //--------------------------------------------------------------------------------------------
    /** Constructor */
    public AlterGroupStateRequest(String a_groupname, int a_isnameexactmatch, int a_state) 
    {
        // Every value is stored exactly as given; no range check is applied to the two integers.
        f_groupname = a_groupname;
        f_isnameexactmatch = a_isnameexactmatch;
        f_state = a_state;
    }
    //--------------------------------------------------------------------------------------------
    /** Clone Constructor */
    public AlterGroupStateRequest(AlterGroupStateRequest that) 
    {
        // Copies the fields; the group name String is shared between the two objects, which is
        // harmless because Java strings cannot be changed.
        f_groupname = that.f_groupname;
        f_isnameexactmatch = that.f_isnameexactmatch;
        f_state = that.f_state;
    }
    //--------------------------------------------------------------------------------------------
    /** Getter */
    public String getGroupname() 
    {
        return f_groupname;
    }
    //--------------------------------------------------------------------------------------------
    /** Getter */
    public int getIsnameexactmatch() 
    {
        return f_isnameexactmatch;
    }
    //--------------------------------------------------------------------------------------------
    /** Getter */
    public int getState() 
    {
        return f_state;
    }
    //--------------------------------------------------------------------------------------------
    /** Setter */
    public void setGroupname(String a_groupname) 
    {
        f_groupname = a_groupname;
    }
    //--------------------------------------------------------------------------------------------
    /** Setter */
    public void setIsnameexactmatch(int a_isnameexactmatch) 
    {
        f_isnameexactmatch = a_isnameexactmatch;
    }
    //--------------------------------------------------------------------------------------------
    /** Setter */
    public void setState(int a_state) 
    {
        f_state = a_state;
    }
    //--------------------------------------------------------------------------------------------
    /** ToString */
    public String toString()
    {
        // For groupname "sales", isnameexactmatch 1 and state 2, the output is
        // "AlterGroupStateRequest=> groupname:sales isnameexactmatch:1 state:2"; a null group name
        // prints as "null".
        StringBuilder sb = new StringBuilder("AlterGroupStateRequest=>");
        sb.append(" groupname:").append(f_groupname);
        sb.append(" isnameexactmatch:").append(f_isnameexactmatch);
        sb.append(" state:").append(f_state);
        return sb.toString();
    }
    //--------------------------------------------------------------------------------------------
    //Member Variables
    private String f_groupname     = null;
    /**
     * Defaults to 1 rather than 0; the XML reader starts from the same value.
     */
    private int f_isnameexactmatch = 1;
    /**
     * Defaults to 0, which is also the reader's value when no state element is present.
     */
    private int f_state            = 0;
    //--------------------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------------------------
