/*
 * Mutable holder for a machine-profile reply: an integer status, a machine id, an address and a
 * nested storage element. The helper and StaxUtil classes in this package build it from XML and
 * write it back. The copy constructor and setters allow a reply to be copied and then changed
 * field by field.
 */
package com.zallenor.api.metadata;

public class FetchMachineProfileResponse {
	/**
	 * Stays 0 when the readers find no status element, so 0 also means "not present".
	 */
	private int status = 0;
	private String machineid = null;
	private String address = null;
	private StorageElemForFetchMachineProfile storage = null;

	public FetchMachineProfileResponse(){
	}

	public FetchMachineProfileResponse(int status,String machineid,String address,StorageElemForFetchMachineProfile storage){
		this.status = status;
		this.machineid = machineid;
		this.address = address;
		this.storage = storage;
	}
	
	/**
	 * Shallow copy: the storage element is the same object in both instances, so changing it
	 * through one instance is visible through the other.
	 */
	public FetchMachineProfileResponse(FetchMachineProfileResponse that){
		this.status = that.status;
		this.machineid = that.machineid;
		this.address = that.address;
		this.storage = that.storage;
	}

	public int getStatus(){
		return status;
	}
	
	public String getMachineid(){
		return machineid;
	}
	
	public String getAddress(){
		return address;
	}
	
	public StorageElemForFetchMachineProfile getStorage(){
		return storage;
	}
	
	public void setStatus(int status){
		this.status = status;
	}

    public void setMachineid(String machineid){
        this.machineid = machineid;
    }
    
    public void setAddress(String address){
        this.address = address;
    }

	public void setStorage(StorageElemForFetchMachineProfile storage){
		this.storage = storage;
	}

	/**
	 * The storage part is rendered through its own toString, and null fields print as "null".
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("FetchMachineProfileResponse=>");
		sb.append(" status:").append(status);
		sb.append(" machineid:").append(machineid);
		sb.append(" address:").append(address);
		sb.append(" storage:").append(storage);
		return sb.toString();
	}
}
