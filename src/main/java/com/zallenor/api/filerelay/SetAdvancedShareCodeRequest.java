/*
 * Mutable holder for the parameters of a SetAdvancedShareCode call, with one getter and one setter
 * per field. It offers a no-argument constructor, a shallow copy constructor and a constructor
 * that takes every field. Every field starts null except scrip, which defaults to "system.new".
 * loadToken fills the token, scrip and user id from a service-gateway Token and leaves the other
 * fields untouched, and toString renders every field.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

/**
 * 將 SetAdvancedShareCode 所須要的參數包成單一物件。
 */
public class SetAdvancedShareCodeRequest {

    private String f_token = null;
    /**
     * Only the no-argument and copy constructors keep this default. The all-field constructor and
     * loadToken overwrite it, even with null.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    /**
     * The flags and numbers are boxed so each can stay null, which a primitive int or long could
     * not.
     */
    private Integer f_isfolder = null;
    private Long f_entryid = null;
    private Integer f_clearshare = null;
    private Integer f_clearpassword = null;
    private Integer f_clearvalidityduration = null;
    private Integer f_releasequotalimit = null;
    private String f_password = null;
    private Long f_validityduration = null;
    private Integer f_isgroupaware = null;
    /**
     * Holds whatever list the caller passed, since this class never copies it, so changes made
     * through the caller's reference show up here.
     */
    private ArrayList<String> f_shareforuserid = null;
    private Long f_folderquota = null;
    private String f_clientset = null;

    /**
     * Leaves every field at its initializer: null, except scrip, which is "system.new".
     */
    public SetAdvancedShareCodeRequest() {
    }

    /**
     * 取得 Token 資訊。
     */
    public String getToken() {
        return f_token;
    }

    /**
     * 取得 Scrip Id 資訊，通常此值為 "system.new"
     */
    public String getScrip() {
        return f_scrip;
    }

    /**
     * 取得呼叫此 API 使用者的 UserId。
     */
    public String getUserid() {
        return f_userid;
    }

    /**
     * 取得 entryid 所對應之 entry 是否為目錄。
     */
    public Integer getIsfolder() {
        return f_isfolder;
    }

    /**
     * 取得 Entry ID 資訊。
     */
    public Long getEntryid() {
        return f_entryid;
    }

    /**
     * 取得是否清除原本 sharecode。
     */
    public Integer getClearshare() {
        return f_clearshare;
    }

    /**
     * 取得是否清除原本 password。
     */
    public Integer getClearpassword() {
        return f_clearpassword;
    }

    /**
     * 取得是否清除原本 validityduration。
     */
    public Integer getClearvalidityduration() {
        return f_clearvalidityduration;
    }

    /**
     * 取得是否釋放原本設定的空間限制。
     */
    public Integer getReleasequotalimit() {
        return f_releasequotalimit;
    }

    /**
     * 取得密碼資訊。
     */
    public String getPassword() {
        return f_password;
    }

    /**
     * 取得 ShareCode 有效時間。
     */
    public Long getValidityduration() {
        return f_validityduration;
    }

    /**
     * 取得 ShareCode 是否支援 GroupAware。
     */
    public Integer getIsgroupaware() {
        return f_isgroupaware;
    }

    /**
     * 取得 ShareCode 提供那些使用者使用。
     */
    public ArrayList<String> getShareforuserid() {
        // Returns the stored list itself, so mutating it changes this request.
        return f_shareforuserid;
    }

    /**
     * 取得 ShareCode 的 folder quota 設定。
     */
    public Long getFolderquota() {
        return f_folderquota;
    }

    /**
     * 取得 ShareCode 的 client set 設定。
     */
    public String getClientset() {
        return f_clientset;
    }

    /**
     * 設定 ShareCode 所使用的 Token 資訊。
     */
    public void setToken(String a_token) {
        f_token = a_token;
    }

    /**
     * 設定 Token 所屬的 Scrip Id ，通常此值為 "system.new"
     */
    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    /**
     * 設定使用者的 UserId。
     */
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    /**
     * 設定 entryid 所對應之 entry 是否為目錄。
     */
    public void setIsfolder(Integer a_isfolder) {
        f_isfolder = a_isfolder;
    }

    /**
     * 設定呼叫此 API 所要操作的 entry id。
     */
    public void setEntryid(Long a_entryid) {
        f_entryid = a_entryid;
    }

    /**
     * 設定是否清除原本的 sharecode
     */
    public void setClearshare(Integer a_clearshare) {
        f_clearshare = a_clearshare;
    }

    /**
     * 設定是否清除原本的 password
     */
    public void setClearpassword(Integer a_clearpassword) {
        f_clearpassword = a_clearpassword;
    }

