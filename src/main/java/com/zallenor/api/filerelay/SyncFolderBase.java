/*
 * Mutable pair of long values, a folder id and a change sequence, both defaulting to 0. It has a
 * copy constructor and a toString that renders both values.
 */
package com.zallenor.api.filerelay;

public class SyncFolderBase {
    private long f_folderid = 0L;
    private long f_changeseq = 0L;

    /** Constructor **/
    public SyncFolderBase() { /** Default Constructor **/ }
    public SyncFolderBase(long a_folderid, long a_changeseq) {
        this.f_folderid = a_folderid;
        this.f_changeseq = a_changeseq;
    }
    public SyncFolderBase(SyncFolderBase that) {
        f_folderid = that.f_folderid;
        f_changeseq = that.f_changeseq;
    }

    /** Getter Method **/
    public long getFolderid() { return f_folderid; }
    public long getChangeseq() { return f_changeseq; }
    /** Setter Method **/
    public void setFolderid(long a_folderid) { this.f_folderid = a_folderid; }
    public void setChangeseq(long a_changeseq) { this.f_changeseq = a_changeseq; }

    @Override
    public String toString() {
        // For folderid 7 and changeseq 12 this gives "SyncFolderBase=> folderid:7 changeseq:12".
        StringBuilder sb = new StringBuilder("SyncFolderBase=>");
        sb.append(" folderid:").append(f_folderid);
        sb.append(" changeseq:").append(f_changeseq);
        return sb.toString();
    }
}//END CLASS
