/*
 * Defines integer result codes grouped by area: environment setup uses 1xxxx, network 2xxxx, user
 * and login 3xxxx, and payment 4xxxx. It also holds per-language message tables that map these
 * codes to display text. The nested Mapping class fills one table each for simplified Chinese,
 * traditional Chinese and English in its static initializer. It then registers them in LOCALE_MAP
 * under EgmSDKConstant locale ids. Callers pass a language id to getLocaleMap, then look up a code
 * in the map it returns.
 */
package com.norvimex.sdk.constant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves only as a namespace for the nested constant groups and declares no instance fields or
 * methods.
 */
public class ResponseCode implements Serializable, Cloneable{
	
	/**环境初始化错误码**/
	public static class Environment{
		/**
		 * Every group's codes become keys of the same message maps, so a new code must not reuse a
		 * value from any other group, or its put would replace that group's message.
		 */
		public static final int PUBLICKEY_PARAMETER_EMPTY_VALUE = 10001;
		public static final int PRIVATEKEY_PARAMETER_EMPTY_VALUE=10002;
		public static final int GAMEID_PARAMETER_EMPTY_VALUE=10003;
		/**
		 * Numbered 10009 though declared among the 1000x codes; the message maps key on the
		 * number, not on declaration order.
		 */
		public static final int GOOGLE_IAP_PAY_PUBLICKEY_PARAMETER_EMPTY_VALUE=10009;
		/**非法的插件类型 **/
		public static final int ILLEGAL_PLUGIN_TYPE_VALUE=10004;
		/**插件未加载 **/
		public static final int PLUGIN_UNLOAD_ERROR_VALUE=10005;
		/**插件初始化失败 **/
		public static final int PLUGIN_INIT_ERROR_VALUE=10006;
		/**数字签名异常*/
		public static final int DIGITAL_SIGNATURE_ERROR_VALUE=10007;
		/**参数校验异常*/
		public static final int PARAMETER_CHECK_ERROR_VALUE=10008;
		/**获取Manifest配置值异常*/
		public static final int GET_MANIFESTS_VALUE_ERROR=10010;
	}
	/**网络异常**/
	public static class Network{
		/**
		 * Network codes run from 20001 to 20004.
		 */
		public static final int CONNECTION_TIMEOUT_VALUE=20001;
		public static final int READ_TIMEOUT_VALUE=20002;
		public static final int NETWORK_ERROR_VALUE=20003;
		public static final int GET_IP_ADDRESS_ERROR_VALUE=20004;
	}
	/**用户**/
	public static class User{
		/**
		 * User and login codes occupy the 3xxxx range.
		 */
		public static final int USER_PLUGIN_INIT_ERROR_VALUE=30001;
		/**用户协议未选中**/
		public static final int UN_SELECT_PRIVACY_POLICY_VALUE=30002;
		/**与google授权服务器通讯异常**/
		public static final int CONNECTION_GOOGLE_AUTH_SERVER_ERROR_VALUE=30003;
		/**未能正确取得谷歌账号**/
		public static final int GET_GOOGLE_ACCOUNT_ERROR=30004;
		/**已绑定快捷登录平台**/
		public static final int FAST_LOGIN_PLATFORM_BOUND_VALUE=30005;
		/**与SDK服务器通讯异常**/
		public static final int CONNECTION_SDK_SERVER_ERROR_VALUE=30006;
		public static final int USER_LOGIN_CANCEL_VALUE=30007;
		public static final int LOGIN_FACEBOOK_ERROR_VALUE=30008;
	}
	/**支付 **/
	public static class Pay{
		/**支付插件初始化错误**/
		public static final int PAY_PLUGIN_INIT_ERROR_VALUE=40001;
		/** 支付失败**/
		public static final int PAY_FAIL_VALUE=40002;
		/** 未获取到ORDERNO 参数*/
		public static final int NO_ORDERNO_PARAM_VALUE=40003;
		/** 金额参数异常*/
		public static final int PAY_MONEY_PARAM_ERROR_VALUE=40004;
		public static final int DO_ORDER_ERROR_VALUE=40005;
	}
	
	/**
	 * 编码映射
	 **/
	public static class Mapping{
		/** 编码与语言的映射*/
		public static Map<Integer, Map<Integer, String>> LOCALE_MAP = new HashMap<Integer, Map<Integer,String>>();
		/**编码为简体中文的映射表**/
		public static Map<Integer, String> ZH_CN_MAPPING = new HashMap<Integer, String>();
		/**编码为繁体中文的映射表**/
		public static Map<Integer, String> ZH_TW_MAPPING = new HashMap<Integer, String>();
		/**编码英文的映射表**/
		public static Map<Integer, String> ZH_EN_MAPPING = new HashMap<Integer, String>();
		
