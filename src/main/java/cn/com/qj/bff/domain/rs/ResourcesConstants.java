/*
 * Holds fixed codes that resource code compares against goods origin, goods type and status,
 * relation type, goods property, class type, class tree and leaf-class fields, plus two Integer
 * business-state codes. No logic runs here, and a code matches only by exact string equality, so
 * "04" and "4" differ. The String constants are compile-time constants that are copied into
 * callers when they compile, so changing a value needs those callers recompiled. The two Integer
 * constants are autoboxed and read at run time.
 */
package cn.com.qj.bff.domain.rs;

public class ResourcesConstants {

    /**
     *
     * 商品组成方式
     */
	public static final String GOODS_ORIGIN_0 = "0";
    /** 1单品SKU	*/
    public static final String GOODS_ORIGIN_4 = "4";
    /** 1单品SKU	*/
    public static final String GOODS_ORIGIN_5 = "5";
    /** 2组合品，分为固定组合	*/
    public static final String GOODS_ORIGIN_6 = "6";
    /** 分为可选组合 */
    public static final String GOODS_ORIGIN_8 = "8";
    /** 分为搭配组合	*/
    public static final String GOODS_ORIGIN_9 = "9";
    /** 分为礼品组合*/
    public static final String GOODS_ORIGIN_10 = "10";
    /** 固定商品组合*/
    public static final String GOODS_ORIGIN_11 = "11";
    /** 可选商品组合*/
    public static final String GOODS_ORIGIN_12 = "12";
    /** 搭配商品组合*/
    public static final String GOODS_ORIGIN_13 = "13";
    /** 礼品商品组合*/
    public static final String GOODS_ORIGIN_14 = "14";
    /** 虚拟卡*/
    public static final String GOODS_ORIGIN_15 = "15";
    /** 服务品	分为套餐类	*/
    public static final String GOODS_ORIGIN_16 = "16";
    /** 分为账号类					*/
    public static final String GOODS_ORIGIN_17 = "17";
    /** 分为会员类					*/
    public static final String GOODS_ORIGIN_18 = "18";
    /** 分为积分类					*/
    public static final String GOODS_ORIGIN_19 = "19";
    /** 分为服务类					*/
    public static final String GOODS_ORIGIN_20 = "20";

    /** 3D商品	*/
    public static final String GOODS_ORIGIN_24 = "24";
    /** 3D商品组合	*/
    public static final String GOODS_ORIGIN_25 = "25";
    /** 虚拟商品组合 */
    public static final String GOODS_ORIGIN_26 = "26";

    /** 3D固定组合	*/
    public static final String GOODS_ORIGIN_30 = "30";
    /** 3D可选组合	*/
    public static final String GOODS_ORIGIN_31 = "31";

    /**
     * Two characters wide, as are all GOODS_TYPE codes, so it never equals GOODS_CLASS_TYPE_0 or
     * the other single-character "0" codes.
     */
    public static final String GOODS_TYPE_00 = "00";

    /** 发布状态:04生效,05失效,06未传价中,07审核中  */
    public static final String GOODS_TYPE_04 = "04";
    public static final String GOODS_TYPE_05 = "05";
    public static final String GOODS_TYPE_06 = "06";
    public static final String GOODS_TYPE_07 = "07";



    /**
     * Same string as GOODS_ORIGIN_12, and GOODS_TYPE_15 likewise equals GOODS_ORIGIN_15, so only
     * the constant's family tells which field a value belongs to.
     */
    public static final String GOODS_TYPE_12 = "12";

    public static final String GOODS_TYPE_15 = "15";
    /** 仅供应商状态 转换 */
    public static final String GOODS_TYPE_19 = "19";
    /** 待共揭端邀请确认 */
    public static final String GOODS_TYPE_20 = "20";
    /** 供应商已邀请新供应商 */
    public static final String GOODS_TYPE_21 = "21";
    /** 新供应商已接受 */
    public static final String GOODS_TYPE_22 = "22";
    /** 文件传输类型： 无 */
    public static final String GOODS_TYPE_23 = "23";
    /**
     * GOODS_TYPE_24, 25, 26, 30 and 31 equal the GOODS_ORIGIN codes of the same numbers, so a
     * goods-origin value of "24" would also pass a test against this constant.
     */
    public static final String GOODS_TYPE_24 = "24";
    public static final String GOODS_TYPE_25 = "25";
    public static final String GOODS_TYPE_26 = "26";
    public static final String GOODS_TYPE_28 = "28";
    public static final String GOODS_TYPE_30 = "30";
    public static final String GOODS_TYPE_31 = "31";
    public static final String GOODS_TYPE_32 = "32";
    /** 商品中分配颜色标识（电商分色展示标识） */

    public static final String GOODS_TYPE_33 = "33";


    public static final String GOODS_TYPE_34 = "34";

    /** 商品关联关系，  1.升级、2.替换、3.搭配、4.规格  */
    public static final String GOODS_REL_TYPE_1 = "1";

    /**
     * Relation codes are single characters and overlap with GOODS_ORIGIN_4, GOODS_PRO_3 and the
     * GOODS_CLASS_TYPE codes, so check them only against the relation-type field.
     */
    public static final String GOODS_REL_TYPE_2 = "2";

    public static final String GOODS_REL_TYPE_3 = "3";
    public static final String GOODS_REL_TYPE_4 = "4";

    /** 上架商品属性，组合主商品 3 */
    public static final String GOODS_PRO_3 = "3";


    /** 填写属性，补充商品属性 5 */
    public static final String GOODS_PRO_5 = "5";
    /**提供属性，设计者所提供的属性 6 */
    public static final String GOODS_PRO_6 = "6";

    /** 商品分类标识 ，商品组合分类*/
    public static final String GOODS_CLASS_TYPE_0 = "0";
    /** 普通的商品型号分类 */
    public static final String GOODS_CLASS_TYPE_1 = "1";
    /** 系列 */
    public static final String GOODS_CLASS_TYPE_3 = "3";
    /** 商品分组 */
    public static final String GOODS_CLASS_TYPE_4 = "4";

    /**
     * Shares "0" with GOODS_ORIGIN_0, GOODS_CLASS_TYPE_0 and GOODS_CLASS_LAST_0.
     */
    public static final String CLASSTREE_TYPE_0 = "0";
    public static final String CLASSTREE_TYPE_10 = "10";


    /** 非末级 */
    public static final String GOODS_CLASS_LAST_0 = "0";

    /** 末级 */
    public static final String GOODS_CLASS_LAST_1 = "1";


    /** 业务状态 0生效 */
    public static final Integer DATAOPBILLSTATE_0 = 0;
    /** 业务状态  1失效 */
    public static final Integer DATAOPBILLSTATE_1 = 1;

}
