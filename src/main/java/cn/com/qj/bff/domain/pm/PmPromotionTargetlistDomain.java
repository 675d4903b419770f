/*
 * Serializable target-customer entry of a promotion, carrying targetCode and userCode beside an
 * Integer key, its own code, the owning promotionCode and a tenantCode; every accessor passes
 * values through unchanged.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmPromotionTargetlistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * targetCode and userCode are separate Strings, and nothing here requires either to be set.
     */
    private String targetCode;

    private String userCode;

    /**
     * Labelled as the primary key; as an Integer it is null until assigned.
     */
    @ColumnName("主键")
    private Integer promotionTargetlistId;

    @ColumnName("代码")
    private String promotionTargetlistCode;

    /**
     * promotionCode names the owning promotion; PmPromotionDomain holds these entries in
     * pmPromotionTargetList without setting it.
     */
    @ColumnName("营销代码")
    private String promotionCode;

    /**
     * tenantCode is a String even though its label calls it a tenant ID.
     */
    @ColumnName("租户ID")
    private String tenantCode;

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getPromotionTargetlistId() {
        return promotionTargetlistId;
    }

    public void setPromotionTargetlistId(Integer promotionTargetlistId) {
        this.promotionTargetlistId = promotionTargetlistId;
    }

    public String getPromotionTargetlistCode() {
        return promotionTargetlistCode;
    }

    public void setPromotionTargetlistCode(String promotionTargetlistCode) {
        this.promotionTargetlistCode = promotionTargetlistCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
