/*
 * Holds the integer status returned for a share-member deletion. The status defaults to 0, and the
 * copy constructor and setter only carry that value across. toString renders it as " status:"
 * followed by the number.
 */
package com.zallenor.api.projectspace;

public class DeleteShareMemberResponse 
{
	private int f_status = 0;
    public DeleteShareMemberResponse() { }
    public DeleteShareMemberResponse(int a_status)
    {
        f_status = a_status;
	}
	public DeleteShareMemberResponse(DeleteShareMemberResponse that) 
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
		StringBuilder sb = new StringBuilder("DeleteShareMemberResponse=>");            
        sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
