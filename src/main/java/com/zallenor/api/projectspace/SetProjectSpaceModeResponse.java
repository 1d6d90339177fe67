/*
 * Mutable holder for a response with an integer status, an optional duplicatevender string and a
 * list of VenderDataBase entries. SetProjectSpaceModeResponseStaxUtil fills it when reading and
 * reads it when writing. Fields start at 0, null and null. The constructors and setters store what
 * they are given without any checks.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class SetProjectSpaceModeResponse {

    private int f_status = 0;
    private String f_duplicatevender = null;
    private ArrayList<VenderDataBase> f_venderdata = null;

    public SetProjectSpaceModeResponse() {
    }

    public SetProjectSpaceModeResponse(int a_status, String a_duplicatevender, ArrayList<VenderDataBase> a_venderdata) {
        f_status = a_status;
        f_duplicatevender = a_duplicatevender;
        f_venderdata = a_venderdata;
    }

    /**
     * Shallow copy: both objects share the same ArrayList instance, so adding to one object's
     * venderdata list also shows in the other.
     */
    public SetProjectSpaceModeResponse(SetProjectSpaceModeResponse that) {
        this.f_status = that.f_status;
        this.f_duplicatevender = that.f_duplicatevender;
        this.f_venderdata = that.f_venderdata;
    }

    public int getStatus() {
        return this.f_status;
    }

    public String getDuplicatevender() {
        return this.f_duplicatevender;
    }

    public ArrayList<VenderDataBase> getVenderdata() {
        return this.f_venderdata;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setDuplicatevender(String a_duplicatevender) {
        this.f_duplicatevender = a_duplicatevender;
    }

    public void setVenderdata(ArrayList<VenderDataBase> a_venderdata) {
        this.f_venderdata = a_venderdata;
    }

    /**
     * The list is printed through its own toString, so an unset list prints as "null" and an empty
     * list prints as "[]".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("SetProjectSpaceModeResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" duplicatevender:").append(this.f_duplicatevender);
        sb.append(" venderdata:").append(this.f_venderdata);
        return sb.toString();
    }
}
