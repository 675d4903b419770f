/*
 * Describes one contract goods line: contractBillcode, skuCode, contractGoodsPrice and
 * contractGoodsMoney as BigDecimal, plus a list of attached entries.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PmContractGoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contractBillcode;

    /**
     * Money and price are stored separately, and nothing here computes contractGoodsMoney from
     * contractGoodsPrice, so a caller that changes one must update the other.
     */
    private BigDecimal contractGoodsMoney;

    private BigDecimal contractGoodsPrice;

    /**
     * Elements are typed only as Object, so readers must check and cast each entry; the list
     * reference is stored exactly as passed.
     */
    private List<Object> ocContractPmGoodsDomainList;

    private String skuCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public List<Object> getOcContractPmGoodsDomainList() {
        return ocContractPmGoodsDomainList;
    }

    public void setOcContractPmGoodsDomainList(List<Object> ocContractPmGoodsDomainList) {
        this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
