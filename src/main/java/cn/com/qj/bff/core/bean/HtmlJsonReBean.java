/*
 * Carries an interface's JSON reply. A new instance starts with sysRecode "success" and success
 * true, and the data constructor keeps those defaults. Both error constructors switch sysRecode to
 * ERRORCODE and success to false before storing the error code and message. success has no setter,
 * so only the constructors decide it, and changing sysRecode through its setter leaves success as
 * it was.
 */
package cn.com.qj.bff.core.bean;

import java.io.Serializable;

/**
 * 接口返回的JSON对象
 * sysRecode为success表示成功，error表示失败
 */
public class HtmlJsonReBean implements Serializable {

    private static final long serialVersionUID = 2652245347413409405L;

    /**
     * Value that the error constructors put into sysRecode in place of the default "success".
     */
    public static final String ERRORCODE = "error";

    /** 系统返回状态 success/error */
    private String sysRecode = "success";

    /** 是否成功 */
    private boolean success = true;

    /** 错误代码 */
    private String errorCode;

    /** 返回信息 */
    private String msg;

    /** 返回数据 */
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    /**
     * Builds a failure reply. errorCode and msg are stored as given, and null is accepted for
     * either.
     */
    public HtmlJsonReBean(String errorCode, String msg) {
        this.sysRecode = ERRORCODE;
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public HtmlJsonReBean(String errorCode, String msg, Object dataObj) {
        // Delegates first so the failure state is set, then attaches dataObj, which gives a
        // failure reply that still carries data.
        this(errorCode, msg);
        this.dataObj = dataObj;
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public void setSysRecode(String sysRecode) {
        this.sysRecode = sysRecode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
