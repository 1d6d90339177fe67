/*
 * A mutable holder for the region, content id and URI of a play request, with a copy constructor
 * and a debugging toString. Strings default to null and the id to 0.
 */
package com.zallenor.api.gsrss;

/**
 * Request XMLDescription:
 *   <playrequest>
 *        <region>{region}</region>
 *        <contentid>{contentid}</contentid>
 *        <uri>{uri}</uri>
 *   </playrequest>
 */
public class PlayRequestRequest
{


    private String f_region = null;
    /**
     * A primitive long, so 0 stands both for id 0 and for no id given.
     */
    private long f_contentid = 0L;
    private String f_uri = null;

    public PlayRequestRequest()
    {
    }

    public PlayRequestRequest(String a_region, long a_contentid, String a_uri)
    {
        f_region = a_region;
        f_contentid = a_contentid;
        f_uri = a_uri;
    }

    /**
     * Copies all three fields; the shared String references are immutable, so later setters affect
     * only one object.
     */
    public PlayRequestRequest(PlayRequestRequest that)
    {
        this.f_region = that.f_region;
        this.f_contentid = that.f_contentid;
        this.f_uri = that.f_uri;
    }

    public String getRegion()
    {
        return f_region;
    }
    public long getContentid()
    {
        return f_contentid;
    }
    public String getUri()
    {
        return f_uri;
    }
    public void setRegion(String a_region)
    {
         f_region = a_region;
    }
    public void setContentid(long a_contentid)
    {
         f_contentid = a_contentid;
    }
    public void setUri(String a_uri)
    {
         f_uri = a_uri;
    }
    /**
     * For region "eu", id 42 and no URI this gives "PlayRequestRequest=> region:eu contentid:42
     * uri:null".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("PlayRequestRequest=>");
        sb.append(" region:").append(f_region);
        sb.append(" contentid:").append(f_contentid);
        sb.append(" uri:").append(f_uri);
        return sb.toString();
    }
}
