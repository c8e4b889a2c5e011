/*
 * Collects a login request in public fields set one by one: the phone number, device serial,
 * model, OS type, IP, app version, city and access token, plus an optional nested DataBean with
 * the WeChat profile. Only setters appear here, so values are read back through the public fields
 * themselves. Any field left unset stays null, and sex stays 0.
 */
package cn.vellavio.ime.bean;

/** A login request: the phone, the device and the token or code it comes with. */
public class LoginBean {
    public String reg_phone;
    public String serial_number;
    public String mobile;
    public String model_phone;
    public String os_type;
    public String reg_ip;
    public String version_number;
    public String now_city;
    public String access_token;

    public void setReg_phone(String reg_phone) {
        this.reg_phone = reg_phone;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel_phone(String model_phone) {
        this.model_phone = model_phone;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public void setNow_city(String now_city) {
        this.now_city = now_city;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Null unless setData is called.
     */
    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The WeChat user the login comes with. */
    public static class DataBean {
        /**
         * The field names match the WeChat profile's keys, so a profile can be copied over one
         * field at a time.
         */
        public String city;
        public String country;
        public String headimgurl;
        public String nickname;
        public String openid;
        public String province;
        public String unionid;
        /**
         * An int code rather than text, 0 when it has not been set.
         */
        public int sex;

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
