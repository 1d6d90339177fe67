/*
 * Holds the list of drives in the storage section of a fetched machine profile. The list is null
 * until it is set, and toString then prints drive:null.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class StorageElemForFetchMachineProfile {
    private ArrayList<DriveElemForFetchMachineProfile> f_drive = null;

    public StorageElemForFetchMachineProfile() {
    }

    public StorageElemForFetchMachineProfile(
        ArrayList<DriveElemForFetchMachineProfile> a_drive) {
        this.f_drive = a_drive;
    }

    public StorageElemForFetchMachineProfile(
        StorageElemForFetchMachineProfile that) {
        // Copies only the reference, so both objects share one list and changes made through
        // either show in both.
        this.f_drive = that.f_drive;
    }

    public ArrayList<DriveElemForFetchMachineProfile> getDrive() {
        return this.f_drive;
    }

    public void setDrive(ArrayList<DriveElemForFetchMachineProfile> a_drive) {
        this.f_drive = a_drive;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(
                "StorageElemForFetchMachineProfile=>");
        sb.append(" drive:").append(this.f_drive);

        return sb.toString();
    }
}
