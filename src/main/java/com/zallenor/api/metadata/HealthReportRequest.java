/*
 * Holds the data of a health report request: the machineid, cpu and memory strings plus a nested
 * StorageElemForHealthReport, all null by default and set through constructors or setters.
 */
package com.zallenor.api.metadata;

public class HealthReportRequest {

    private String f_machineid = null;
    private String f_cpu = null;
    private String f_memory = null;
    private StorageElemForHealthReport f_storage = null;

    public HealthReportRequest() {
    }

    /**
     * Stores the arguments as given, nulls included; the XML writers leave out any field that is
     * null.
     */
    public HealthReportRequest(String a_machineid, String a_cpu, String a_memory, StorageElemForHealthReport a_storage) {
        this.f_machineid = a_machineid;
        this.f_cpu = a_cpu;
        this.f_memory = a_memory;
        this.f_storage = a_storage;
    }

    /**
     * Copies field by field, so the storage object is shared by reference and a change to it shows
     * in both requests.
     */
    public HealthReportRequest(HealthReportRequest that) {
        this.f_machineid = that.f_machineid;
        this.f_cpu = that.f_cpu;
        this.f_memory = that.f_memory;
        this.f_storage = that.f_storage;
    }

    public String getMachineid(){
        return f_machineid;
    }

    public String getCpu(){
        return f_cpu;
    }

    public String getMemory(){
        return f_memory;
    }

    public StorageElemForHealthReport getStorage(){
        return f_storage;
    }


    public void setMachineid(String a_machineid){
        this.f_machineid = a_machineid;
    }

    public void setCpu(String a_cpu){
        this.f_cpu = a_cpu;
    }

    public void setMemory(String a_memory){
        this.f_memory = a_memory;
    }

    public void setStorage(StorageElemForHealthReport a_storage){
        this.f_storage = a_storage;
    }

    @Override
    public String toString() {
        // StringBuilder prints a null field as the text null, and storage is printed through its
        // own toString.
        StringBuilder sb = new StringBuilder("HealthReportRequest=>");
        sb.append(" machineid:").append(f_machineid);
        sb.append(" cpu:").append(f_cpu);
        sb.append(" memory:").append(f_memory);
        sb.append(" storage:").append(f_storage);
        return sb.toString();
    }
}
