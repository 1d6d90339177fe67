/*
 * Serves package attribute strings and parsed feature maps keyed by package id from two in-memory
 * maps that cacheAll fills from every row selectAll returns. While a map is empty, lookups read
 * the single row through findByPrimaryKey instead, returning "" or an empty map on any failure.
 * Feature lists are XML stored per row; parseFeatureMap turns each into a map from feature name to
 * Feature, and the getPackageFeature family adds null checks and the enable flag on top.
 */
package com.brireria.dao.omnistore;

import com.zallenor.dao.omnistore.model.BasePackageAttrModelDAO;
import com.zallenor.dao.omnistore.model.PackageAttrModel;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.JDomXmlUtil;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obmevia.dao.omnistore.ConnectionUtil;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public class PackageAttrDAO extends BasePackageAttrModelDAO {

    private static PackageAttrDAO _instance = new PackageAttrDAO();

    public static PackageAttrDAO getInstance() {
        return _instance;
    }

    /**
     * Both maps are assigned only in cacheAll, so it must run before any lookup dereferences them.
     */
    private Map<Integer, Map<String, Feature>> packages;
    private Map<Integer, String> packageAttrs;

    protected PackageAttrDAO() {
        super(null);
    }

    /*
     * @see com.zallenor.dao.omnistore.model.BasePackageAttrModelDAO#getConnection()
     */
    @Override
    protected Connection getConnection() throws SQLException {
        return ConnectionUtil.getConnection();
    }

    public String getPackageAttrs(int packageid) {
        // An empty cache sends each call to the database, and a null model is caught as an
        // exception and turned into ""; a populated cache returns null for an id it does not hold.
        if (packageAttrs.isEmpty()) {
            try {
                PackageAttrModel model = findByPrimaryKey(packageid);
                return model.getPackageAttrs();
            } catch (Exception e) {
                return "";
            }
        } else {
            return packageAttrs.get(packageid);
        }
    }

    public Map<String, Feature> getPackageFeatureList(int packageid) {
        if (packages.isEmpty()) {
            try {
                PackageAttrModel model = findByPrimaryKey(packageid);
                return parseFeatureMap(model.getFeatureList());
            } catch (Exception e) {
                return Collections.emptyMap();
            }
        } else {
            return packages.get(packageid);
        }
    }

    public Feature getPackageFeature(int packageid, String featurename) {
        Map<String, Feature> features = getPackageFeatureList(packageid);
        // An id missing from a populated cache yields a null map, handled here so callers get null
        // instead of an exception.
        return features != null ? features.get(featurename) : null;
    }

    public Feature getEnablePackageFeature(int packageid, String featurename) {
        Feature f = getPackageFeature(packageid, featurename);
        return f != null && f.isEnable() ? f : null;
    }

    public String getEnabledFeatureValue(int packageid, String featurename, String propertyname) {
        Feature f = getPackageFeature(packageid, featurename);
        // Returns null when the feature is absent, disabled, or lacks the property, so null does
        // not tell these cases apart.
        return f != null && f.isEnable() ? f.getProperty(propertyname) : null;
    }

    public void cacheAll() throws SQLException {
        List<PackageAttrModel> models = selectAll();

        Map<Integer, Map<String, Feature>> map = new HashMap<Integer, Map<String, Feature>>();
        Map<Integer, String> attrs = new HashMap<Integer, String>();
        for (PackageAttrModel model : models) {
            Integer id = model.getPackageId();

            attrs.put(id, model.getPackageAttrs());
            try {
                Map<String, Feature> featuremap = parseFeatureMap(model.getFeatureList());
                map.put(id, featuremap);
            } catch (JDOMException e) {
                throw new SQLException("parse featurelist error.", e);
            } catch (IOException e) {
                throw new SQLException("parse featurelist error.", e);
            }
        }

        // Both maps are built fully before assignment, so a parse error in any row throws before
        // the fields change and the previous cache stays in place.
        this.packages = map;
        this.packageAttrs = attrs;
        System.out.println(packages);
        System.out.println(attrs);
    }

    /**
     * Reads every "feature" child of the root element, whatever the root is named, with its name,
     * enable attribute and "property" children. Example: <r><feature name="a"
     * enable="true"><property name="k" value="v"/></feature></r> maps "a" to a Feature holding
     * k=v. A later feature with the same name replaces an earlier one; null or empty input gives
     * an immutable empty map.
     */
    private static Map<String, Feature> parseFeatureMap(String featureString) throws JDOMException, IOException {
        if (featureString != null && !featureString.isEmpty()) {
            Map<String, Feature> map = new HashMap<String, Feature>();
            Document doc = JDomXmlUtil.readXML(new StringReader(featureString));

            @SuppressWarnings("unchecked")
            List<Element> felmlist = doc.getRootElement().getChildren("feature");
            for (Element felm : felmlist) {
                Feature feature = new Feature(felm.getAttributeValue("name"), StringUtils.toBoolean(felm.getAttributeValue("enable")));

                @SuppressWarnings("unchecked")
                List<Element> pelmlist = felm.getChildren("property");
                for (Element pelm : pelmlist) {
                    feature.setProperty(pelm.getAttributeValue("name"), pelm.getAttributeValue("value"));
                }

                map.put(felm.getAttributeValue("name"), feature);
            }

            return map;
        } else {
            return Collections.emptyMap();
        }
    }
}
