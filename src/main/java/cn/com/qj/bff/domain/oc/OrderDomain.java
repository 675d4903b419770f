package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.util.List;
import java.io.Serializable;

public class OrderDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String addressCode;

    private List<SkuDomain> giftSkuIdList;

    private List<PackageDomain> packageList;

    private String packageMode;

    private String pmChannelCode;

    private List<Integer> shoppingGoodsIdList;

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
}
