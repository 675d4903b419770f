package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;

public class ContractComCon extends SpringmvnNewController {

	@Autowired
	private UserService userService;

	protected Map<String, Object> coverOrderDataStateodTA(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 4:
			o.put("dataState", "交易成功");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	protected Map<String, Object> coverOrderInvstateStateodTA(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer contractInvstate = null == o.get("contractInvstate") ? 8888
				: Integer.valueOf(o.get("contractInvstate").toString());
		switch (contractInvstate) {
		case 0:
			o.put("contractInvstate", "未申请");
			break;
		default:
			o.put("contractInvstate", "未知状态:" + o.get("contractInvstate"));
			break;
		}
		return o;
	}

	protected Map<String, Object> coverOrderStatePtD(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "交易成功");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "已完成");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	protected Map<String, Object> coverOrderStatePteE(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;

		}
		return o;
	}

	protected Map<String, Object> coverOrderStatePt(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 30:
			o.put("dataState", "待成团");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	protected Map<String, Object> coverOrderStatePg(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		String mj = "用户名" + o.get("goodsReceiptMem") + "手机号" + o.get("goodsReceiptPhone");
		o.put("mj", mj);

		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "交易成功");
			break;
		case 9:
			o.put("dataState", "库存不足,无法交易");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		// 支付方式
		// contractPmode：0 线上 1 线下 3 货到付款
		Integer contractPmode = null == o.get("contractPmode") ? 8888
				: Integer.valueOf(o.get("contractPmode").toString());
		switch (contractPmode) {
		case 0:
			o.put("contractPmode", "线上");
			break;
		case 1:
			o.put("contractPmode", "线下");
			break;
		case 3:
			o.put("contractPmode", "货到付款");
			break;
		default:
			o.put("contractPmode", "未知状态:" + o.get("contractPmode"));
			break;
		}
		String contractType = String
				.valueOf(null == o.get("contractType") ? 8888 : o.get("contractType").toString());
		switch (contractType) {
		case "00":
			o.put("contractType", "实物订单");
			break;
		case "06":
			o.put("contractType", "积分订单");
			break;
		case "30":
			o.put("contractType", "预售订单");
			break;
		case "28":
			o.put("contractType", "虚拟订单");
			break;
		case "26":
			o.put("contractType", "秒杀订单");
			break;
		default:
			o.put("contractType", "未知状态:" + o.get("contractType"));
			break;
		}

		return o;
	}

	protected Map<String, Object> coverOrderStateDimension(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer refundFlag = null == o.get("refundFlag") ? null
				: Integer.valueOf(o.get("refundFlag").toString());
		String areaName = null == o.get("areaName") ? null : o.get("areaName").toString();
		if (StringUtils.isBlank(areaName)) {
			String sf = "";
			String ct = "";
			o.put("sf", sf);
			o.put("ct", ct);
		} else {
			// sf: first comma-separated segment of areaName, ct: third segment
			String sf = areaName.substring(0, areaName.indexOf(","));
			o.put("sf", sf);

			StringBuffer ct = new StringBuffer();
			String[] strArray = areaName.split(",");
			ct = ct.append(strArray[2]);
			o.put("ct", ct);
		}
		return o;
	}

	protected Map<String, Object> coverOrderStateStr(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case -1:
			o.put("dataState", "已取消");
			break;
		case 0:
			o.put("dataState", "处理中");
			break;
		case 1:
			o.put("dataState", "待审核");
			break;
		case 2:
			o.put("dataState", "待转单");
			break;
		case 4:
			o.put("dataState", "已出库");
			break;
		case 5:
			o.put("dataState", "生产中");
			break;
		case 7:
			o.put("dataState", "待分厂");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	protected Map<String, Object> coverOrderStateStrhy(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));

		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case -1:
			o.put("dataState", "已取消");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待转单");
			break;
		case 4:
			o.put("dataState", "已出库");
			break;
		case 5:
			o.put("dataState", "生产中");
			break;
		case 7:
			o.put("dataState", "已完成");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}

		return o;
	}

	protected Map<String, Object> covOrderState(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		if (null != o.get("goodsReceiptMem")) {
			String goodsReceiptMem = (String) o.get("goodsReceiptMem");
			String[] split = goodsReceiptMem.split(",");
			o.put("goodsReceiptMem", split[0]);
		}
		switch (dataState) {
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "待收货");
			break;
		case 4:
			o.put("dataState", "已收货");
			break;
		case 5:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}

		return o;
	}

	protected Map<String, Object> coverOrderUser(String userinfoCode, String tenantCode) {
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode,
				tenantCode);
		Map<String, Object> map = new HashMap<>();
		if (null != userinfoByCode) {
			map.put("userinfoOcode", userinfoByCode.getUserinfoOcode());
			map.put("cityName", userinfoByCode.getCityName());
		}
		return map;
	}

	protected Map<String, Object> coverOrderState(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		String mj = "用户名" + o.get("goodsReceiptMem") + "手机号" + o.get("goodsReceiptPhone");
		o.put("mj", mj);
		String lTime = o.get("promotionBegintime") + "" + o.get("promotionEndtime");
		String YTime = o.get("receiveStart") + "" + o.get("receiveEnd");
		o.put("lTime", lTime);
		o.put("YTime", YTime);

		// 支付方式
		// contractPmode：0 线上 1 线下 3 货到付款
		Integer contractPmode = null == o.get("contractPmode") ? 8888
				: Integer.valueOf(o.get("contractPmode").toString());
		switch (contractPmode) {
		case 0:
			o.put("contractPmode", "线上");
			break;
		case 1:
			o.put("contractPmode", "线下");
			break;
		case 3:
			o.put("contractPmode", "货到付款");
			break;
		default:
			o.put("contractPmode", "未知状态:" + o.get("contractPmode"));
			break;
		}
		String contractType = String
				.valueOf(null == o.get("contractType") ? 8888 : o.get("contractType").toString());
		switch (contractType) {
		case "00":
			o.put("contractType", "实物订单");
			break;
		case "06":
			o.put("contractType", "积分订单");
			break;
		case "30":
			o.put("contractType", "预售订单");
			break;
		case "26":
			o.put("contractType", "秒杀订单");
			break;
		default:
			o.put("contractType", "未知状态:" + o.get("contractType"));
			break;
		}

		String contractPumode = null == o.get("contractPumode") ? "8888"
				: o.get("contractPumode").toString();
		// 0 物流配送
		switch (contractPumode) {
		case "0":
			o.put("contractPumode", "物流配送");
			break;
		default:
			o.put("contractPumode", "未知状态:" + o.get("contractPumode"));
			break;
		}
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已收货");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "交易成功");
			break;
		case 9:
			o.put("dataState", "库存不足,无法交易");
			break;
		case 30:
			o.put("dataState", "未成团");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	protected Map<String, Object> covercontractPayamoneyStr(Map<String, Object> o) {
		Map<String, Object> map = new HashMap<>();
		String str = null;
		Integer dataState = 0;
		if (null != o.get("contractPayamoney")) {
			if (o.get("tenantCode").equals("2019110100000001")) {
				str = o.get("contractPayamoney").toString().trim();
				Double v = Double.parseDouble(str);
				int b = v.intValue();
				dataState = b;
			}
		}
		switch (dataState) {
		case 0:
			map.put("contractPayamoneyStr", "无");
			break;
		case 1:
			map.put("contractPayamoneyStr", "按比例");
			break;
		case 2:
			map.put("contractPayamoneyStr", "固定额度");
			break;
		default:
			map.put("contractPayamoneyStr", "未知状态:" + o.get("dataState"));
			break;
		}
		return map;
	}
}
