/*
 * Holds one quotation category name and the image resource id for its tile, with a no-argument
 * constructor that leaves both unset.
 */
package idea.siyana.MODELS;

public class QuotationList {
    private String category;
    /**
     * Passed to setImageResource, so it is expected to be a drawable resource id.
     */
    private int imageId;
    public QuotationList(String category,int imageId){
        this.category = category;
        this.imageId=imageId;
    }
    public QuotationList() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
