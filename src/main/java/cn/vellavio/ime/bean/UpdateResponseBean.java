/*
 * Holds the same ten fields as UpdateBean, under the same names and types, with the getters
 * grouped before the setters and no logic in any accessor. The two classes share no type, so
 * converting between them means copying each field by hand.
 */
package cn.vellavio.ime.bean;

public class UpdateResponseBean {

    public String apk_file;
    public String apk_name;
    /**
     * must defaults to 0, so an object built without it reads the same as one where it was
     * explicitly set to 0.
     */
    public int must;
    public String new_md5;
    /**
     * success defaults to false, so isSuccess() returns false for an instance that was never
     * filled in.
     */
    public boolean success;
    /**
     * Held as a String, like target_size in UpdateBean.
     */
    public String target_size;
    public String update_log;
    public String update_log_wei;
    public int version_code;
    public String version_name;

    public String getApk_file() {
        return this.apk_file;
    }

    public String getApk_name() {
        return this.apk_name;
    }

    public int getMust() {
        return this.must;
    }

    public String getNew_md5() {
        return this.new_md5;
    }

    public String getTarget_size() {
        return this.target_size;
    }

    public String getUpdate_log() {
        return this.update_log;
    }

    public String getUpdate_log_wei() {
        return this.update_log_wei;
    }

    public int getVersion_code() {
        return this.version_code;
    }

    public String getVersion_name() {
        return this.version_name;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setApk_file(String apk_file) {
        this.apk_file = apk_file;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setNew_md5(String new_md5) {
        this.new_md5 = new_md5;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setUpdate_log_wei(String update_log_wei) {
        this.update_log_wei = update_log_wei;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
