/*
 * Holds one update description as public fields with matching getters and setters: file and name
 * strings, an int named must, a digest string, a success flag, a size, two update log texts and a
 * version given both as an int code and as a name. No field is initialized, so strings are null,
 * ints are 0 and success is false until set.
 */
package cn.vellavio.ime.bean;

public class UpdateBean {

    public String apk_file;
    public String apk_name;
    public int must;
    public String new_md5;
    public boolean success;
    /**
     * target_size is text, not a number, so any size arithmetic needs parsing first.
     */
    public String target_size;
    public String update_log;
    public String update_log_wei;
    /**
     * Only version_code is numeric, so it is the field that a plain integer comparison can use.
     */
    public int version_code;
    public String version_name;

    public String getApk_file() {
        return apk_file;
    }

    public void setApk_file(String apk_file) {
        this.apk_file = apk_file;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public int getMust() {
        return must;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public String getNew_md5() {
        return new_md5;
    }

    public void setNew_md5(String new_md5) {
        this.new_md5 = new_md5;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTarget_size() {
        return target_size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_log_wei() {
        return update_log_wei;
    }

    public void setUpdate_log_wei(String update_log_wei) {
        this.update_log_wei = update_log_wei;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
