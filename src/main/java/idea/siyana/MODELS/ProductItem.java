/*
 * Describes one product line of an order. It holds display text for name, type, colour, size and
 * quantity, an id for each of those choices, a unit price as text, and total and net prices as
 * Double. The three constructors fill different subsets of fields, and every other field stays
 * null until its setter runs, so code that reads a field must allow for null. PreviewAdapter reads
 * the name, colour, size, quantity and total price and calls toString on each.
 */
package idea.siyana.MODELS;

import java.io.Serializable;

public class ProductItem implements Serializable {
    private String productname;
    private String productColor;
    private String productSize;
    private String productQty;
    private String productnameId;
    private String productItemId;
    private String productColorId;
    private String productSizeId;
    private String productType;
    private String productTypeId;
    /**
     * A boxed Double rather than a double, so an unset price is null rather than 0.0.
     */
    private Double productTotalPrice;
    /**
     * Kept as text while the totals are Double, so any arithmetic on it needs parsing first.
     */
    private String productUnitPrice;
    private Double productNetPrice;


    /**
     * Leaves all fields null, to be set one by one.
     */
    public ProductItem(){}

    /**
     * Sets every field except productNetPrice, which stays null until setProductNetPrice is
     * called. The arguments run item id, then type, name, colour and size each followed by its id,
     * then quantity, unit price and total.
     */
    public ProductItem(String productItemId,String productType,String productTypeId,String productname,String productnameId,String productColor,String productColorId,String productSize,String productSizeId,String productQty,String productUnitPrice,Double productTotalPrice){
        this.productItemId = productItemId;
        this.productType = productType;
        this.productTypeId = productTypeId;
        this.productname = productname;
        this.productnameId = productnameId;
        this.productColor = productColor;
        this.productColorId = productColorId;
        this.productSize = productSize;
        this.productSizeId = productSizeId;
        this.productQty = productQty;
        this.productUnitPrice = productUnitPrice;
        this.productTotalPrice = productTotalPrice;
    }

    /**
     * Fills only the four display fields, leaving ids and all prices null. An item built this way
     * makes PreviewAdapter.getView throw on the total price unless setProductTotalPrice is called
     * first.
     */
    public ProductItem(String productname, String productColor, String productSize, String productQty) {
        this.productname = productname;
        this.productColor = productColor;
        this.productSize = productSize;
        this.productQty = productQty;
    }



    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


    public String getProductColorId() {
        return productColorId;
    }

    public void setProductColorId(String productColorId) {
        this.productColorId = productColorId;
    }

    public String getProductSizeId() {
        return productSizeId;
    }

    public void setProductSizeId(String productSizeId) {
        this.productSizeId = productSizeId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductnameId() {
        return productnameId;
    }

    public void setProductnameId(String productnameId) {
        this.productnameId = productnameId;
    }

    public String getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(String productItemId) {
        this.productItemId = productItemId;
    }

    public String getProductUnitPrice() {
        return productUnitPrice;
    }

    public void setProductUnitPrice(String productUnitPrice) {
        this.productUnitPrice = productUnitPrice;
    }

    public Double getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(Double productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public Double getProductNetPrice() {
        return productNetPrice;
    }

    public void setProductNetPrice(Double productNetPrice) {
        this.productNetPrice = productNetPrice;
    }
}
