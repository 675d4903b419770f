package cn.com.qj.bff.domain.sc;

import java.io.Serializable;

public class ScShopdeReDomain extends ScShopdeDomain implements Serializable {

    private static final long serialVersionUID = 1L;
}
