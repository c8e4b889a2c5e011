/*
 * Holds one user record as public fields with plain accessors; no field is initialized, so strings
 * start as null and ints as 0.
 */
package cn.vellavio.ime.bean;

public class UserInfoBean {

    public String head_img_url;
    /**
     * id is an int while UserInfo keeps userId as a String, so copying one across needs a
     * conversion such as concatenating with an empty string, which turns 42 into "42".
     */
    public int id;
    public String mobile;
    public String nick_name;
    public String overdue_date;
    public int pay_error_count;
    public int role_id;
    /**
     * sex is an int here but a String in UserInfo, so the two classes cannot share the value
     * without a conversion.
     */
    public int sex;

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getOverdue_date() {
        return overdue_date;
    }

    public void setOverdue_date(String overdue_date) {
        this.overdue_date = overdue_date;
    }

    public int getPay_error_count() {
        return pay_error_count;
    }

    public void setPay_error_count(int pay_error_count) {
        this.pay_error_count = pay_error_count;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
