/*
 * Holds the request path constants for the service gateway calls, grouped by first path segment:
 * member, filerelay, activemq, serviceportal, internal and otp. Fields of an interface are
 * implicitly public, static and final, so these are constants shared by anything that references
 * or implements the interface.
 */
package com.zallenor.api.servicegateway;

public interface ServiceGatewayURI {
    /**
     * Each path starts and ends with a slash, so joining one to a base address that already ends
     * in a slash gives a double slash.
     */
    public static String URI_REQUESTTOKEN = "/member/requesttoken/";
    public static String URI_RELEASETOKEN = "/member/releasetoken/";
    public static String URI_GETINFO = "/member/getinfo/";
    public static String URI_GETFILESTATISTICS = "/member/getfilestatistics/";
    public static String URI_VALIDATETOKEN = "/filerelay/validatetoken/";
    public static String URI_HEALTHREPORT = "/filerelay/healthreport/";
    public static String URI_REQUESTFILERELAY = "/activemq/requestfilerelay/";
    public static String URI_ACTIVATION = "/serviceportal/activation/";
    public static String URI_DEACTIVATION = "/serviceportal/deactivation/";
    public static String URI_DELETESHARINGACL = "/serviceportal/deletesharingacl/";
    public static String URI_UPDATELOGIN = "/serviceportal/updatelogin/";
    public static String URI_UPDATEPACKAGE = "/serviceportal/updatepackage/";
    public static String URI_UPDATEQUOTA = "/serviceportal/updatequota/";
    public static String URI_UPDATE_ACCOUNT_INFO = "/serviceportal/updateaccountinfo/";
    public static String URI_APPLY_MERCHANDISE = "/serviceportal/applymerchandise/";
    public static String URI_GETUSERSTATE = "/member/getuserstate/";
    /**
     * This path sits under internal rather than member, while the matching read path
     * URI_GETUSERSTATE is under member.
     */
    public static String URI_UPDATEUSERSTATE = "/internal/updateuserstate/";
    public static String URI_CLEARPASSEORD = "/member/clearpassword/";
    public static String URI_ACTIVATECREDENTIAL = "/otp/activatecredential/";
    public static String URI_DEACTIVATECREDENTIAL = "/otp/deactivatecredential/";
    public static String URI_DISABLECREDENTIAL = "/otp/disablecredential/";
    public static String URI_ENABLECREDENTIAL = "/otp/enablecredential/";
    public static String URI_UNLOCKCREDENTIAL = "/otp/unlockcredential/";
    public static String URI_SETTEMPOTP = "/otp/settempotp/";
    public static String URI_GETLOGINHISTORY = "/member/getloginhistory/";
    public static String URI_OBTAIN_TOKEN = "/member/obtaintoken/";

}
