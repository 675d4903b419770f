/*
 * Holds four rtag strings on top of BaseDomain. Their names and types match the rtag fields of
 * RsGoodsRtagDomain, and each is reached through a plain getter and setter.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsRtagReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * None of the four strings is validated or defaulted, so each is null until its setter is
     * called and accepts any text.
     */
    private String rtagBack;

    private String rtagCode;

    private String rtagFont;

    private String rtagName;

    public String getRtagBack() {
        return rtagBack;
    }

    public void setRtagBack(String rtagBack) {
        this.rtagBack = rtagBack;
    }

    /**
     * Only the code is stored here, with no goods or member fields, unlike RsGoodsRtagDomain.
     */
    public String getRtagCode() {
        return rtagCode;
    }

    public void setRtagCode(String rtagCode) {
        this.rtagCode = rtagCode;
    }

    public String getRtagFont() {
        return rtagFont;
    }

    public void setRtagFont(String rtagFont) {
        this.rtagFont = rtagFont;
    }

    public String getRtagName() {
        return rtagName;
    }

    public void setRtagName(String rtagName) {
        this.rtagName = rtagName;
    }
}
