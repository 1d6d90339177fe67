/*
 * Holds the drives listed under the storage section of a health report. The list starts null, and
 * toString prints drive:null until it is set.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class StorageElemForHealthReport {
    private ArrayList<DriveElemForHealthReport> f_drive = null;

    public StorageElemForHealthReport() {
    }

    public StorageElemForHealthReport(
        ArrayList<DriveElemForHealthReport> a_drive) {
        this.f_drive = a_drive;
    }

    public StorageElemForHealthReport(StorageElemForHealthReport that) {
        // Shares the source's list instead of copying its elements.
        this.f_drive = that.f_drive;
    }

    public ArrayList<DriveElemForHealthReport> getDrive() {
        return this.f_drive;
    }

    public void setDrive(ArrayList<DriveElemForHealthReport> a_drive) {
        this.f_drive = a_drive;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("StorageElemForHealthReport=>");
        sb.append(" drive:").append(this.f_drive);

        return sb.toString();
    }
}
