/*
 * Holds one customer's profile and contact details as strings, plus one process-wide current
 * customer kept in a static slot. Screens build a Customer with either constructor, store it
 * through setCustomerInstance and read it back anywhere through getCustomerInstance. The slot
 * stays null until it is set. The class is Serializable, so an instance can be written out with
 * Java serialization, but the static slot is not part of what gets serialized.
 */
package idea.siyana.MODELS;

import java.io.Serializable;

public class Customer implements Serializable {
    /**
     * Static, so one value is shared across the process and replaced by each setCustomerInstance
     * call. It holds a reference, so later changes to the stored object show through
     * getCustomerInstance.
     */
    private static Customer customerInstance = null;

    /**
     * Leaves every field null, so values must then be filled in through the setters.
     */
    public Customer() {
    }

    /**
     * The trailing numbers run 0 to 13 in field order. The constructors take their arguments in a
     * different order, with cusNIC placed before the address fields.
     */
    private String userId;           //0
    private String phoneIme;         //1
    private String cusFName;         //2
    private String cusLName;         //3
    private String cusNIC;           //4
    private String cusAddressNo;     //5
    private String cusAddressStreet; //6
    private String cusAddressCity;   //7
    private String cusEmail;         //8
    private String cusMobile1;       //9
    private String cusSex;           //10
    private String userType;         //11
    private String cusDistrict;      //12
    private String cusNearestShowroom;//13

    /**
     * Sets every field except userId, which stays null, so use the other constructor when the id
     * is already known. The parameter nearestSr fills cusNearestShowroom.
     */
    public Customer(String phoneIme, String cusFName, String cusLName, String cusNIC, String cusAddressNo, String cusAddressStreet, String cusAddressCity, String cusEmail, String cusMobile1, String cusSex, String userType, String cusDistrict, String nearestSr) {
        setPhoneIme(phoneIme);
        setCusFName(cusFName);
        setCusLName(cusLName);
        setCusAddressNo(cusAddressNo);
        setCusAddressStreet(cusAddressStreet);
        setCusAddressCity(cusAddressCity);
        setCusEmail(cusEmail);
        setCusMobile1(cusMobile1);
        setCusNIC(cusNIC);
        setCusSex(cusSex);
        setUserType(userType);
        setCusDistrict(cusDistrict);
        setCusNearestShowroom(nearestSr);
    }

    /**
     * Works like the previous constructor but also sets userId, which is passed first. The other
     * thirteen arguments keep the same order, so the two calls differ only by the leading id.
     */
    public Customer(String userId, String phoneIme, String cusFName, String cusLName, String cusNIC, String cusAddressNo, String cusAddressStreet, String cusAddressCity, String cusEmail, String cusMobile1, String cusSex, String userType, String cusDistrict, String nearestSr) {
        setPhoneIme(phoneIme);
        setCusFName(cusFName);
        setCusLName(cusLName);
        setCusAddressNo(cusAddressNo);
        setCusAddressStreet(cusAddressStreet);
        setCusAddressCity(cusAddressCity);
        setCusEmail(cusEmail);
        setCusMobile1(cusMobile1);
        setCusNIC(cusNIC);
        setCusSex(cusSex);
        setUserType(userType);
        setCusDistrict(cusDistrict);
        setCusNearestShowroom(nearestSr);
        setUserId(userId);
    }

    /**
     * Returns whatever was last stored, or null if nothing has been stored yet, so callers must
     * check before use.
     */
    public static Customer getCustomerInstance() {
        return customerInstance;
    }

    /**
     * Passing null clears the current customer, and getCustomerInstance then returns null again.
     */
    public static void setCustomerInstance(Customer customerInstance) {
        Customer.customerInstance = customerInstance;
    }

    public String getPhoneIme() {
        return phoneIme;
    }

    public void setPhoneIme(String phoneIme) {
        this.phoneIme = phoneIme;
    }

    public String getCusFName() {
        return cusFName;
    }

    public void setCusFName(String cusFName) {
        this.cusFName = cusFName;
    }

    public String getCusLName() {
        return cusLName;
    }

    public void setCusLName(String cusLName) {
        this.cusLName = cusLName;
    }

    public String getCusAddressNo() {
        return cusAddressNo;
    }

    public void setCusAddressNo(String cusAddressNo) {
        this.cusAddressNo = cusAddressNo;
    }

    public String getCusAddressStreet() {
        return cusAddressStreet;
    }

    public void setCusAddressStreet(String cusAddressStreet) {
        this.cusAddressStreet = cusAddressStreet;
    }

    public String getCusAddressCity() {
        return cusAddressCity;
    }

    public void setCusAddressCity(String cusAddressCity) {
        this.cusAddressCity = cusAddressCity;
    }

    public String getCusEmail() {
        return cusEmail;
    }

    public void setCusEmail(String cusEmail) {
        this.cusEmail = cusEmail;
    }

    public String getCusMobile1() {
        return cusMobile1;
    }

    public void setCusMobile1(String cusMobile1) {
        this.cusMobile1 = cusMobile1;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCusDistrict() {
        return cusDistrict;
    }

    public void setCusDistrict(String cusDistrict) {
        this.cusDistrict = cusDistrict;
    }

    public String getCusNearestShowroom() {
        return cusNearestShowroom;
    }

    public void setCusNearestShowroom(String cusNearestShowroom) {
        this.cusNearestShowroom = cusNearestShowroom;
    }

    public String getCusSex() {
        return cusSex;
    }

    public void setCusSex(String cusSex) {
        this.cusSex = cusSex;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCusNIC() {
        return cusNIC;
    }

    public void setCusNIC(String cusNIC) {
        this.cusNIC = cusNIC;
    }
}
