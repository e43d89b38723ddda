/*
 * Carries one quotation's id, date, delivery date, description and amount, all as strings, plus a
 * static slot for the quotation the process is currently using. Code stores an item with
 * setQuatationItemInstance and reads it elsewhere with getQuatationItemInstance, which returns
 * null if nothing has been stored.
 */
package idea.siyana.MODELS;

import java.io.Serializable;

public class QuatationItem implements Serializable {
    /**
     * Shared by the whole process and null until setQuatationItemInstance below stores a value. Being
     * static, it is not serialized with an instance.
     */
    private static QuatationItem quatationItemInstance = null;

    /**
     * Leaves all five fields null, to be filled in through the setters.
     */
    public QuatationItem() {
    }


    private String quateId;
    private String quateDate;
    private String quateDeliverDate;
    private String quateDescription;
    private String quateAmount;

    public static QuatationItem getQuatationItemInstance() {
        return quatationItemInstance;
    }

    /**
     * Replaces the shared value for every later caller, and passing null clears it.
     */
    public static void setQuatationItemInstance(QuatationItem quatationItemInstance) {
        QuatationItem.quatationItemInstance = quatationItemInstance;
    }

    /**
     * Sets all five fields in declaration order. The amount stays text, so it must be parsed
     * before any calculation.
     */
    public QuatationItem(String quateId, String quateDate, String quateDeliverDate, String quateDescription, String quateAmount) {
        this.quateId = quateId;
        this.quateDate = quateDate;
        this.quateDeliverDate = quateDeliverDate;
        this.quateDescription = quateDescription;
        this.quateAmount = quateAmount;
    }

    public String getQuateId() {
        return quateId;
    }

    public void setQuateId(String quateId) {
        this.quateId = quateId;
    }

    public String getQuateDate() {
        return quateDate;
    }

    public void setQuateDate(String quateDate) {
        this.quateDate = quateDate;
    }

    public String getQuateDeliverDate() {
        return quateDeliverDate;
    }

    public void setQuateDeliverDate(String quateDeliverDate) {
        this.quateDeliverDate = quateDeliverDate;
    }

    public String getQuateDescription() {
        return quateDescription;
    }

    public void setQuateDescription(String quateDescription) {
        this.quateDescription = quateDescription;
    }

    public String getQuateAmount() {
        return quateAmount;
    }

    public void setQuateAmount(String quateAmount) {
        this.quateAmount = quateAmount;
    }
}
