/*
 * Mutable data object for a project-space update, with a path, two nullable Long values, folderid
 * and finalspace, and two int counters, expiredateadd and venderexpiredateadd. It has no-argument,
 * all-field and copy constructors, plain getters and setters, and a toString.
 */
package com.zallenor.api.projectspace;

public class UpdateProjectSpaceRequest {

    /**
     * Null in these three fields means "not set": the XML writers in
     * UpdateProjectSpaceRequestStaxUtil skip null fields, and its reader leaves them null when the
     * element is missing.
     */
    private String f_path = null;
    private Long f_folderid = null;
    private Long f_finalspace = null;
    /**
     * These two ints cannot say "not set"; 0 is both the default and what the reader yields when
     * the element is missing, and the writers always send them.
     */
    private int f_expiredateadd = 0;
    private int f_venderexpiredateadd = 0;


    public UpdateProjectSpaceRequest() {
    }

    public UpdateProjectSpaceRequest(String a_path, Long a_folderid, Long a_finalspace, int a_expiredateadd, int a_venderexpiredateadd ) {
        this.f_path = a_path;
        this.f_folderid = a_folderid;
        this.f_finalspace = a_finalspace;
        this.f_expiredateadd = a_expiredateadd;
        this.f_venderexpiredateadd = a_venderexpiredateadd;
    }

    /**
     * Copies the field references; String and Long are immutable, so changing one object through
     * its setters does not affect the other. A null argument throws NullPointerException.
     */
    public UpdateProjectSpaceRequest(UpdateProjectSpaceRequest that) {
        this.f_path = that.f_path;
        this.f_folderid = that.f_folderid;
        this.f_finalspace = that.f_finalspace;
        this.f_expiredateadd = that.f_expiredateadd;
        this.f_venderexpiredateadd = that.f_venderexpiredateadd;
    }

    public String getPath() {
        return this.f_path;
    }

    public Long getFolderid() {
        return this.f_folderid;
    }

    public Long getFinalspace() {
        return this.f_finalspace;
    }

    public int getExpiredateadd() {
        return this.f_expiredateadd;
    }

    public int getVenderexpiredateadd() {
        return this.f_venderexpiredateadd;
    }

    public void setPath(String a_path) {
        this.f_path = a_path;
    }

    public void setFolderid(Long a_folderid) {
        this.f_folderid = a_folderid;
    }

    public void setFinalspace(Long a_finalspace) {
        this.f_finalspace = a_finalspace;
    }

    public void setExpiredateadd(int a_expiredateadd) {
        this.f_expiredateadd = a_expiredateadd;
    }

    public void setVenderexpiredateadd(int a_venderexpiredateadd) {
        this.f_venderexpiredateadd = a_venderexpiredateadd;
    }


    /**
     * Unset object fields print as "null", e.g. " path:null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateProjectSpaceRequest=>");
        sb.append(" path:").append(this.f_path);
        sb.append(" folderid:").append(this.f_folderid);
        sb.append(" finalspace:").append(this.f_finalspace);
        sb.append(" expiredateadd:").append(this.f_expiredateadd);
        sb.append(" venderexpiredateadd:").append(this.f_venderexpiredateadd);
        return sb.toString();
    }
}
