/*
 * Maps the columns of an uploaded goods spreadsheet onto typed properties: text columns become
 * Strings, and the price, stock and weight columns become BigDecimal. Each field is tagged with
 * @ColumnName header text, and the getters and setters only store and return values.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 上传的商品Excel的一行：表头为@ColumnName的值或字段名
 */
public class DomainData extends BaseDomain implements Serializable {

    /**
     * With the UID fixed at 1L, Java serialization still reads older instances after fields are
     * added; the new fields then arrive as null.
     */
    private static final long serialVersionUID = 1L;

    @ColumnName("商品编号")
    private String goodsNo;

    @ColumnName("商品名称")
    private String goodsName;

    @ColumnName("货品编号")
    private String skuNo;

    /**
     * Category, brand, freight template and warehouse are held as names, not codes; this class
     * does not resolve them to anything.
     */
    @ColumnName("分类")
    private String classtreeName;

    @ColumnName("品牌")
    private String brandName;

    @ColumnName("物流模板")
    private String freightTemName;

    @ColumnName("规格")
    private String goodsSpec;

    /**
     * BigDecimal keeps a value like 19.90 exact where a double would not; the field stays null
     * until it is set, so a sum over rows has to skip null prices or give them a default.
     */
    @ColumnName("销售价")
    private BigDecimal pricesetNprice;

    @ColumnName("基础价")
    private BigDecimal pricesetBaseprice;

    @ColumnName("市场价")
    private BigDecimal pricesetMakeprice;

    /**
     * Stock is a BigDecimal rather than an integer type, so nothing here rejects a fractional
     * amount such as 2.5.
     */
    @ColumnName("库存")
    private BigDecimal goodsNum;

    /**
     * Weight is the only BigDecimal besides the prices and the stock, and no unit is stored with
     * it.
     */
    @ColumnName("重量")
    private BigDecimal goodsSupplyweight;

    @ColumnName("商品来源")
    private String goodsOrigin;

    /**
     * The supplier code and the supplier name are separate fields, stored independently, so a row
     * can carry a code that does not match its name.
     */
    @ColumnName("供应商代码")
    private String memberCcode;

    @ColumnName("供应商")
    private String memberCname;

    @ColumnName("仓库")
    private String warehouseName;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFreightTemName() {
        return freightTemName;
    }

    public void setFreightTemName(String freightTemName) {
        this.freightTemName = freightTemName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
