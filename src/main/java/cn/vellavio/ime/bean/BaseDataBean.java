/*
 * Holds one encoded string, reachable through its public field or through the getter and setter.
 */
package cn.vellavio.ime.bean;

public class BaseDataBean {
    public String encodeString;

    public String getEncodeString() {
        return encodeString;
    }

    public void setEncodeString(String encodeString) {
        this.encodeString = encodeString;
    }
}
