/*
 * Reads single-character flags from a package's attribute string via PackageAttrDAO: index 0 pay
 * user, 1 default user, 2 user group, 3 unlimited space, 4 unlimited time. Each method checks the
 * string for null, throwing APIException 225, then fetches it again and compares one character
 * with "1". Example: "10011" gives isPayUser true, isDefaultUser false, getUserGroup "0", and both
 * unlimited checks true.
 */
package com.brireria.dao.omnistore;

import com.zallenor.http.api.APIException;

public class PackageAttrBean {

    public boolean isTimeUnlimited(int packageid) throws APIException {
        if (null == PackageAttrDAO.getInstance().getPackageAttrs(packageid)) {
            throw new APIException(225, "can't find packageAttrs by this packageid.");
        }
        // substring(4, 5) needs at least five characters; a shorter string throws
        // StringIndexOutOfBoundsException, not APIException.
        if (PackageAttrDAO.getInstance().getPackageAttrs(packageid).substring(4, 5).equals("1")) {
            return true;
        }
        return false;
    }

    public boolean isSpaceUnlimited(int packageid) throws APIException {
        if (null == PackageAttrDAO.getInstance().getPackageAttrs(packageid)) {
            throw new APIException(225, "can't find packageAttrs by this packageid.");
        }
        if (PackageAttrDAO.getInstance().getPackageAttrs(packageid).substring(3, 4).equals("1")) {
            return true;
        }
        return false;
    }

    public boolean isDefaultUser(int packageid) throws APIException {
        if (null == PackageAttrDAO.getInstance().getPackageAttrs(packageid)) {
            throw new APIException(225, "can't find packageAttrs by this packageid.");
        }
        if (PackageAttrDAO.getInstance().getPackageAttrs(packageid).substring(1, 2).equals("1")) {
            return true;
        }
        return false;
    }

    public boolean isPayUser(int packageid) throws APIException {
        if (null == PackageAttrDAO.getInstance().getPackageAttrs(packageid)) {
            throw new APIException(225, "can't find packageAttrs by this packageid.");
        }
        if (PackageAttrDAO.getInstance().getPackageAttrs(packageid).substring(0, 1).equals("1")) {
            return true;
        }
        return false;
    }

    // user group
    public String getUserGroup(int packageid) throws APIException {
        if (null == PackageAttrDAO.getInstance().getPackageAttrs(packageid)) {
            throw new APIException(225, "can't find packageAttrs by this packageid.");
        }
        // The group character is returned as is rather than compared with "1".
        return PackageAttrDAO.getInstance().getPackageAttrs(packageid).substring(2, 3);
    }

}
