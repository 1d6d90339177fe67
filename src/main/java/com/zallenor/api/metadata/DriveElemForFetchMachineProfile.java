/*
 * Holds two optional strings, an id and a prefix, both null until set. The copy constructor copies
 * both references, and toString prints null for unset fields.
 */
package com.zallenor.api.metadata;

public class DriveElemForFetchMachineProfile {
    /**磁區編號ID*/
    private String f_id = null;
    /**
     * The helper writes and reads this as the prefix child of the drive element.
     */
    private String f_prefix = null;

	public DriveElemForFetchMachineProfile(){}
	public DriveElemForFetchMachineProfile(String a_id,String a_prefix){
		f_id = a_id;
		f_prefix = a_prefix;
	}
	public DriveElemForFetchMachineProfile(DriveElemForFetchMachineProfile that){
		f_id = that.f_id;
		f_prefix = that.f_prefix;
	}

	public String getId(){
		return f_id;
	}
	public String getPrefix(){
		return f_prefix;
	}
	public void setId(String a_id){
		f_id = a_id;
	}
	public void setPrefix(String a_prefix){
		f_prefix = a_prefix;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("DriveElemForFetchMachineProfile=>");
		sb.append(" id:").append(f_id);
		sb.append(" prefix:").append(f_prefix);
		return sb.toString();
	}
}
