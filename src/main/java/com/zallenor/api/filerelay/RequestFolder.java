/*
 * Mutable holder for a nullable Long id and an int childrenexist, with a copy constructor and a
 * toString for logging.
 */
package com.zallenor.api.filerelay;

public class RequestFolder {
  /**
   * Boxed so that an absent id can be told apart from 0; it stays null until set, and toString
   * prints it as "null".
   */
  private Long f_id = null;
  
  private int f_childrenexist = 0;
  
  public RequestFolder() {}
  
  public RequestFolder(Long a_id, int a_childrenexist) {
    this.f_id = a_id;
    this.f_childrenexist = a_childrenexist;
  }
  
  public RequestFolder(RequestFolder that) {
    this.f_id = that.f_id;
    this.f_childrenexist = that.f_childrenexist;
  }
  
  public Long getId() {
    return this.f_id;
  }
  
  public int getChildrenexist() {
    return this.f_childrenexist;
  }
  
  public void setId(Long a_id) {
    this.f_id = a_id;
  }
  
  public void setChildrenexist(int a_childrenexist) {
    this.f_childrenexist = a_childrenexist;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("RequestFolder=>");
    sb.append(" id:").append(this.f_id);
    sb.append(" childrenexist:").append(this.f_childrenexist);
    return sb.toString();
  }
}
