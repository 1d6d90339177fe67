/*
 * Holds a single string id, null unless set by the constructor or setter. The copy constructor
 * takes that id from another instance, and toString prints it after " id:", showing "null" when it
 * is unset.
 */
package com.zallenor.api.projectspace;

public class DuplicateVenderBase 
{
	private String f_id = null;
    public DuplicateVenderBase() { }
    public DuplicateVenderBase(String a_id)
    {
        f_id = a_id;
	}
	public DuplicateVenderBase(DuplicateVenderBase that) 
    {
		f_id = that.f_id;
	}     
    public String getId()
    {
        return f_id;
    }                  
    public void setId(String a_id)
    {
        f_id = a_id;
    }               
	public String toString () 
    {
		StringBuilder sb = new StringBuilder("DuplicateVenderBase=>");            
        sb.append(" id:").append(f_id);
		return sb.toString();
	}
}
