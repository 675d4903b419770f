package cn.com.qj.bff.domain.pm;

/**
 * 营销常量：活动商品范围类型（rangeType）
 */
public class PromotionConstants {

    /** 全部商品 */
    public static final Integer RANGE_TYPE_0 = 0;

    /** 按商品 */
    public static final Integer RANGE_TYPE_1 = 1;

    /** 按类目 */
    public static final Integer RANGE_TYPE_2 = 2;

    /** 按品牌 */
    public static final Integer RANGE_TYPE_3 = 3;

    /** 按分类 */
    public static final Integer RANGE_TYPE_4 = 4;

    /** 按货号 */
    public static final Integer RANGE_TYPE_5 = 5;
}
