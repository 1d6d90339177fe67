/*
 * Holds the integer status returned for a vender deletion. The status defaults to 0, the copy
 * constructor and setter only carry that value across, and toString renders it as " status:"
 * followed by the number.
 */
package com.zallenor.api.projectspace;

public class DeleteVenderResponse 
{
	private int f_status = 0;
    public DeleteVenderResponse() { }
    public DeleteVenderResponse(int a_status)
    {
        f_status = a_status;
	}
	public DeleteVenderResponse(DeleteVenderResponse that) 
    {
		f_status = that.f_status;
	}     
    public int getStatus()
    {
        return f_status;
    }                  
    public void setStatus(int a_status)
    {
        f_status = a_status;
    }               
	public String toString () 
    {
		StringBuilder sb = new StringBuilder("DeleteVenderResponse=>");            
        sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
