/*
 * Mutable holder for a self-activation request: language, service, time and a Provision. The
 * defaults are zh_TW, 1, 0 and a fresh Provision. SelfActivationRequestStaxUtil starts from the
 * same values, so elements missing from the XML end up matching a no-arg instance.
 */
package com.zallenor.api.serviceportal;

public class SelfActivationRequest
{
    private String f_language = "zh_TW";
    private String f_service = "1";
    private long f_time = 0;
    /**
     * Every no-arg instance gets its own Provision, so setters on it never affect another request
     * built the same way.
     */
    private Provision f_provision = new Provision();

    public SelfActivationRequest()
    {
        ;
    }

    public SelfActivationRequest(String a_language,String a_service,long a_time,Provision a_provision)
    {
        this.f_language = a_language;
        this.f_service = a_service;
        this.f_time = a_time;
        this.f_provision = a_provision;

    }

    /**
     * The strings are immutable, but the Provision reference is shared with the source rather than
     * copied, so changes made through either request show in both.
     */
    public SelfActivationRequest(SelfActivationRequest that)
    {
        this.f_language = that.f_language;
        this.f_service = that.f_service;
        this.f_time = that.f_time;
        this.f_provision = that.f_provision;
    }

    public String getLanguage()
    {
        return this.f_language;
    }

    public String getService()
    {
        return this.f_service;
    }

    public long getTime()
    {
        return this.f_time;
    }

    public Provision getProvision()
    {
        return this.f_provision;
    }

    public void setLanguage(String a_language)
    {
        this.f_language = a_language;
    }

    public void setService(String a_service)
    {
        this.f_service = a_service;
    }

    public void setTime(long a_time)
    {
        this.f_time = a_time;
    }

    public void setProvision(Provision a_provision)
    {
        this.f_provision = a_provision;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("SelfActivationRequest=>");
        sb.append(" language:").append(f_language);
        sb.append(" service:").append(f_service);
        sb.append(" time:").append(f_time);
        sb.append(" provision:").append(f_provision);
        return sb.toString();
    }
}
