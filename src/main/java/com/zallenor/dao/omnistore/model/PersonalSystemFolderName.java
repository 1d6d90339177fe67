/*
 * Holds a folder id, its raw name, a parent id and a remark, with no setters. equals and hashCode
 * both use id, parent and rawFolderName, while remark is left out of both, so two objects that
 * differ only in remark are equal and hash alike.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.StringUtils;

public class PersonalSystemFolderName {
    private long id;
    private String rawFolderName;
    private long parent;
    private String remark;

    public PersonalSystemFolderName(long id, String rawFolderName, long parent, String remark) {
        this.id = id;
        this.rawFolderName = rawFolderName;
        this.parent = parent;
        this.remark = remark;
    }

    public long getId() {
        return this.id;
    }

    public String getRawFolderName() {
        return this.rawFolderName;
    }

    public long getParent() {
        return this.parent;
    }

    public String getRemark() {
        return this.remark;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // XORing a long with itself shifted right by 32 folds its high half into its low half
        // before the cast drops the high bits, so both halves affect the hash.
        result = 31 * result + (int) (this.id ^ this.id >>> 32);
        result = 31 * result + (int) (this.parent ^ this.parent >>> 32);
        // A null name contributes 0, matching equals, which treats two null names as equal.
        result = 31 * result + (this.rawFolderName == null ? 0 : this.rawFolderName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing the exact classes means a subclass instance never equals a
        // PersonalSystemFolderName.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        PersonalSystemFolderName other = (PersonalSystemFolderName) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.parent != other.parent) {
            return false;
        }
        if (this.rawFolderName == null) {
            if (other.rawFolderName != null) {
                return false;
            }
        } else if (!this.rawFolderName.equals(other.rawFolderName)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, the text includes remark.
        return StringUtils.objcat(new Object[]{"PersonalSystemFolderName [id=", this.id, ", rawFolderName=", this.rawFolderName, ", parent=", this.parent, ", remark=", this.remark, "]"});
    }
}
