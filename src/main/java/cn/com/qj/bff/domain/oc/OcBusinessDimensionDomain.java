/*
 * Carries sales figures alongside descriptive text columns and a list of OcClinckDataDomain chart
 * entries. The text columns are city, province, clinic, dentist, staff, distributor and two date
 * strings. Each field except serialVersionUID has a getter and a setter that only read or assign
 * it. Nothing is computed or checked, so orderTotal and salesAmount agree with the chart entries
 * only if whoever fills the object makes them agree. Every object field is null until its setter
 * is called.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcBusinessDimensionDomain extends BaseDomain implements Serializable {

    /**
     * Because the UID is fixed, Java serialization still reads streams written before fields were
     * added or removed; fields absent from the stream come back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The list is stored and returned by reference, with no copy. Adding to the list passed in, or
     * to the one returned, changes this object's chart data.
     */
    private List<OcClinckDataDomain> chartData;

    /**
     * This is Integer rather than int, so an unset count is null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer orderTotal;

    /**
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 are unequal; compareTo treats them
     * as equal.
     */
    private BigDecimal salesAmount;

    public List<OcClinckDataDomain> getChartData() {
        return chartData;
    }

    public void setChartData(List<OcClinckDataDomain> chartData) {
        this.chartData = chartData;
    }

    public Integer getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Integer orderTotal) {
        this.orderTotal = orderTotal;
    }

    public BigDecimal getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(BigDecimal salesAmount) {
        this.salesAmount = salesAmount;
    }

    /**
     * These text columns are declared after the accessors above; where a field is declared has no
     * effect on behaviour or serialization.
     */
    private String city;

    private String clinic;

    private String dentist;

    private String distributor;

    /**
     * firstSaleDate and registrationDate are plain strings that nothing here parses. Sorting by
     * them compares characters, so "9" sorts after "10".
     */
    private String firstSaleDate;

    private String province;

    private String registrationDate;

    private String staff;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClinic() {
        return clinic;
    }

    public void setClinic(String clinic) {
        this.clinic = clinic;
    }

    public String getDentist() {
        return dentist;
    }

    public void setDentist(String dentist) {
        this.dentist = dentist;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getFirstSaleDate() {
        return firstSaleDate;
    }

    public void setFirstSaleDate(String firstSaleDate) {
        this.firstSaleDate = firstSaleDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }
}
