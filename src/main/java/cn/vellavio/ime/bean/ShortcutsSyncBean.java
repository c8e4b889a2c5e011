/*
 * Builds the request body for syncing quick phrases: a user_id plus qp_data, which holds one list
 * of groups and one list of phrase entries. Group entries carry group_title and group_id. Content
 * entries carry qp_content, content_id and a qpGroup_id. Both kinds carry is_update and is_delete
 * as ints. Nothing is initialized, so qp_data and both lists stay null until set, and a caller
 * with nothing to send has to choose between null and an empty list.
 */
package cn.vellavio.ime.bean;

import java.util.List;

/**
 * 请求快捷短语数据同步
 **/
public class ShortcutsSyncBean {

    public QpDataBean qp_data;
    public String user_id;

    public QpDataBean getQp_data() {
        return qp_data;
    }

    public void setQp_data(QpDataBean qp_data) {
        this.qp_data = qp_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Groups and contents travel as two flat lists rather than nested ones, so any link between a
     * content entry and a group rests on id strings alone.
     */
    public static class QpDataBean {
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
            /**
             * These are int flags where ShortCutsGroupsBean keeps booleans, so copying between the
             * two needs an explicit conversion in each direction. No range check is made on the
             * values.
             */
            public int is_update;
            public int is_delete;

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

            public int getIs_update() {
                return is_update;
            }

            public void setIs_update(int is_update) {
                this.is_update = is_update;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }
        }

        public static class QpContentDataBean {

            public String qp_content;
            /**
             * Unlike the group entry's group_id, this field is named qpGroup_id. Both names stay
             * as written, because the class exposes its public fields under these exact names.
             */
            public String qpGroup_id;
            public String content_id;
            public int is_update;
            /**
             * Same int form as is_delete on groups; a value set here is sent as given.
             */
            public int is_delete;

            public String getQp_content() {
                return qp_content;
            }

            public void setQp_content(String qp_content) {
                this.qp_content = qp_content;
            }

            public String getQpGroup_id() {
                return qpGroup_id;
            }

            public void setQpGroup_id(String qpGroup_id) {
                this.qpGroup_id = qpGroup_id;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public int getIs_update() {
                return is_update;
            }

            public void setIs_update(int is_update) {
                this.is_update = is_update;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }
        }
    }
}
