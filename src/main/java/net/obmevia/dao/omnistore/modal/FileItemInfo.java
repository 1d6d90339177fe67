/*
 * Describes one stored file for display: its identity, decoded name, byte size and a
 * human-readable size string. setSharecode and setFID fill the object from FileItemDAO, by share
 * uuid or by file id. When a version other than "0" is already set, they replace the size with the
 * one FileDiffTrunkDAO records for that version. Both lookups end by formatting sizedisp from
 * filesize, so the version must be set before the lookup for it to take effect.
 */
package net.obmevia.dao.omnistore.modal;

import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;

import net.obmevia.dao.omnistore.FileDiffTrunkDAO;
import net.obmevia.dao.omnistore.FileItemDAO;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class FileItemInfo {
    
    private static Logger logger = Logger.getLogger(FileItemInfo.class);
    
    /**
     * Binary units: KB is 1024 bytes, MB is 1,048,576 and GB is 1,073,741,824.
     */
    private static final double KB = 1024;
    private static final double MB = KB * KB;
    private static final double GB = KB * KB * KB;
    
    private String uuid;
    private long account;
    private long fileid;
    private long parentFolderID;

	private String display;
    private long filesize;
    /**
     * Only the two lookup methods write this field; it has no setter.
     */
    private String sizedisp;
    private Date time;

    public long getParentFolderID() {
		return parentFolderID;
	}

	public void setParentFolderID(long parentFolderID) {
		this.parentFolderID = parentFolderID;
	}

	private String isinfected = null;
    private String version;
    
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public long getAccount() {
        return account;
    }
    public void setAccount(long account) {
        this.account = account;
    }
    public long getFileid() {
        return fileid;
    }
    public void setFileid(long fileid) {
        this.fileid = fileid;
    }
    public String getDisplay() {
        return display;
    }
    /**
     * Expects Base64 text and stores its UTF-8 decoding. Null or empty input leaves the previous
     * display untouched, and so does an encoding failure, which is only logged.
     */
    public void setDisplay(String _display) {
        if (_display != null && _display.length() > 0) {
			try {
				display = new String(Base64.decodeFast(_display), "UTF8");
			} catch (UnsupportedEncodingException e) {
				logger.warn("Set Display Errir : " + e.getMessage());
			}
		}
    }
    public long getFilesize() {
        return filesize;
    }
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
    public Date getTime() {
        return time;
    }
    public void setTime(Date time) {
        this.time = time;
    }
    public String getSizedisp() {
        return sizedisp;
    }
    public void setSharecode(String _uuid){
    	FileItemInfo fi = new FileItemInfo();
    	logger.debug("Fetch FileItem by Sharecode");
    	// The uuid is stored before the lookup, so it stays recorded even when the lookup returns
    	// null or throws.
    	uuid = _uuid;    	
    	try{
    		fi = FileItemDAO.getFileItemInfoByUuid(uuid);
    		if(fi!=null){
    			this.uuid = fi.getUuid();
    			this.account = fi.getAccount();
    			this.fileid = fi.getFileid();
    			this.display = fi.getDisplay();
    			this.filesize = fi.getFilesize();
    			this.time = fi.getTime();    			
    			this.isinfected = fi.getIsinfected();
    			// A version string that is not a number parses to 0 here, and the diff trunk
    			// lookup runs with that value.
    			if(version!=null && !"0".equals(version)){
    				//refer to file diff trunk if find corresponding information
    				FileDiffTrunk fdt = FileDiffTrunkDAO.getFileDiffTrunkByVersion(this.fileid, NumberUtils.toInt(version, 0));
    				if(fdt!=null)
    					filesize = fdt.getFileSize();
    			}
    		}
    	}catch(SQLException e){
    		logger.warn(e.getMessage());
    	}finally{
    		// Runs in finally, so sizedisp is set after a SQL failure too. With no row found,
    		// filesize keeps its prior value, which is 0 on a new object and gives "0Bytes".
    		this.sizedisp = formatFileSize(filesize);
    	}
    }
    
    /**
     * set FileItemInfo by raw type fileid
     * @param _fileid
     */
	public void setFID(String _fileid) {
		FileItemInfo fi = new FileItemInfo();
		logger.debug("Fetch FileItem by FileId");
		// A null or empty id returns before any lookup and leaves sizedisp unset.
		if (_fileid == null || _fileid.length() == 0) {
			return;
		}
		// Non-numeric text becomes -1. That value stays in fileid if the DAO finds no row, since
		// the DAO is given the raw string.
		fileid = NumberUtils.toLong(_fileid, -1);
		try{
			fi = FileItemDAO.getFileItemInfoByFileid(_fileid);
			if(fi!=null){
				this.uuid = fi.getUuid();
				this.account = fi.getAccount();
				this.fileid = fi.getFileid();
				this.display = fi.getDisplay();
				this.filesize = fi.getFilesize();
				this.time = fi.getTime();
				this.isinfected = fi.getIsinfected();
				if (version != null && !"0".equals(version)) {
					// refer to file diff trunk if find corresponding
					// information
					FileDiffTrunk fdt = FileDiffTrunkDAO.getFileDiffTrunkByVersion(fileid, NumberUtils.toInt(version, 0));
					if (fdt != null) {
						filesize = fdt.getFileSize();
					}
				}
			}
		}catch(SQLException e){
			logger.warn(e.getMessage());
		}finally{
			this.sizedisp = formatFileSize(filesize);
		}
	}	
    /**
     * Picks the largest unit the size reaches and prints at most one decimal; below 1024 the raw
     * byte count is printed. Both callers pass the filesize field. Examples: 1536 is at least KB
     * but below MB, so 1536/1024 = 1.5 gives "1.5KB"; 500 gives "500Bytes".
     */
    protected String formatFileSize(long fileSize)
    {
        DecimalFormat formatter = new DecimalFormat("#.#");
        String formattedString;
        if (fileSize >= GB) {
        	formattedString = (formatter.format(filesize / GB) + "GB");
        } else if (fileSize >= MB) {
        	formattedString = (formatter.format(filesize / MB) + "MB");
        } else if (fileSize >= KB) {
        	formattedString = formatter.format(filesize / KB) + "KB";
        }else{
        	formattedString = fileSize + "Bytes";
        }
        
        return formattedString;
    }
    /**
     * sizedisp and parentFolderID are left out of this dump.
     */
    public String toString(){
    	StringBuilder sb =new StringBuilder();
    	sb.append("Uuid:"+uuid);
    	sb.append(", Account:"+account);
    	sb.append(", FileId:"+fileid);
    	sb.append(", Display:"+display);
    	sb.append(", FileSize:"+filesize );
    	sb.append(", Version:"+version );
    	sb.append(", IsInfected:"+isinfected );
    	sb.append(", Time:"+time);
    	return sb.toString();
    }
	public String getIsinfected() {
		return isinfected;
	}
	public void setIsinfected(String isinfected) {
		this.isinfected = isinfected;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}    
}
