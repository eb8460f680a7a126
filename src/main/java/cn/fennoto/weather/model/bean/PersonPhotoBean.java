/*
 * Wraps, inside the shared reply fields, a ContentEntity that pairs an int count with a list of
 * PhoEntity items. Each PhoEntity has an id, url, timeline and content, all strings. Setters are
 * grouped before getters and only assign or return fields.
 */
package cn.fennoto.weather.model.bean;

import java.util.List;

public class PersonPhotoBean {

    private int timeline;
    /**
     * Null until setContent runs, so getContent().getPho() needs a null check first.
     */
    private ContentEntity content;
    private int secure;
    private String returnNo;
    private String returnInfo;

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public int getTimeline() {
        return timeline;
    }

    public ContentEntity getContent() {
        return content;
    }

    public int getSecure() {
        return secure;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public static class ContentEntity {

        /**
         * Stored separately from pho, and nothing ties it to pho.size(), so the two can disagree.
         */
        private int count;

        /**
         * The list passed to setPho is kept by reference, and the field stays null rather than
         * empty when unset.
         */
        private List<PhoEntity> pho;

        public void setCount(int count) {
            this.count = count;
        }

        public void setPho(List<PhoEntity> pho) {
            this.pho = pho;
        }

        public int getCount() {
            return count;
        }

        public List<PhoEntity> getPho() {
            return pho;
        }

        public static class PhoEntity {
            private String id;
            private String url;
            /**
             * A String here, while the outer bean's timeline is an int, so the two cannot be
             * compared directly without parsing.
             */
            private String timeline;
            private String content;

            public void setId(String id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
