/*
 * Carries a relay id and a storage type for a new-path request, both optional and mutable, with a
 * copy constructor and a readable toString.
 */
package com.zallenor.api.metadata;

public class NewPathRequest {

    private String f_relayid = null;
    /**
     * Boxed Integer, so an absent storage type stays null rather than 0; the helper writes this
     * element only when it is non-null.
     */
    private Integer f_storagetype = null;

    public NewPathRequest() {
    }

    public NewPathRequest(String a_relayid, Integer a_storagetype) {
        f_relayid = a_relayid;
        f_storagetype = a_storagetype;
    }

    public NewPathRequest(NewPathRequest that) {
        this.f_relayid = that.f_relayid;
        this.f_storagetype = that.f_storagetype;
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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NewPathRequest=>");
        sb.append(" relayid:").append(f_relayid);
        sb.append(" storagetype:").append(f_storagetype);
        return sb.toString();
    }
}
