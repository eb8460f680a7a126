/*
 * Carries the shared reply fields plus a list whose elements are
 * TeaseDetailBean.ContentEntity.PhoEntity. That nested type belongs to another class in this
 * package and is not PersonPhotoBean's PhoEntity, which has the same simple name.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

public class DiscussBean{

    private int timeline;
    private int secure;
    private String returnNo;
    private String returnInfo;

    /**
     * setContent stores the list reference directly, so the field is null until set and shares
     * later changes with the caller.
     */
    private List<TeaseDetailBean.ContentEntity.PhoEntity> content;

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public int getSecure() {
        return secure;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public List<TeaseDetailBean.ContentEntity.PhoEntity> getContent() {
        return content;
    }

    public void setContent(List<TeaseDetailBean.ContentEntity.PhoEntity> content) {
        this.content = content;
    }

}
