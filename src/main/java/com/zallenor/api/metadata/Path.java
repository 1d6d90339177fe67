/*
 * Mutable pair of host and drive strings describing one path entry; both are null by default.
 * toString prints, for example, "Path=> host:h drive:null".
 */
package com.zallenor.api.metadata;

public class Path
{
    private String f_host = null;
    private String f_drive = null;

    public Path()
    {
    }
    
    public Path(String a_host, String a_drive)
    {
        f_host = a_host;
        f_drive = a_drive;
    }
    
    /**
     * Both fields are immutable Strings, so this copy shares nothing that either object could
     * change.
     */
    public Path(Path that)
    {
        f_host = that.f_host;
        f_drive = that.f_drive;
    }
    
    public String getHost()
    {
        return f_host;
    }
    public String getDrive()
    {
        return f_drive;
    }

    public void setHost(String a_host)
    {
        f_host = a_host;
    }
    public void setDrive(String a_drive)
    {
        f_drive = a_drive;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Path=>");
        sb.append(" host:");
        sb.append(f_host);

        sb.append(" drive:");
        sb.append(f_drive);

        return sb.toString();
    }
}
