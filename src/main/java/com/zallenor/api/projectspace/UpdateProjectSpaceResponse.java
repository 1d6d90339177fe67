/*
 * Mutable holder for one integer status that defaults to 0, with a copy constructor and a toString
 * such as "UpdateProjectSpaceResponse=> status:0".
 */
package com.zallenor.api.projectspace;

public class UpdateProjectSpaceResponse {

    private int f_status = 0;


    public UpdateProjectSpaceResponse() {
    }

    public UpdateProjectSpaceResponse(int a_status ) {
        this.f_status = a_status;
    }

    /**
     * Copies the int field; a null argument throws NullPointerException.
     */
    public UpdateProjectSpaceResponse(UpdateProjectSpaceResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return this.f_status;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateProjectSpaceResponse=>");
        sb.append(" status:").append(this.f_status);
        return sb.toString();
    }
}
