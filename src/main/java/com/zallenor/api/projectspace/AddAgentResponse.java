/*
 * Mutable holder for the single status number of an addagent reply. Status defaults to 0, which is
 * also what the XML reader yields when no status element is found.
 */
package com.zallenor.api.projectspace;

public class AddAgentResponse {
    private int f_status = 0;

    public AddAgentResponse() {
    }

    public AddAgentResponse(
        int a_status
    ) {
        f_status = a_status;
    }

    public AddAgentResponse(
        AddAgentResponse that
    ) {
        f_status = that.f_status;
    }

    public int getStatus()
    {
        return f_status;
    }

    public void setStatus(
        int a_status
    )
    {
        f_status = a_status;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder( "AddAgentResponse=>" );
        sb.append( " status:" ).append( f_status );
        return sb.toString();
    }


}