		static{
			// This block must stay below the field declarations, because Java runs static
			// initializers in text order and the maps must exist before they are filled here.
			init_Zh_CN(ZH_CN_MAPPING);
			init_Zh_TW(ZH_TW_MAPPING);
			init_Zh_EN(ZH_EN_MAPPING);
			
			// LOCALE_MAP holds references to the same three maps, so what the init methods put
			// into them is exactly what getLocaleMap hands out.
			LOCALE_MAP.put(EgmSDKConstant.Locale.SIMPLIFIED_CHINESE, ZH_CN_MAPPING);
			LOCALE_MAP.put(EgmSDKConstant.Locale.TRADITIONAL_CHINESE, ZH_TW_MAPPING);
			LOCALE_MAP.put(EgmSDKConstant.Locale.ENGLISH, ZH_EN_MAPPING);
			
		}
		/** 根据多语言编码返回一个多语言的提示语Map*/
		public static Map<Integer, String> getLocaleMap(int language_id){
			// If the id has no entry, for example a locale id other than the three registered
			// above, the English table is returned instead. The result is therefore non-null while
			// the English entry stays registered, but a code with no entry in the chosen table
			// still gives null from its get.
			return LOCALE_MAP.get(language_id) == null ? LOCALE_MAP.get(EgmSDKConstant.Locale.ENGLISH) : LOCALE_MAP.get(language_id);
		}
		
		
		/**
		 * Each of the three init methods puts the same 23 codes, so switching language never
		 * changes which codes have text. A new code needs a put in all three.
		 */
		private static void init_Zh_CN(Map<Integer, String> map){
			//初始化环境
			map.put(Environment.PUBLICKEY_PARAMETER_EMPTY_VALUE, "参数[EgmPublicKey]不允许为空，请联系SDK服务器索取！");
			map.put(Environment.PRIVATEKEY_PARAMETER_EMPTY_VALUE, "参数[EgmPrivateKey]不允许为空，请联系SDK服务器索取！");
			map.put(Environment.GAMEID_PARAMETER_EMPTY_VALUE, "参数[GameID]不允许为空，请联系SDK服务器索取！");
			map.put(Environment.GOOGLE_IAP_PAY_PUBLICKEY_PARAMETER_EMPTY_VALUE, "参数[GooglePubicKey]不允许为空，请联系SDK服务器索取！");
			map.put(Environment.ILLEGAL_PLUGIN_TYPE_VALUE, "非法的插件类型");
			map.put(Environment.PLUGIN_UNLOAD_ERROR_VALUE, "插件未加载");
			map.put(Environment.PLUGIN_INIT_ERROR_VALUE, "插件初始化失败");
			map.put(Environment.DIGITAL_SIGNATURE_ERROR_VALUE, "数据签名异常");
			map.put(Environment.PARAMETER_CHECK_ERROR_VALUE, "参数校验异常");
			//网络异常
			map.put(Network.CONNECTION_TIMEOUT_VALUE, "连接超时");
			map.put(Network.READ_TIMEOUT_VALUE, "读取超时");
			map.put(Network.NETWORK_ERROR_VALUE, "络异常");
			map.put(Network.GET_IP_ADDRESS_ERROR_VALUE, "获取IP异常");
			//用户
			map.put(User.USER_PLUGIN_INIT_ERROR_VALUE, "用户插件初始化失败");
			map.put(User.UN_SELECT_PRIVACY_POLICY_VALUE, "未选中用户协议");
			map.put(User.CONNECTION_GOOGLE_AUTH_SERVER_ERROR_VALUE, "与google授权服务器通讯异常");
			map.put(User.GET_GOOGLE_ACCOUNT_ERROR, "未能正确取得谷歌账号");
			map.put(User.FAST_LOGIN_PLATFORM_BOUND_VALUE, "已绑定快捷登录平台");
			map.put(User.CONNECTION_SDK_SERVER_ERROR_VALUE, "与SDK服务器通讯异常");
			map.put(User.USER_LOGIN_CANCEL_VALUE, "用户取消");
			map.put(User.LOGIN_FACEBOOK_ERROR_VALUE, "登录[FaceBook]出错");
			//支付
			map.put(Pay.PAY_PLUGIN_INIT_ERROR_VALUE, "支付插件初始化失败");
			map.put(Pay.PAY_FAIL_VALUE, "支付失败");
			
		}
		
