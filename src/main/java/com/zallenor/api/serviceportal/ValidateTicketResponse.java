/*
 * Holds the result of validating a ticket: an integer status plus twelve string fields describing
 * the user. All values are stored as given, with no parsing or checks, and each has a plain getter
 * and setter.
 */
package com.zallenor.api.serviceportal;

/**
 *    ValidateTicketResponse ZalleNor Document
 */
public class ValidateTicketResponse {
    /**
     * Defaults to 0, while every other field defaults to null.
     */
    private int f_status = 0;
    private String f_userid = null;
    private String f_gender = null;
    private String f_firstname = null;
    private String f_lastname = null;
    private String f_zipcode = null;
    private String f_address = null;
    private String f_email = null;
    private String f_language = null;
    private String f_country = null;
    private String f_incomelevel = null;
    private String f_educationlevel = null;
    /**
     * Kept as a string, so any date format passes through unchanged.
     */
    private String f_birthday = null;
        
    public ValidateTicketResponse() {
    }

    /**
     * Arguments map to fields purely by position, and the twelve strings share one type, so two
     * swapped arguments still compile. The order is status, userid, gender, firstname, lastname,
     * zipcode, address, email, language, country, incomelevel, educationlevel, birthday.
     */
    public ValidateTicketResponse(int a_status, String a_userid, String a_gender, String a_firstname, String a_lastname, String a_zipcode, String a_address, String a_email, String a_language, String a_country, String a_incomelevel, String a_educationlevel, String a_birthday) {
        f_status = a_status;
        f_userid = a_userid;
        f_gender = a_gender;
        f_firstname = a_firstname;
        f_lastname = a_lastname;
        f_zipcode = a_zipcode;
        f_address = a_address;
        f_email = a_email;
        f_language = a_language;
        f_country = a_country;
        f_incomelevel = a_incomelevel;
        f_educationlevel = a_educationlevel;
        f_birthday = a_birthday;
    }

    /**
     * Copies all thirteen fields from that; the strings are immutable, so the two objects share
     * nothing that can change.
     */
    public ValidateTicketResponse(ValidateTicketResponse that) {
        f_status = that.f_status;
        f_userid = that.f_userid;
        f_gender = that.f_gender;
        f_firstname = that.f_firstname;
        f_lastname = that.f_lastname;
        f_zipcode = that.f_zipcode;
        f_address = that.f_address;
        f_email = that.f_email;
        f_language = that.f_language;
        f_country = that.f_country;
        f_incomelevel = that.f_incomelevel;
        f_educationlevel = that.f_educationlevel;
        f_birthday = that.f_birthday;
    }

    /**
     * Status is the only primitive field, so it can't be null and reads 0 when never set.
     */
    public int getStatus() {
        return f_status;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getGender() {
        return f_gender;
    }

    public String getFirstname() {
        return f_firstname;
    }

    public String getLastname() {
        return f_lastname;
    }

    public String getZipcode() {
        return f_zipcode;
    }

    public String getAddress() {
        return f_address;
    }

    public String getEmail() {
        return f_email;
    }

    public String getLanguage() {
        return f_language;
    }

    public String getCountry() {
        return f_country;
    }

    public String getIncomelevel() {
        return f_incomelevel;
    }

    public String getEducationlevel() {
        return f_educationlevel;
    }

    public String getBirthday() {
        return f_birthday;
    }

    /**
     * Each setter replaces one field and leaves the rest as they are, so a response can be built
     * up after the no-argument constructor.
     */
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setGender(String a_gender) {
        f_gender = a_gender;
    }

    public void setFirstname(String a_firstname) {
        f_firstname = a_firstname;
    }

    public void setLastname(String a_lastname) {
        f_lastname = a_lastname;
    }

    public void setZipcode(String a_zipcode) {
        f_zipcode = a_zipcode;
    }

    public void setAddress(String a_address) {
        f_address = a_address;
    }

    public void setEmail(String a_email) {
        f_email = a_email;
    }

    public void setLanguage(String a_language) {
        f_language = a_language;
    }

    public void setCountry(String a_country) {
        f_country = a_country;
    }

    public void setIncomelevel(String a_incomelevel) {
        f_incomelevel = a_incomelevel;
    }

    public void setEducationlevel(String a_educationlevel) {
        f_educationlevel = a_educationlevel;
    }

    public void setBirthday(String a_birthday) {
        f_birthday = a_birthday;
    }

    /**
     * Prints every field in declaration order, with nulls shown as "null", for example
     * "ValidateTicketResponse=> status:0 userid:null ...". Logging an instance therefore writes
     * out the name, address, email and birthday it holds.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ValidateTicketResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" userid:").append(f_userid);
        sb.append(" gender:").append(f_gender);
        sb.append(" firstname:").append(f_firstname);
        sb.append(" lastname:").append(f_lastname);
        sb.append(" zipcode:").append(f_zipcode);
        sb.append(" address:").append(f_address);
        sb.append(" email:").append(f_email);
        sb.append(" language:").append(f_language);
        sb.append(" country:").append(f_country);
        sb.append(" incomelevel:").append(f_incomelevel);
        sb.append(" educationlevel:").append(f_educationlevel);
        sb.append(" birthday:").append(f_birthday);
        return sb.toString();
    }

}
