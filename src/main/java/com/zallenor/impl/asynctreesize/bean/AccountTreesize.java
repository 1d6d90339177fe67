/*
 * Collects the pending tree-size requests for one account and hands them out in rounds. The lists
 * and the finish and retry flags are read and changed under one ReentrantLock. While the working
 * flag is off, add() puts requests in worklist; while it is on, they go to extendList, so a pass
 * over the snapshot from getWorklist is not disturbed. finish() either moves extendList into
 * worklist for another round or marks the account finished and clears every list.
 */
package com.zallenor.impl.asynctreesize.bean;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AccountTreesize 
{

	/**
	 * One lock guards all three lists and the isFinish and needretry flags, so a check and the
	 * update that follows it happen as one step.
	 */
	private final Lock lock = new ReentrantLock();
	
	private long accountid;
	private Vector<PendingUpdateTreeSizeAndQuota> worklist=new Vector<PendingUpdateTreeSizeAndQuota>();
	/**
	 * Holds requests that arrive while a pass is running; finish() moves them into worklist.
	 */
	private Vector<PendingUpdateTreeSizeAndQuota> extendList=new Vector<PendingUpdateTreeSizeAndQuota>();
	private boolean isFinish;
	private boolean needretry;
	private long hearbeat;
	private boolean wokring;
	/**
	 * Keeps the key string of every request added, whichever list it went to, until finish()
	 * succeeds.
	 */
	private ArrayList<String> workinglist=new ArrayList<String>();
	
	public boolean isWokring() {
		return wokring;
	}
	public void setWokring(boolean wokring) {
		
		// 獲取鎖定
		this.lock.lock();
		try{
			this.wokring = wokring;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	public long getAccountid() {
		return accountid;
	}
	public void setAccountid(long accountid) {
		this.accountid = accountid;
	}
	public Vector<PendingUpdateTreeSizeAndQuota> getWorklist() {
		// 獲取鎖定
		this.lock.lock();
		try{
			if(this.worklist==null){
				return null;
			}
			// Vector.clone makes a shallow copy, so the caller can iterate it while add() keeps
			// appending to the real list.
			return (Vector<PendingUpdateTreeSizeAndQuota>) this.worklist.clone();
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	public void add(PendingUpdateTreeSizeAndQuota data){
		// 獲取鎖定
		this.lock.lock();
		try{
			if(data==null){
				return;
			}
			// The working flag decides the target list. Example: with wokring true, a new request
			// lands in extendList and waits for the next round.
			if(!wokring){
				this.worklist.add(data);
			}
			else{
				this.extendList.add(data);
			}
			workinglist.add(data.toString());
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	public boolean checkHasNextExtend(){
		this.lock.lock();
		try{
			// This has a side effect: it sets isFinish whenever extendList is empty, and after
			// that adExtend refuses new entries.
			isFinish=(extendList.size()==0);
			return !isFinish;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	public ArrayList<String> getWorkinglist() {
		this.lock.lock();
		try{
			return (ArrayList<String>) workinglist.clone();
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
		
	}
	public boolean adExtend(Vector<PendingUpdateTreeSizeAndQuota> list){
		// 獲取鎖定
		this.lock.lock();
		try{
			// Once the account is finished, nothing more is queued and false is returned.
			if(isFinish){
				return false;
			}
			return this.extendList.addAll(list);
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
		
	}
	public void clearWorkList(){
		// 獲取鎖定
		this.lock.lock();
		try{
			this.worklist.clear();
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
		
	}
	public boolean isFinish() {
		
		// 獲取鎖定
		this.lock.lock();
		try{
			return isFinish;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
		
		
	}
	public boolean finish(){
		// 獲取鎖定
		this.lock.lock();
		try{
			// If work arrived during the pass, it is appended to worklist and false tells the
			// caller to run another round. Example: one extended request means finish() returns
			// false and worklist grows by one.
			if(extendList!=null && extendList.size()>0){
				worklist.addAll(extendList);
				extendList.clear();
				return false;
			}
			// This is reached only when extendList is empty; everything is cleared and the account
			// counts as done.
			isFinish=true;
			worklist.clear();
			extendList.clear();
			workinglist.clear();
			return true;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	
	/**
	 * Written without the lock; it only stamps the current time in milliseconds.
	 */
	public void touchHeartBeat()
	{
		hearbeat=System.currentTimeMillis();
	}
	public long getHearbeat() {
		return hearbeat;
	}
	public boolean isNeedretry() {
		this.lock.lock();
		try{
			return needretry;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
	}
	public void setNeedretry(boolean needretry) {
		
		// 獲取鎖定
		this.lock.lock();
		try{
			this.needretry = needretry;
		}finally{
			// 釋放鎖定
			this.lock.unlock();
		}
		
	}
	



}
