/*
 * Describes one package inside an order: its packageMode, the SkuDomain entries and shopping-goods
 * ids it covers, and the OcContractGoodsDomain lines attached to it.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class PackageDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * OcContractGoodsDomain has no import, so it resolves to this same package; like the other
     * list fields, the setter keeps the caller's list reference.
     */
    private List<OcContractGoodsDomain> contractGoodsList;

    private String packageMode;

    private List<Integer> shoppingGoodsIdList;

    private List<SkuDomain> skuIdList;

    public List<OcContractGoodsDomain> getContractGoodsList() {
        return contractGoodsList;
    }

    public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
        this.contractGoodsList = contractGoodsList;
    }

    public String getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(String packageMode) {
        this.packageMode = packageMode;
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
}
