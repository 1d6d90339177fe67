/*
 * Mutable holder for a private cloud registration request: a user id, two password strings and a
 * domain. All four are null by default and are filled through the four-argument constructor or the
 * setters.
 */
package com.zallenor.api.serviceportal;

public class PrivateCloudRegisterRequest {

    private String f_userid = null;
    private String f_symmetrypwd = null;
    private String f_encryptionpwd = null;
    private String f_domain = null;

    public PrivateCloudRegisterRequest() {
        super();
    }

    public PrivateCloudRegisterRequest(String a_userid, String a_symmetrypwd, String a_encryptionpwd, String a_domain) {
        super();
        f_userid = a_userid;
        f_symmetrypwd = a_symmetrypwd;
        f_encryptionpwd = a_encryptionpwd;
        f_domain = a_domain;
    }

    /**
     * Copies the field references, so the copy shares the same immutable String instances. Passing
     * null throws NullPointerException.
     */
    public PrivateCloudRegisterRequest(PrivateCloudRegisterRequest that) {
        super();
        f_userid = that.f_userid;
        f_symmetrypwd = that.f_symmetrypwd;
        f_encryptionpwd = that.f_encryptionpwd;
        f_domain = that.f_domain;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getSymmetrypwd() {
        return f_symmetrypwd;
    }

    public String getEncryptionpwd() {
        return f_encryptionpwd;
    }

    public String getDomain() {
        return f_domain;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setSymmetrypwd(String a_symmetrypwd) {
        f_symmetrypwd = a_symmetrypwd;
    }

    public void setEncryptionpwd(String a_encryptionpwd) {
        f_encryptionpwd = a_encryptionpwd;
    }

    public void setDomain(String a_domain) {
        f_domain = a_domain;
    }

    /**
     * Prints only userid and domain. The symmetrypwd and encryptionpwd values never appear in the
     * resulting string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PrivateCloudRegisterRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" domain:").append(f_domain);
        return sb.toString();
    }
}