    /**
     * 設定是否清除原本的 validityduration
     */
    public void setClearvalidityduration(Integer a_clearvalidityduration) {
        f_clearvalidityduration = a_clearvalidityduration;
    }

    /**
     * 設定是否釋放原本設定的空間限制
     */
    public void setReleasequotalimit(Integer a_releasequotalimit) {
        f_releasequotalimit = a_releasequotalimit;
    }

    /**
     * 設定此 ShareCode 的密碼。
     */
    public void setPassword(String a_password) {
        f_password = a_password;
    }

    /**
     * 設定 ShareCode 有效時間。
     */
    public void setValidityduration(Long a_validityduration) {
        f_validityduration = a_validityduration;
    }

    /**
     * 設定 ShareCode 是否支援 GroupAware。
     */
    public void setIsgroupaware(Integer a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    /**
     * 設定 ShareCode 提供那些使用者使用。
     */
    public void setShareforuserid(ArrayList<String> a_shareforuserid) {
        // Stores the caller's list without copying it, so later changes to that list are seen by
        // this request.
        f_shareforuserid = a_shareforuserid;
    }

    /**
     * 設定 ShareCode 的 folder quota。
     */
    public void setFolderquota(Long a_folderquota) {
        f_folderquota = a_folderquota;
    }

    /**
     * 設定 ShareCode 的 client set。
     */
    public void setClientset(String a_clientset) {
        f_clientset = a_clientset;
    }

    /**
     * Overwrites the token, scrip and user id with the values of the Token's getToken, getScrip
     * and getUser; every other field is left as it was. A Token whose scrip is null replaces the
     * default with null, and a null Token throws NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        // Appends all fifteen fields in declaration order, each as a space followed by a
        // name:value pair. Nulls print as "null" and the list uses ArrayList's bracketed form, so
        // a fresh instance begins "SetAdvancedShareCodeRequest=> token:null scrip:system.new
        // userid:null".
        StringBuilder sb = new StringBuilder("SetAdvancedShareCodeRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" isfolder:").append(f_isfolder);
        sb.append(" entryid:").append(f_entryid);
        sb.append(" clearshare:").append(f_clearshare);
        sb.append(" clearpassword:").append(f_clearpassword);
        sb.append(" clearvalidityduration:").append(f_clearvalidityduration);
        sb.append(" releasequotalimit:").append(f_releasequotalimit);
        sb.append(" password:").append(f_password);
        sb.append(" validityduration:").append(f_validityduration);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        sb.append(" shareforuserid:").append(f_shareforuserid);
        sb.append(" folderquota:").append(f_folderquota);
        sb.append(" clientset:").append(f_clientset);
        return sb.toString();
    }

    /**
     * Copies each field by assignment. Strings and boxed numbers cannot be changed, but the
     * shareforuserid list is shared with the source, so editing it through either request affects
     * both.
     */
    public SetAdvancedShareCodeRequest(SetAdvancedShareCodeRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_isfolder = that.f_isfolder;
        this.f_entryid = that.f_entryid;
        this.f_clearshare = that.f_clearshare;
        this.f_clearpassword = that.f_clearpassword;
        this.f_clearvalidityduration = that.f_clearvalidityduration;
        this.f_releasequotalimit = that.f_releasequotalimit;
        this.f_password = that.f_password;
        this.f_validityduration = that.f_validityduration;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_shareforuserid = that.f_shareforuserid;
        this.f_folderquota = that.f_folderquota;
        this.f_clientset = that.f_clientset;
    }

    /**
     * Assigns each argument as given, with no checks. A null a_scrip replaces the default instead
     * of keeping it, and the list is stored without copying.
     */
    public SetAdvancedShareCodeRequest(String a_token, String a_scrip, String a_userid,
            Integer a_isfolder, Long a_entryid, Integer a_clearshare, Integer a_clearpassword,
            Integer a_clearvalidityduration, Integer a_releasequotalimit, String a_password,
            Long a_validityduration, Integer a_isgroupaware, ArrayList<String> a_shareforuserid,
            Long a_folderquota, String a_clientset) {
        this.f_token = a_token;
        this.f_scrip = a_scrip;
        this.f_userid = a_userid;
        this.f_isfolder = a_isfolder;
        this.f_entryid = a_entryid;
        this.f_clearshare = a_clearshare;
        this.f_clearpassword = a_clearpassword;
        this.f_clearvalidityduration = a_clearvalidityduration;
        this.f_releasequotalimit = a_releasequotalimit;
        this.f_password = a_password;
        this.f_validityduration = a_validityduration;
        this.f_isgroupaware = a_isgroupaware;
        this.f_shareforuserid = a_shareforuserid;
        this.f_folderquota = a_folderquota;
        this.f_clientset = a_clientset;
    }
}
