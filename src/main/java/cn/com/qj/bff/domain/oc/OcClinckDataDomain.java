/*
 * Holds one chart entry made of a date string, a BigDecimal price and an Integer total, each
 * stored as given with no validation. OcBusinessDimensionDomain keeps a list of these as its
 * chartData.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcClinckDataDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is kept as text and nothing here parses it, so ordering entries by it is a character
     * comparison.
     */
    private String date;

    /**
     * The price keeps whatever scale it was given; 5 and 5.00 print differently.
     */
    private BigDecimal price;

    /**
     * The total is boxed, so it may be null, and code adding it to an int must check for that
     * first.
     */
    private Integer total;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
