/*
 * Holds a single machine id string, null by default. The copy constructor copies only that
 * reference, and toString prints "machineid:null" when it is unset.
 */
package com.zallenor.api.metadata;

public class FetchMachineProfileRequest
{
    private String f_machineid = null;

    public FetchMachineProfileRequest()
    {
    }

    public FetchMachineProfileRequest(String a_machineid)
    {
        f_machineid = a_machineid;
    }

    public FetchMachineProfileRequest(FetchMachineProfileRequest that)
    {
        this.f_machineid = that.f_machineid;
    }

    public String getMachineid()
    {
        return f_machineid;
    }

    public void setMachineid(String a_machineid)
    {
        this.f_machineid = a_machineid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FetchMachineProfileRequest=>");

        sb.append(" machineid:").append(f_machineid);

        return sb.toString();
    }
}
