/*
 * Holds one version record as ten public snake_case fields. Each field has a getter and setter
 * that read or write it directly, with no checks or conversion, so any parsing of these values is
 * left to callers.
 */
package cn.vellavio.ime.bean;

public class VersionBean {
    public int version_code;
    public String version_name;
    public String update_log;
    public String update_log_wei;
    public String apk_file;
    public String apk_name;
    /**
     * This is a String, not a number; nothing here parses it.
     */
    public String target_size;
    public int must;
    public boolean success;
    /**
     * Typed as Object, so it accepts a value of any type. getNew_md5 returns it as-is, and callers
     * must cast it.
     */
    public Object new_md5;

    public String getApk_file() {
        return apk_file;
    }

    public String getApk_name() {
        return apk_name;
    }

    public int getMust() {
        return must;
    }

    public Object getNew_md5() {
        return new_md5;
    }

    public String getTarget_size() {
        return target_size;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getUpdate_log_wei() {
        return update_log_wei;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public boolean isSuccess() {
        return success;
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

    public void setNew_md5(Object new_md5) {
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
