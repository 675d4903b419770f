/*
 * Integer values for the dataOpbillstate filter; ShopdeCon passes the value 1.
 */
package cn.com.qj.bff.controller.sc;

public class ScShopConstants {

    public static final Integer DATA_OPBILLSTATE_0 = 0;

    public static final Integer DATA_OPBILLSTATE_1 = 1;
}
