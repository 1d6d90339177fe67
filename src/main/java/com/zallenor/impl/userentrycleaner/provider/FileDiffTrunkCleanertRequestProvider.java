/*
 * Hands out FileDiffTrunkCSIDRecycler requests over the file diff trunk table's file id range, one
 * window after another. The first get reads the minimum and maximum file id. currentfileid and
 * maxfileid then persist, so each call continues where the last one ended. Each call scans up to
 * buffer windows of range ids and wraps each non-empty window's rows in a recycler, passing
 * simulate and udpatecachethread. Once the cursor passes the maximum, stopProvide is set and every
 * later call returns null without opening a connection.
 */
package com.zallenor.impl.userentrycleaner.provider;

import com.zallenor.bean.FileDiffTrunkTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.FileDiffTrunkTableDB;
import com.zallenor.impl.userentrycleaner.FileDiffTrunkCSIDRecycler;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FileDiffTrunkCleanertRequestProvider implements RequestProvider{

	private static final String USERFILE_QUEUE_IS_NULL = "Userfile queue is null";

	private static final String ADD_USERFILE_QUEUE_SIZE = "add Userfile queue size=";

	private static final String MAXFILEID2 = "maxfileid ";

	private static final String CURRENTFILEID2 = "currentfileid ";

	private static final String LOADING_MAXFILEID_FAIL = "loading maxfileid fail ";

	private boolean simulate;
	
	private static Logger logger = LoggerManager.system;
	
	private int range = -1;
	
	private int buffer = -1;
	
	/**
	 * Set once the cursor passes maxfileid and never cleared, so the provider does not start over.
	 */
	private boolean stopProvide = false;
	
	private int udpatecachethread = -1;
	
	public FileDiffTrunkCleanertRequestProvider(int range, int buffer, boolean simulate, int udpatecachethread){
		this.range = range;
		this.buffer = buffer;
		this.simulate = simulate;
		this.udpatecachethread = udpatecachethread;
	}
	
	private long maxfileid = 0;
	
	private long currentfileid = 0;

	@Override
	public List<Request> get() {
		if (stopProvide) {
            return null;
        }

        Connection connection = null;
        try {
        	connection = DBResource.openConnection();
            FileDiffTrunkTableDB fileDiffTrunkTableDB = new FileDiffTrunkTableDB(connection);
            // Zero means not yet loaded, so the minimum and maximum are read only on the first
            // call that gets this far.
            if (maxfileid == 0) {
                currentfileid = fileDiffTrunkTableDB.getMinFileid();
                maxfileid = fileDiffTrunkTableDB.getMaxFileid();
                logger.info(CURRENTFILEID2 + currentfileid);
                logger.info(MAXFILEID2 + maxfileid);
            }

            // Returns null without setting stopProvide; a zero maximum is loaded again on the next
            // call.
            if (maxfileid <= 0) {
                logger.info(LOADING_MAXFILEID_FAIL + maxfileid);
                return null;
            }

            if (currentfileid > maxfileid) {
                stopProvide = true;
                return null;
            }

            List<Request> list = new ArrayList<Request>();
            
            long next = -1;
            FileDiffTrunkCSIDRecycler row = null;
            for (int i = 0; i < buffer; i++) {
            	
            	// Worked example: currentfileid 1000, range 500 and maxfileid 1200 give the window
            	// 1000-1499, clipped to 1000-1200. The cursor then becomes 1201 and the loop
            	// breaks, so the next call sets stopProvide.
            	next = currentfileid + range - 1;
            	if (next > maxfileid) {
            		next = maxfileid;
			    }
            	
            	row = getRequest(fileDiffTrunkTableDB, currentfileid, next);
            	logger.info(getMessage(currentfileid, next, row));
            	currentfileid = next + 1;
            	if (row != null) {
				    list.add(row);
				}
            	
                // Keep scanning until at least one request was found in this batch
                if ((i == buffer - 1) && list.isEmpty()) {
                    --i;
                    System.gc();
                }

                // Breaking here can return an empty list; the call after that stops the provider.
                if (!(currentfileid <= maxfileid)) {
                    break;
                }
            }

            if (list != null && list.size() > 0) {
                logger.info(ADD_USERFILE_QUEUE_SIZE + list.size());
            } else {
                logger.info(USERFILE_QUEUE_IS_NULL);
            }
            
            return list;
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            // The cursor has already advanced past windows scanned before the failure, so those
            // windows are not offered again.
            throw new RuntimeException(e);
        } finally{
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			System.gc();
		}
	}
	
	private static String Start = "FileDiffTrunk load start id= ";
	
	private static String END = " end id= ";
	
	/**
	 * Appends the row count of a found request straight after the end id.
	 */
	private String getMessage(long currentfileid, long next, FileDiffTrunkCSIDRecycler row){
		StringBuilder sb = new StringBuilder();
		sb.append(Start);
		sb.append(currentfileid).append(END).append(next);
		if (row != null) {
			sb.append(row.getList().size());
		}
		return sb.toString();
	}
	
	/**
	 * Wraps only a non-empty result; a null or empty list gives null, so the window adds no
	 * request.
	 */
	private FileDiffTrunkCSIDRecycler getRequest(FileDiffTrunkTableDB fileDiffTrunkTableDB, long startfileid, long endfileid) throws Exception{
		List<FileDiffTrunkTable> list = fileDiffTrunkTableDB.getFileDiffTrunk(startfileid, endfileid);
	    if (list != null && list.size() > 0) {
	    	return new FileDiffTrunkCSIDRecycler(startfileid, endfileid, list, simulate, udpatecachethread);
	    }
		return null;
	}

}
