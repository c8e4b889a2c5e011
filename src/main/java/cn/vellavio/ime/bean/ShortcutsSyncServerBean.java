/*
 * Holds the sync response for quick phrases: top-level lists of groups and of phrase entries, with
 * no wrapping object and no user id. Compared with the request in ShortcutsSyncBean, entries here
 * carry no is_update or is_delete. The phrase text is named content instead of qp_content, and the
 * group reference is group_id instead of qpGroup_id. Both lists are null until set.
 */
package cn.vellavio.ime.bean;

import java.util.List;

/**
 * 响应快捷短语网络同步
 **/
public class ShortcutsSyncServerBean {

    public List<QpGroupDataBean> qpGroup_data;
    public List<QpContentDataBean> qpContent_data;

    public List<QpGroupDataBean> getQpGroup_data() {
        return qpGroup_data;
    }

    public void setQpGroup_data(List<QpGroupDataBean> qpGroup_data) {
        this.qpGroup_data = qpGroup_data;
    }

    public List<QpContentDataBean> getQpContent_data() {
        return qpContent_data;
    }

    public void setQpContent_data(List<QpContentDataBean> qpContent_data) {
        this.qpContent_data = qpContent_data;
    }

    public static class QpGroupDataBean {

        public String group_title;
        public String group_id;

        public String getGroup_title() {
            return group_title;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }

    /**
     * Each entry names its group by a group_id string and holds no object link, so grouping means
     * matching it against QpGroupDataBean.group_id.
     */
    public static class QpContentDataBean {

        public String content;
        public String group_id;
        public String content_id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }
    }
}
