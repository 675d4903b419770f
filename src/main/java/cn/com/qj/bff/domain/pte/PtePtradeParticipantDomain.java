/*
 * Describes one participant in a trade through free string properties for the operating user, the
 * trade type and the fund channel and fund classification, with no checks on any of them.
 * PtradeBean holds a list of these as its partList.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PtePtradeParticipantDomain extends BaseDomain implements Serializable {

    /**
     * Kept at 1L so Java serialization still accepts data written before fields were added; any
     * missing fields then read back as null.
     */
    private static final long serialVersionUID = 1L;

    private String opuserCode;

    private String ptePtradeType;

    public String getOpuserCode() {
        return opuserCode;
    }

    public void setOpuserCode(String opuserCode) {
        this.opuserCode = opuserCode;
    }

    public String getPtePtradeType() {
        return ptePtradeType;
    }

    public void setPtePtradeType(String ptePtradeType) {
        this.ptePtradeType = ptePtradeType;
    }

    private String fchannelClassifyCode;

    private String fundType;

    public String getFchannelClassifyCode() {
        return fchannelClassifyCode;
    }

    public void setFchannelClassifyCode(String fchannelClassifyCode) {
        this.fchannelClassifyCode = fchannelClassifyCode;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }
}
