/*
 * A fixed table of Simplified Chinese UI strings, keyed by resource ID and filled once in a static
 * initializer. getString looks a key up and returns "" when the key is absent or maps to an empty
 * value.
 */
package com.welbelix.fusionsdk.resource.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ResourceStringZH4CN {

	/**
	 * The map is only written during class initialisation; after that it is only read by
	 * getString.
	 */
	private static Map<String, String> resourceStringMap = new HashMap<String, String>();

	static {
		resourceStringMap.put("fs_init_success", "初始化成功");
		resourceStringMap.put("fs_init_filed", "初始化失败");
		resourceStringMap.put("fs_api_init_tip", "正在进行初始化请求，请稍候....");
		resourceStringMap.put("fs_api_login_tip", "正在进行登录验证，请稍候....");
		resourceStringMap.put("fs_api_pay_tip", "正在进行支付请求，请稍候....");
		resourceStringMap.put("fs_api_pay_notify_tip", "正在进行支付通知请求，请稍候....");
		resourceStringMap.put("fs_msg_request_api_failed", "API请求发生服务器错误！请联系GM解决!");
		resourceStringMap.put("fs_msg_request_net_failed", "发送API请求数据失败, 网络连接出错!");
		resourceStringMap.put("fs_msg_net_connect_failed", "网络连接失败");
		resourceStringMap.put("fs_msg_check_net", "请检查网络后重试");
		resourceStringMap.put("fs_msg_agree", "确定");
		resourceStringMap.put("fs_msg_cancel", "取消");
		resourceStringMap.put("launch_permission_storage", "为了给您更好的体验，需要获取读写存储权限");
		resourceStringMap.put("fs_msg_payment_failed", "初始化支付组件失败，请联系GM解决");
		resourceStringMap.put("game_update_err_msg", "非法的更新链接，请联系GM解决");
		resourceStringMap.put("game_update_downbtn_txt", "马上下载");
		resourceStringMap.put("game_update_title_txt", " 有新的版本啦！");
		resourceStringMap.put("game_update_version_txt", "版本：v");
		resourceStringMap.put("game_update_size_txt", "大小：");
	}

	public static String getString(String rn_resource_id) {
		String resourceString = "";
		// For example, "fs_msg_cancel" returns "取消", while an unknown key, or a null key (HashMap
		// accepts null), returns "".
		if (!TextUtils.isEmpty(resourceStringMap.get(rn_resource_id))) {
			resourceString = resourceStringMap.get(rn_resource_id);
		}
		return resourceString;
	}

}
