/*
 * Describes a fund channel entry through six independent string properties: its code, model and
 * type, an inbound fund type, an actor code and an amount. Nothing here links the values or checks
 * them.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PtePtfchannelReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dicActorCode;

    private String fchannelModel;

    private String fchannelType;

    private String fundIntype;

    /**
     * The amount is held as text, so nothing checks it here; a value such as "12.50" must be
     * parsed, for example with new BigDecimal, before any arithmetic, and a blank or malformed
     * string only fails at that point.
     */
    private String ptfchannelAmt;

    public String getDicActorCode() {
        return dicActorCode;
    }

    public void setDicActorCode(String dicActorCode) {
        this.dicActorCode = dicActorCode;
    }

    public String getFchannelModel() {
        return fchannelModel;
    }

    public void setFchannelModel(String fchannelModel) {
        this.fchannelModel = fchannelModel;
    }

    public String getFchannelType() {
        return fchannelType;
    }

    public void setFchannelType(String fchannelType) {
        this.fchannelType = fchannelType;
    }

    public String getFundIntype() {
        return fundIntype;
    }

    public void setFundIntype(String fundIntype) {
        this.fundIntype = fundIntype;
    }

    public String getPtfchannelAmt() {
        return ptfchannelAmt;
    }

    public void setPtfchannelAmt(String ptfchannelAmt) {
        this.ptfchannelAmt = ptfchannelAmt;
    }

    private String fchannelCode;

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }
}
