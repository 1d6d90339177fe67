/*
 * Mutable holder for one health status report: a host name, a list of ip strings, a cpu figure,
 * free and total memory counts, and a list of DriveInfo entries. Nothing is validated, and the
 * lists are stored and returned by reference.
 */
package com.zallenor.api.metadata;

public class HealthStatusRequest {

    private String f_host = null;
    /**
     * Null with the no-argument constructor. The XML parsers always pass non-null lists, which may
     * be empty, and the writers skip a null list.
     */
    private java.util.ArrayList <String>f_ip = null;
    /**
     * Numeric fields default to 0, which the writers still emit as elements.
     */
    private double f_cpu = 0;
    private long f_freememory = 0;
    private long f_totalmemory = 0;
    private java.util.ArrayList<DriveInfo> f_driveinfo = null;

    public HealthStatusRequest() {
    }

    public HealthStatusRequest(String a_host, java.util.ArrayList <String>a_ip, double a_cpu, long a_freememory, long a_totalmemory, java.util.ArrayList<DriveInfo> a_driveinfo) {
        this.f_host = a_host;
        this.f_ip = a_ip;
        this.f_cpu = a_cpu;
        this.f_freememory = a_freememory;
        this.f_totalmemory = a_totalmemory;
        this.f_driveinfo = a_driveinfo;
    }

    /**
     * Shallow copy: both objects share the same ip and drive lists, so adding to one list shows up
     * in the other.
     */
    public HealthStatusRequest(HealthStatusRequest that) {
        this.f_host = that.f_host;
        this.f_ip = that.f_ip;
        this.f_cpu = that.f_cpu;
        this.f_freememory = that.f_freememory;
        this.f_totalmemory = that.f_totalmemory;
        this.f_driveinfo = that.f_driveinfo;
    }

    public String getHost() {
        return f_host;
    }

    public java.util.ArrayList <String> getIp() {
        return f_ip;
    }

    public double getCpu() {
        return f_cpu;
    }

    public long getFreememory() {
        return f_freememory;
    }

    public long getTotalmemory() {
        return f_totalmemory;
    }

    public java.util.ArrayList<DriveInfo> getDriveinfo() {
        return f_driveinfo;
    }

    public void setHost(String a_host) {
        f_host = a_host;
    }

    public void setIp(java.util.ArrayList <String> a_ip) {
        f_ip = a_ip;
    }

    public void setCpu(double a_cpu) {
        f_cpu = a_cpu;
    }

    public void setFreememory(long a_freememory) {
        f_freememory = a_freememory;
    }

    public void setTotalmemory(long a_totalmemory) {
        f_totalmemory = a_totalmemory;
    }

    public void setDriveinfo(java.util.ArrayList<DriveInfo> a_driveinfo) {
        f_driveinfo = a_driveinfo;
    }

    /**
     * Output looks like "HealthStatusRequest=> host:null ip:[] cpu:0.0 freememory:0 totalmemory:0
     * driveinfo:[]". Lists print through ArrayList.toString, and each drive entry prints through
     * its own toString.
     */
    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder("HealthStatusRequest=>");
        sb.append(" host:").append(f_host);
        sb.append(" ip:").append(f_ip);
        sb.append(" cpu:").append(f_cpu);
        sb.append(" freememory:").append(f_freememory);
        sb.append(" totalmemory:").append(f_totalmemory);
        sb.append(" driveinfo:").append(f_driveinfo);
        return sb.toString();
    }
}
