/*
 * A mutable holder for the five fields of an index-contents request. It is filled through the full
 * constructor, the setters, or a copy of another instance, and IndexContentsRequestStaxUtil reads
 * and writes it as XML. Numbers start at 0 and strings at null, and the XML writers omit an
 * element whose string is null.
 */
package com.zallenor.api.gsrss;

/**
 * Request XMLDescription:
 *   <indexcontents>
 *       <subcategoryid>{subcategoryid}</subcategoryid>
 *        <locale>{locale}</locale>
 *        <region>{region}</region>
 *        <pagesize>{pagesize}</pagesize>
 *       <currpageno>{currpageno}</currpageno>
 *   </indexcontents>
 */
public class IndexContentsRequest
{


    /**
     * A primitive long cannot be null, so 0 stands both for subcategory 0 and for no subcategory
     * given.
     */
    private long f_subcategoryid = 0L;
    private String f_locale = null;
    private String f_region = null;
    private int f_pagesize = 0;
    private int f_currpageno = 0;

    public IndexContentsRequest()
    {
    }

    public IndexContentsRequest(long a_subcategoryid, String a_locale, String a_region, int a_pagesize, int a_currpageno)
    {
        f_subcategoryid = a_subcategoryid;
        f_locale = a_locale;
        f_region = a_region;
        f_pagesize = a_pagesize;
        f_currpageno = a_currpageno;
    }

    /**
     * Copies field by field. The two String references are shared, but String is immutable, so a
     * later setter on either object leaves the other unchanged.
     */
    public IndexContentsRequest(IndexContentsRequest that)
    {
        this.f_subcategoryid = that.f_subcategoryid;
        this.f_locale = that.f_locale;
        this.f_region = that.f_region;
        this.f_pagesize = that.f_pagesize;
        this.f_currpageno = that.f_currpageno;
    }

    public long getSubcategoryid()
    {
        return f_subcategoryid;
    }
    public String getLocale()
    {
        return f_locale;
    }
    public String getRegion()
    {
        return f_region;
    }
    public int getPagesize()
    {
        return f_pagesize;
    }
    public int getCurrpageno()
    {
        return f_currpageno;
    }
    public void setSubcategoryid(long a_subcategoryid)
    {
         f_subcategoryid = a_subcategoryid;
    }
    public void setLocale(String a_locale)
    {
         f_locale = a_locale;
    }
    public void setRegion(String a_region)
    {
         f_region = a_region;
    }
    public void setPagesize(int a_pagesize)
    {
         f_pagesize = a_pagesize;
    }
    public void setCurrpageno(int a_currpageno)
    {
         f_currpageno = a_currpageno;
    }
    /**
     * For subcategory 7, locale "en", no region, page size 20 and page 1 this gives
     * "IndexContentsRequest=> subcategoryid:7 locale:en region:null pagesize:20 currpageno:1",
     * with null printed as the word.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("IndexContentsRequest=>");
        sb.append(" subcategoryid:").append(f_subcategoryid);
        sb.append(" locale:").append(f_locale);
        sb.append(" region:").append(f_region);
        sb.append(" pagesize:").append(f_pagesize);
        sb.append(" currpageno:").append(f_currpageno);
        return sb.toString();
    }
}
