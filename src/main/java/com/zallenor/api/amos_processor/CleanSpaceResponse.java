/*
 * Holds the integer status of a clean-space response as a mutable bean, which the helper and StAX
 * classes read from and write to the cleanspace XML shown below.
 */
package com.zallenor.api.amos_processor;

/**
 * 
 * Response for CleanSpace.
 * 
 <pre>
 &lt;?xml version="1.0" encoding="iso-8859-1"?&gt; 
 &lt;cleanspace&gt; 
   &lt;status&gt;1&lt;/status&gt; 
 &lt;/cleanspace&gt; 
 * </pre> 
 */
public class CleanSpaceResponse {
    /**
     * Starts at 0, which is also what parsing yields when no status element is present.
     */
    private int f_status = 0;

    public CleanSpaceResponse() {
    }

    public CleanSpaceResponse(int a_status) {
        this.f_status = a_status;
    }

    public CleanSpaceResponse(CleanSpaceResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CleanSpaceResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
