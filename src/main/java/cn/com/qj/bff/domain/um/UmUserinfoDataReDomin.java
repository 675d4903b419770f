/*
 * Holds a String date, a province code and name, and an Integer level as a mutable bean. Each
 * field reads null until set, so a row filled for one breakdown leaves the fields of the other
 * breakdowns null.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 会员统计的一行：新增会员按日期（gmtCreate）、地区分布按省（provinceCode、provinceName）、等级分布按会员等级（userinfoLevel）
 */
public class UmUserinfoDataReDomin extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * gmtCreate is kept as a String, not a Date, so the date appears in whatever text form the
     * producer wrote.
     */
    private String gmtCreate;

    private String provinceCode;

    private String provinceName;

    private Integer userinfoLevel;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getUserinfoLevel() {
        return userinfoLevel;
    }

    public void setUserinfoLevel(Integer userinfoLevel) {
        this.userinfoLevel = userinfoLevel;
    }
}
