/*
 * Holds one post office as plain, mutable strings set field by field. None is checked, so any may
 * be null. PostOfficeAdapter shows all but the three keys.
 */
package app.feature.codes;

/** One post office with the keys that open its state, district and office screens. */
public class PostOfficeItem {
    public String officeName;
    public String pincode;
    public String districtName;
    public String stateName;
    public String officeType;
    public String deliveryStatus;
    public String divisionName;
    public String regionName;
    public String circleName;
    public String taluk;
    public String telephone;
    public String relatedSubOffice;
    public String relatedHeadOffice;
    public String officeKey;
    public String districtKey;
    public String stateKey;
}
