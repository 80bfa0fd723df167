package dk.lorbelio.p2p.service.model.request;

public class SharePointTextRequest {

    private String pageId;

    /**
     * The page id is stored and returned unchanged, and nothing checks it.
     */
    public SharePointTextRequest(String pageId){
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }
}
