/*
 * Mutable holder for a terminate request with a path string and a folder id. folderid is a boxed
 * Long, so it can be null, and the StAX writers use null to leave the element out.
 */
package com.zallenor.api.projectspace;

public class TerminateProjectSpaceRequest {

    private String f_path = null;
    private Long f_folderid = null;

    public TerminateProjectSpaceRequest() {
    }

    public TerminateProjectSpaceRequest(String a_path, Long a_folderid) {
        f_path = a_path;
        f_folderid = a_folderid;
    }

    /**
     * Both fields are immutable types, so the copy is independent of the original.
     */
    public TerminateProjectSpaceRequest(TerminateProjectSpaceRequest that) {
        this.f_path = that.f_path;
        this.f_folderid = that.f_folderid;
    }

    public String getPath() {
        return this.f_path;
    }

    public Long getFolderid() {
        return this.f_folderid;
    }

    public void setPath(String a_path) {
        this.f_path = a_path;
    }

    public void setFolderid(Long a_folderid) {
        this.f_folderid = a_folderid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TerminateProjectSpaceRequest=>");
        sb.append(" path:").append(this.f_path);
        sb.append(" folderid:").append(this.f_folderid);
        return sb.toString();
    }
}
