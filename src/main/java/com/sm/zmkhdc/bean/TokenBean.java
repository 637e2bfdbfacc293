/*
 * Gson fills the private fields by name through reflection, so the field names must match the
 * reply's keys, and no setters are needed.
 */
package com.sm.zmkhdc.bean;

/** The login reply: {"code":0,"msg":"ok","data":{"vid":"...","phone":"..."}}. */
public class TokenBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String vid;
        private String phone;

        public String getVid() {
            return vid;
        }

        public String getPhone() {
            return phone;
        }
    }
}
