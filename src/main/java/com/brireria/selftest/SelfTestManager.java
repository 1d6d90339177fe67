/*
 * Runs an ordered list of self-test checks and stops at the first one whose message does not start
 * with ok. runcheck nulls checkstep and checkmessage, then fills them in for each check that ran,
 * and callers read the final values through the getters.
 */
package com.brireria.selftest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SelfTestManager {
	 private static final String __ = "_";
	private static SelfTestManager instance ;
	 private SelfTestManager() {}
	 public SelfTestManager(String name,SelfTestCheck check) {
		 this.name = name ;
		 add(check);
	 }
	 /**
	  * The name is kept from the first call; names passed in later calls are ignored.
	  */
	 public static synchronized SelfTestManager getInstance(String name) {
		if(instance==null) {
			instance = new SelfTestManager() ;
			instance.name = name ;
		}
		return instance ;
	 }
		private ArrayList<SelfTestCheck> checklist =new ArrayList<SelfTestCheck>() ;
		private int index ;
		private String name ;
		private String checkstep;
		private String checkmessage;
		public void add(SelfTestCheck check) {
			if(check!=null) {
				checklist.add(check) ;
				check.setIndex(index);
				index++ ;
			}
		}
		public ArrayList<SelfTestCheck> getChecklist() {
			return checklist;
		}
		public void clear() {
			checklist =new ArrayList<SelfTestCheck>() ;
			index = 0 ;
		}
		
		public synchronized void runcheck(HashMap<String, String> parameter) {
			SelfTestCheck _check =null ;
			checkstep=null ;
			checkmessage=null ;
			if(checklist.size()==0) {
				checkmessage="null check list!" ;
				return ;
			}
			try {
				boolean runcheck =false;
				for(SelfTestCheck check:checklist) {
					_check = check ;
					runcheck = check.runcheck(parameter);
					if(!runcheck) {
						// A false return means skipped: finish is not called and step and message
						// stay unchanged, so a run where every check is skipped leaves both null.
						continue ;
					}
					check.finish();
					// The step reads index_name, e.g. 2_CheckAES256; if every check that ran
					// passes, the last one's step and ok message remain.
					checkstep=check.getIndex()+"_"+check.getName() ;
					checkmessage=check.getMessage() ;
					if(checkmessage==null) {
						 checkmessage=SelfTestConstants.Fail ;
					}
					if(!checkmessage.startsWith(SelfTestConstants.OK) ) {
						return ;
					}
					
				}
			}catch(Throwable t){
				// A throw ends the run; the message becomes the stack trace and the step names the
				// check that threw.
				setErrorStack(t);
				if(_check!=null) {
					checkstep=_check.getIndex()+"_"+_check.getName() ;
				}
			}
		}
		

		public String getCheckstep() {
			return checkstep;
		}
		public String getCheckmessage() {
			return checkmessage;
		}
		public String getName() {
			return name;
		}
		private void setErrorStack(Throwable t) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
			PrintStream ps = new PrintStream(bos) ;
			t.printStackTrace(ps) ;
			checkmessage = new String(bos.toByteArray()) ;
			
		}
}