		/**
		 * Traditional-Chinese counterpart of init_Zh_CN, keyed by the same codes in the same
		 * order.
		 */
		private static void init_Zh_TW(Map<Integer, String> map){
			//初始化环境
				map.put(Environment.PUBLICKEY_PARAMETER_EMPTY_VALUE, "參數[EgmPublicKey]不允許為空，請聯系SDK服務器索取！");
				map.put(Environment.PRIVATEKEY_PARAMETER_EMPTY_VALUE, "參數[EgmPrivateKey]不允許為空，請聯系SDK服務器索取！");
				map.put(Environment.GAMEID_PARAMETER_EMPTY_VALUE, "參數[GameID]不允許為空，請聯系SDK服務器索取！");
				map.put(Environment.GOOGLE_IAP_PAY_PUBLICKEY_PARAMETER_EMPTY_VALUE, "參數[GooglePubicKey]不允許為空，請聯系SDK服務器索取！");
				map.put(Environment.ILLEGAL_PLUGIN_TYPE_VALUE, "非法的插件類型");
				map.put(Environment.PLUGIN_UNLOAD_ERROR_VALUE, "插件未加載");
				map.put(Environment.PLUGIN_INIT_ERROR_VALUE, "插件初始化失敗");
				map.put(Environment.DIGITAL_SIGNATURE_ERROR_VALUE, "數據簽名異常");
				map.put(Environment.PARAMETER_CHECK_ERROR_VALUE, "參數校驗異常");
			//網絡異常
				map.put(Network.CONNECTION_TIMEOUT_VALUE, "連接超時");
				map.put(Network.READ_TIMEOUT_VALUE, "讀取超時");
				map.put(Network.NETWORK_ERROR_VALUE, "網絡異常");
				map.put(Network.GET_IP_ADDRESS_ERROR_VALUE, "獲取IP異常");
			//用戶
				map.put(User.USER_PLUGIN_INIT_ERROR_VALUE, "用戶插件初始化失敗");
				map.put(User.UN_SELECT_PRIVACY_POLICY_VALUE, "未選中用戶協議");
				map.put(User.CONNECTION_GOOGLE_AUTH_SERVER_ERROR_VALUE, "與google授權服務器通訊異常");
				map.put(User.GET_GOOGLE_ACCOUNT_ERROR, "未能正確取得谷歌賬號");
				map.put(User.FAST_LOGIN_PLATFORM_BOUND_VALUE, "已綁定快捷登錄平臺");
				map.put(User.CONNECTION_SDK_SERVER_ERROR_VALUE, "與SDK服務器通訊異常");
				map.put(User.USER_LOGIN_CANCEL_VALUE, "用戶取消");
				map.put(User.LOGIN_FACEBOOK_ERROR_VALUE, "登錄[臉書]出錯");
			//支付
				map.put(Pay.PAY_PLUGIN_INIT_ERROR_VALUE, "支付插件初始化失敗");
				map.put(Pay.PAY_FAIL_VALUE, "支付失敗");
		}
		
		/**
		 * Builds the English table, which getLocaleMap also returns for every language id without
		 * its own table.
		 */
		private static void init_Zh_EN(Map<Integer, String> map){
			//初始化环境
				map.put(Environment.PUBLICKEY_PARAMETER_EMPTY_VALUE, "Parameter[EgmPublicKey]Not Set，Please contact the SDK server！");
				map.put(Environment.PRIVATEKEY_PARAMETER_EMPTY_VALUE, "Parameter[EgmPrivateKey]Not Set，Please contact the SDK server！");
				map.put(Environment.GAMEID_PARAMETER_EMPTY_VALUE, "Parameter[GameID]Not Set，Please contact the SDK server！");
				map.put(Environment.GOOGLE_IAP_PAY_PUBLICKEY_PARAMETER_EMPTY_VALUE, "Parameter[GooglePublicKey]Not Set，Please contact the SDK server！");
				map.put(Environment.ILLEGAL_PLUGIN_TYPE_VALUE, "Illegal plug-in type");
				map.put(Environment.PLUGIN_UNLOAD_ERROR_VALUE, "Plug-in not loaded");
				map.put(Environment.PLUGIN_INIT_ERROR_VALUE, "Plug-in initialization failed");
				map.put(Environment.DIGITAL_SIGNATURE_ERROR_VALUE, "Digital signature exception");
				map.put(Environment.PARAMETER_CHECK_ERROR_VALUE, "Abnormal parameter verification");
			//網絡異常
				map.put(Network.CONNECTION_TIMEOUT_VALUE, "Connection timeout!");
				map.put(Network.READ_TIMEOUT_VALUE, "ReadTimeout!");
				map.put(Network.NETWORK_ERROR_VALUE, "Network Error！");
				map.put(Network.GET_IP_ADDRESS_ERROR_VALUE, "Get IP Address Error！");
			//用戶
				map.put(User.USER_PLUGIN_INIT_ERROR_VALUE, "User plugin initialization failed");
				map.put(User.UN_SELECT_PRIVACY_POLICY_VALUE, "User agreement not selected");
				map.put(User.CONNECTION_GOOGLE_AUTH_SERVER_ERROR_VALUE, "Abnormal communication with Google authorization server");
				map.put(User.GET_GOOGLE_ACCOUNT_ERROR, "Failed to get Google account correctly");
				map.put(User.FAST_LOGIN_PLATFORM_BOUND_VALUE, "Fast login platform bound");
				map.put(User.CONNECTION_SDK_SERVER_ERROR_VALUE, "Abnormal communication with the SDK server");
				map.put(User.USER_LOGIN_CANCEL_VALUE, "User cancellation");
				map.put(User.LOGIN_FACEBOOK_ERROR_VALUE, "Login error on Facebook");
			//支付
				map.put(Pay.PAY_PLUGIN_INIT_ERROR_VALUE, "Payment plug-in initialization failed");
				map.put(Pay.PAY_FAIL_VALUE, "Payment failed");
		}
	}
	
}
