/*
 * Mutable holder for an int status and a backuprule string. The XML reader fills it through the
 * two-argument constructor, and the writers read it back through the getters. The copy constructor
 * copies both fields.
 */
package com.zallenor.api.filerelay;

public class SyncBackupRuleResponse {
    /**
     * Status defaults to 0 and backuprule to null, the same defaults the XML reader uses when an
     * element is missing.
     */
    private int f_status = 0;
    private String f_backuprule = null;

    /** Constructor **/
    public SyncBackupRuleResponse() { /** Default Constructor **/ }
    public SyncBackupRuleResponse(int a_status, String a_backuprule) {
        this.f_status = a_status;
        this.f_backuprule = a_backuprule;
    }
    public SyncBackupRuleResponse(SyncBackupRuleResponse that) {
        f_status = that.f_status;
        f_backuprule = that.f_backuprule;
    }

    /** Getter Method **/
    public int getStatus() { return f_status; }
    public String getBackuprule() { return f_backuprule; }
    /** Setter Method **/
    public void setStatus(int a_status) { this.f_status = a_status; }
    public void setBackuprule(String a_backuprule) { this.f_backuprule = a_backuprule; }

    @Override
    public String toString() {
        // A default instance prints as "SyncBackupRuleResponse=> status:0 backuprule:null".
        StringBuilder sb = new StringBuilder("SyncBackupRuleResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" backuprule:").append(f_backuprule);
        return sb.toString();
    }
}//END CLASS
