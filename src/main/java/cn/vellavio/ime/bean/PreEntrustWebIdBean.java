package cn.vellavio.ime.bean;

/** The id of a VIP contract-signing page, as the server answers it. */
public class PreEntrustWebIdBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String pre_entrustweb_id;

        public String getPre_entrustweb_id() {
            return pre_entrustweb_id;
        }
    }
}
