/*
 * Models one package within a shopping entry: discount values and messages, goods totals, member
 * and warehouse details, a promotion code, a list of OcShoppingGoodsDomain lines, a list of
 * PmCalcBean and a single PmCheckBean. All are plain properties with direct getters and setters.
 * No method totals the lines or applies a discount, so goodsMoney, goodsNum, goodsWeight,
 * goodsPmoney and disMoney hold only what callers store. OcShoppingDomain keeps a list of these
 * objects.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcShoppingpackgeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No relation between disMoney and goodsMoney or goodsPmoney is enforced. Storing goodsMoney
     * 100.00 and disMoney 15.00 leaves goodsPmoney unchanged.
     */
    private BigDecimal disMoney;

    private String disMsg;

    private String disNextMsg;

    /**
     * Free String; no set of allowed values is checked here.
     */
    private String discType;

    /**
     * The element type is Object, so readers must cast. Each element must be Serializable for this
     * object to serialize.
     */
    private List<Object> giftList;

    private BigDecimal goodsMoney;

    private BigDecimal goodsNum;

    private BigDecimal goodsPmoney;

    private BigDecimal goodsWeight;

    private String memberBcode;

    private String memberBname;

    /**
     * Stored and returned by reference like the other lists, and null until the setter runs.
     */
    private List<PmCalcBean> pmCalcBeanList;

    private BigDecimal pricesetRefrice;

    private String promotionCode;

    /**
     * Stored and returned by reference, so lines added through the getter become part of this
     * package. The field is null, not empty, before the setter runs.
     */
    private List<OcShoppingGoodsDomain> shoppingGoodsList;

    /**
     * Nothing here forces the lines in shoppingGoodsList to carry this same code.
     */
    private String shoppingpackgeCode;

    private String warehouseName;

    public BigDecimal getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(BigDecimal disMoney) {
        this.disMoney = disMoney;
    }

    public String getDisMsg() {
        return disMsg;
    }

    public void setDisMsg(String disMsg) {
        this.disMsg = disMsg;
    }

    public String getDisNextMsg() {
        return disNextMsg;
    }

    public void setDisNextMsg(String disNextMsg) {
        this.disNextMsg = disNextMsg;
    }

    public String getDiscType() {
        return discType;
    }

    public void setDiscType(String discType) {
        this.discType = discType;
    }

    public List<Object> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Object> giftList) {
        this.giftList = giftList;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public List<PmCalcBean> getPmCalcBeanList() {
        return pmCalcBeanList;
    }

    public void setPmCalcBeanList(List<PmCalcBean> pmCalcBeanList) {
        this.pmCalcBeanList = pmCalcBeanList;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public List<OcShoppingGoodsDomain> getShoppingGoodsList() {
        return shoppingGoodsList;
    }

    public void setShoppingGoodsList(List<OcShoppingGoodsDomain> shoppingGoodsList) {
        this.shoppingGoodsList = shoppingGoodsList;
    }

    public String getShoppingpackgeCode() {
        return shoppingpackgeCode;
    }

    public void setShoppingpackgeCode(String shoppingpackgeCode) {
        this.shoppingpackgeCode = shoppingpackgeCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * A single PmCheckBean reference, kept apart from pmCalcBeanList; it is null until set and is
     * not derived from that list.
     */
    private PmCheckBean pmCheckBean;

    public PmCheckBean getPmCheckBean() {
        return pmCheckBean;
    }

    public void setPmCheckBean(PmCheckBean pmCheckBean) {
        this.pmCheckBean = pmCheckBean;
    }
}
