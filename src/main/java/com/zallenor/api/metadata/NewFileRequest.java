/*
 * Holds a new-file request made of a relay id string and a storage type, both nullable and null by
 * default, with a copy constructor, getters, setters and a one-line toString.
 */
package com.zallenor.api.metadata;

public class NewFileRequest {

    private String f_relayid = null;

    /**
     * As a boxed Integer this can be null, which the XML writers treat as absent and leave out.
     */
    private Integer f_storagetype = null;

    public NewFileRequest() {
    }

    public NewFileRequest(String a_relayid, Integer a_storagetype) {
        f_relayid = a_relayid;
        f_storagetype = a_storagetype;
    }

    public NewFileRequest(NewFileRequest that) {
        f_relayid = that.f_relayid;
        f_storagetype = that.f_storagetype;
    }

    public String getRelayid() {
        return f_relayid;
    }

    public Integer getStoragetype() {
        return f_storagetype;
    }

    public void setRelayid(String a_relayid) {
        f_relayid = a_relayid;
    }

    public void setStoragetype(Integer a_storagetype) {
        f_storagetype = a_storagetype;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewFileRequest=>");
        sb.append(" relayid:").append(f_relayid);
        sb.append(" storagetype:").append(f_storagetype);

        return sb.toString();
    }

}
