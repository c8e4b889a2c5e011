/*
 * Holds a success flag and a nested DataBean whose only field is a url.
 */
package cn.vellavio.ime.bean;

public class VellavioTTSBean {

    public boolean success;
    /**
     * Null until set and not tied to success, so check it before calling getUrl.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
