/*
 * Picks the strategy for a request: isReCal == 1 first, then a pseudo-folder id, otherwise the
 * normal per-folder update; a null request yields null.
 */
package com.zallenor.impl.asynctreesize.core;

import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;
import com.zallenor.util.PseudoFoldersUtil;

public class UpdateTreesszieandUsedspaceFactory {

	public static AUpdateTreesszieandUsedspace getUpdateTreesszieandUsedspace(PendingUpdateTreeSizeAndQuota pendingUpdateTreeSizeAndQuota,String uuid){
		
		AUpdateTreesszieandUsedspace data=null;
		
		if(pendingUpdateTreeSizeAndQuota==null)return null;
		
		// Order matters: a recalculation request whose folder is a pseudo folder still gets
		// ReCalUserSpase.
		if(pendingUpdateTreeSizeAndQuota.getIsReCal()==1){
			data=new ReCalUserSpase(pendingUpdateTreeSizeAndQuota,uuid);
		}
		else if(PseudoFoldersUtil.isPseudoFolder(pendingUpdateTreeSizeAndQuota.getFolderid())){
			data=new PseudoFolderUpdateUsedspace(pendingUpdateTreeSizeAndQuota,uuid);
			
		}
		else{
			data=new UpdateTreeSizeAndUsedspace(pendingUpdateTreeSizeAndQuota,uuid);
			
		}
		
		return data;
	}
}
