/*
 * Carries the fields of one order request as a mutable bean. It holds address and area codes, the
 * goodsReceipt fields, company, department, employee and channel codes, and the goods chosen. The
 * goods appear as SKU entries, gift SKU entries, shopping-goods ids and a list of packages. Every
 * field starts null, and each setter stores the given value or reference as is, with no checks, so
 * callers decide what must be filled. Each nested PackageDomain repeats packageMode,
 * shoppingGoodsIdList and skuIdList at package level, and each SkuDomain carries the ids, quantity
 * and weight of one line.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class OrderDomain extends BaseDomain implements Serializable {

    /**
     * A fixed serialVersionUID lets a serialized instance be read back after compatible field
     * changes; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String addressCode;

    /**
     * Holds whole SkuDomain entries rather than bare ids, so each gift line carries its own skuId,
     * skuCode, goodsNum and goodsWeght.
     */
    private List<SkuDomain> giftSkuIdList;

    private List<PackageDomain> packageList;

    /**
     * Order-level packageMode is a plain String, and nothing checks it against the packageMode
     * held by each PackageDomain in packageList.
     */
    private String packageMode;

    private String pmChannelCode;

    /**
     * These ids are Integer, while FareBean packs shoppingGoodsIdStr into a single String, so
     * moving between the two needs conversion by the caller.
     */
    private List<Integer> shoppingGoodsIdList;

    /**
     * Like giftSkuIdList, each entry is a full SkuDomain; a null list and an empty list are
     * different states that readers must both handle.
     */
    private List<SkuDomain> skuIdList;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public List<SkuDomain> getGiftSkuIdList() {
        return giftSkuIdList;
    }

    public void setGiftSkuIdList(List<SkuDomain> giftSkuIdList) {
        this.giftSkuIdList = giftSkuIdList;
    }

    public List<PackageDomain> getPackageList() {
        return packageList;
    }

    /**
     * The setter keeps the caller's list object itself, so items added to that list later show
     * through getPackageList.
     */
    public void setPackageList(List<PackageDomain> packageList) {
        this.packageList = packageList;
    }

    public String getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(String packageMode) {
        this.packageMode = packageMode;
    }

    public String getPmChannelCode() {
        return pmChannelCode;
    }

    public void setPmChannelCode(String pmChannelCode) {
        this.pmChannelCode = pmChannelCode;
    }

    public List<Integer> getShoppingGoodsIdList() {
        return shoppingGoodsIdList;
    }

    public void setShoppingGoodsIdList(List<Integer> shoppingGoodsIdList) {
        this.shoppingGoodsIdList = shoppingGoodsIdList;
    }

    public List<SkuDomain> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<SkuDomain> skuIdList) {
        this.skuIdList = skuIdList;
    }

    private String areaCode;

    /**
     * The goodsReceipt fields are free Strings with no format check; the JavaBeans property name
     * comes from the accessor, so it is goodsReceiptArrdess letter for letter.
     */
    private String goodsReceiptArrdess;

    private String goodsReceiptMem;

    private String goodsReceiptPhone;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getGoodsReceiptMem() {
        return goodsReceiptMem;
    }

    public void setGoodsReceiptMem(String goodsReceiptMem) {
        this.goodsReceiptMem = goodsReceiptMem;
    }

    public String getGoodsReceiptPhone() {
        return goodsReceiptPhone;
    }

    public void setGoodsReceiptPhone(String goodsReceiptPhone) {
        this.goodsReceiptPhone = goodsReceiptPhone;
    }

    /**
     * The company, department and employee fields share names with those on OrgUserBean, but
     * nothing here copies them from it or checks them against it.
     */
    private String appmanageIcode;

    private String channelCode;

    private String companyCode;

    private String companyShortname;

    private String contractPmode;

    private String contractType;

    private String departCode;

    private String departShortname;

    private String employeeCode;

    private String employeeName;

    private String memberGcode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getContractPmode() {
        return contractPmode;
    }

    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartShortname() {
        return departShortname;
    }

    public void setDepartShortname(String departShortname) {
        this.departShortname = departShortname;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getMemberGcode() {
        return memberGcode;
    }

    public void setMemberGcode(String memberGcode) {
        this.memberGcode = memberGcode;
    }

    /**
     * channelName is kept apart from channelCode and pmChannelCode; the bean never derives one
     * from another.
     */
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
