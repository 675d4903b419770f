package cn.com.qj.bff.springmvc;

/**
 * 新版控制器基类，与SpringmvcController共用请求处理
 */
public class SpringmvnNewController extends SpringmvcController {
}
