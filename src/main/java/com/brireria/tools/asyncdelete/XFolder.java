/*
 * Holds one folder row's account, folder id, backup flag, four integer deletion flags and
 * last-modified time. Identity is the folder id alone: equals and hashCode both ignore every other
 * field, so the object can serve as a set or map key per folder.
 */
package com.brireria.tools.asyncdelete;

import java.sql.Timestamp;

class XFolder {
    
    private long account;
    private long folderid;
    private boolean isbackupFolder;
    private int isOrigDeleted;
    private int isDeleted;
    private int fileIsOrigDeleted;
    private int fileIsDeleted;
    private Timestamp lastModifiedTime;
    

    public XFolder(long account, long folderid) {
        this.account = account;
        this.folderid = folderid;
    }

    public long getAccount() {
        return account;
    }

    public long getFolderid() {
        return folderid;
    }

    public boolean getIsbackupFolder() {
        return isbackupFolder;
    }

    public void setIsbackupFolder(boolean isbackupFolder) {
        this.isbackupFolder = isbackupFolder;
    }

    public int getIsOrigDeleted() {
        return isOrigDeleted;
    }

    public void setIsOrigDeleted(int isOrigDelted) {
        this.isOrigDeleted = isOrigDelted;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getFileIsOrigDeleted() {
        return fileIsOrigDeleted;
    }

    public void setFileIsOrigDeleted(int fileIsOrigDelted) {
        this.fileIsOrigDeleted = fileIsOrigDelted;
    }

    public int getFileIsDeleted() {
        return fileIsDeleted;
    }

    public void setFileIsDeleted(int fileIsDeleted) {
        this.fileIsDeleted = fileIsDeleted;
    }

    public Timestamp getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Timestamp lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }


    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32 before scaling by 31. For example, id
        // 0x1_00000005 XOR 1 truncates to 4, giving 124. Only folderid feeds the hash, which keeps
        // it consistent with equals.
        return (31 * (int)(folderid ^ (folderid >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof XFolder) {
            // The account is not compared, so two instances with the same folder id but different
            // accounts are equal.
            return (folderid == ((XFolder)obj).folderid);
        }
        return false;
    }

    @Override
    public String toString() {
        // The output leaves out the four deletion flags.
        StringBuilder builder = new StringBuilder();
        builder.append("XFolder [account=");
        builder.append(account);
        builder.append(", folderid=");
        builder.append(folderid);
        builder.append(", isbackupFolder=");
        builder.append(isbackupFolder);
        builder.append(", lastModifiedTime=");
        builder.append(lastModifiedTime);
        builder.append("]");
        return builder.toString();
    }

}
