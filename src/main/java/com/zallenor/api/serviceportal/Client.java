/*
 * Holds a client description made of an int c and a ver string, which default to 2 and "java test
 * client". ClientStaxUtil reads with the same defaults, so a client element lacking both children
 * parses equal in content to new Client(). By default toString gives "Client=> c:2 ver:java test
 * client".
 */
package com.zallenor.api.serviceportal;

public class Client {

    private int f_c = 2;
    private String f_ver = "java test client";

    public Client() {
    }

    public Client(int a_c, String a_ver) {
        this.f_c = a_c;
        this.f_ver = a_ver;
    }

    public Client(Client that) {
        this.f_c = that.f_c;
        this.f_ver = that.f_ver;
    }

    public int getC() {
        return this.f_c;
    }

    public String getVer() {
        return this.f_ver;
    }

    public void setC(int a_c) {
        this.f_c = a_c;
    }

    public void setVer(String a_ver) {
        this.f_ver = a_ver;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Client=>");

        sb.append(" c:").append(f_c);
        sb.append(" ver:").append(f_ver);

        return sb.toString();
    }
}
