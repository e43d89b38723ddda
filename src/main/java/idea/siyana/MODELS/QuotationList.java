package idea.siyana.MODELS;

public class QuotationList {
    private String q_List;
    private int q_image_List;
    public QuotationList(String qlist,int imageList){
        q_List = qlist;
        q_image_List=imageList;
    }
    public QuotationList() {
    }

    public String getQ_List() {
        return q_List;
    }

    public void setQ_List(String q_List) {
        this.q_List = q_List;
    }

    public int getQ_image_List() {
        return q_image_List;
    }

    public void setQ_image_List(int q_image_List) {
        this.q_image_List = q_image_List;
    }
}
