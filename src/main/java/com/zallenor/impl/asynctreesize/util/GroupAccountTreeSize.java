/*
 * Groups pending tree-size rows by account into AccountTreesize objects. The list is first sorted
 * in place so each account's rows sit together, then one pass opens a new group whenever the
 * account changes.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.impl.asynctreesize.bean.AccountTreesize;
import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAccountTreeSize {

	private List<PendingUpdateTreeSizeAndQuota> list;

	public GroupAccountTreeSize(List<PendingUpdateTreeSizeAndQuota> list) {
		this.list = list;
	}

	public ArrayList<AccountTreesize> getAccountTreesize() {
		// Sorting changes the caller's list. Collections.sort is stable, so rows with equal
		// account and recal flag keep their order. Example: (2,recal 0),(1,recal 1),(2,recal 1)
		// sorts to (1,1),(2,1),(2,0), giving two groups.
		sort();
		ArrayList<AccountTreesize> list_accountTreesize = new ArrayList<AccountTreesize>();
		// -1 is the start value, so the first row opens a group for any account id other than -1.
		long account = -1;
		AccountTreesize accountTreesize_row = null;
		for (PendingUpdateTreeSizeAndQuota row : list) {
			if (account != row.getAccount()) {
				account = row.getAccount();
				accountTreesize_row = new AccountTreesize();
				accountTreesize_row.setAccountid(row.getAccount());
				list_accountTreesize.add(accountTreesize_row);
			}
			accountTreesize_row.add(row);
		}
		return list_accountTreesize;
	}

	private void sort() {
		Collections.sort(list, new Comparator<PendingUpdateTreeSizeAndQuota>() {
			@Override
			public int compare(PendingUpdateTreeSizeAndQuota treeSizeAndQuota1,
					PendingUpdateTreeSizeAndQuota treeSizeAndQuota2) {
				int diff = Long.compare(treeSizeAndQuota1.getAccount(),
						treeSizeAndQuota2.getAccount());
				if (diff != 0) {
					return diff;
				}
				// rows that need recalculation come first within an account
				return Integer.compare(treeSizeAndQuota2.getIsReCal() == 1 ? 1 : 0,
						treeSizeAndQuota1.getIsReCal() == 1 ? 1 : 0);
			}
		});
	}
}
