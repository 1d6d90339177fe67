/*
 * Holds the single integer status returned for an update-user-data call; status is 0 when the
 * no-argument constructor is used.
 */
package com.zallenor.api.authenticationbroker;

/**
 * 回應更改使用者資料結果.
 *
 * <BR/><BR/>
 * <TABLE BORDER="1" WIDTH="90%" ALIGN="CENTER" BORDERCOLORDARK="#000000" BORDERCOLORLIGHT="#000000">
 * <TR BGCOLOR=#F0F0F0><TD><B>欄位</B></TD><TD><B>名稱</B></TD><TD><B>說明</B></TD><TD><B>實作備註</B></TD></TR>
 * <TR><TD>status</TD><TD>狀態</TD><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>
 * </TABLE>
 */
public class UpdateUserDataResponse {
  public UpdateUserDataResponse() {
  }
  public UpdateUserDataResponse(int a_status) {
    f_status = a_status;
  }
  /**
   * Copies the status from another instance; a null argument throws NullPointerException.
   */
  public UpdateUserDataResponse(UpdateUserDataResponse that) {
    f_status = that.f_status;
  }

  /** 狀態 */
  private int f_status = 0;
  /** 狀態 */
  public int getStatus() {
    return f_status;
  }
  /** 狀態 */
  public void setStatus(int a_status) {
    f_status = a_status;
  }
  /**
   * Produces, for example, "UpdateUserDataResponse=> status:3" for a status of 3.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("UpdateUserDataResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
