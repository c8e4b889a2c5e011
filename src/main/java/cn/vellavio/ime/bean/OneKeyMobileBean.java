/*
 * Carries a one-key login response: Code, Message and RequestId at the top level, and the phone
 * number nested in GetMobileResultDTO. The fields are public and capitalized, so anything that
 * maps by field name must use that exact case.
 */
package cn.vellavio.ime.bean;

/**
 * 一键登录 （获取手机号）
 **/

public class OneKeyMobileBean {

    public String Code;
    public String Message;
    public String RequestId;
    public GetMobileResultDTOBean GetMobileResultDTO;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        this.RequestId = requestId;
    }

    public GetMobileResultDTOBean getGetMobileResultDTO() {
        return GetMobileResultDTO;
    }

    public void setGetMobileResultDTO(GetMobileResultDTOBean GetMobileResultDTO) {
        this.GetMobileResultDTO = GetMobileResultDTO;
    }

    /**
     * Nested holder for the Mobile value. GetMobileResultDTO stays null until it is set, so check
     * it before calling getMobile.
     */
    public static class GetMobileResultDTOBean {

        public String Mobile;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
    }
}
