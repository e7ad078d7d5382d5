/*
 * Holds the relative paths of the client's server requests and pages, and joins them to
 * AppConfig.baseUrl to form full addresses. Three public static maps are filled by static blocks
 * that run once, in textual order, when the class is first initialised: urlMap holds request paths
 * by name, pageMap holds page and endpoint paths by menu id or name, and menuNameMap holds menu
 * labels. The third block puts many keys again, so a key's final value is whatever was put last.
 * The getters read baseUrl on every call and return the joined string with any @-prefixed tokens
 * still literal.
 */
package com.obderia.base;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the maps are public and mutable, so a put from other code changes
 * what the getters return on later calls.
 */
public final class UrlConfig {

	//服务器版本检查地址连接
	public static final String versionCheckUrl = "svt/getInfo.shtml?reqJson=act036&dataType=xml&mobileMac=@mobileMac&mobileType=android&version=@Version&appId=1&bankCode=" + BTSApp.getBankCode();

	//请求地址与标识
	public static  Map<String, String> urlMap = new HashMap<String, String>();
	static {
		// Several keys put in this block are put again in the third static block (AREA_URL,
		// SALES_INFO_LIST_URL, MERCHANT_NEARBY_LIST_URL and others), which replaces these values;
		// only keys never put again, such as LOFIN_TWO, keep the value written here.
		urlMap.put("PRODUCT_INFO_URL", "/mobile.shtml?action=act103&mobileType=android&mobileMac=357988028644537&pageSize=8");
		// Later replaced by a svt/getInfo.shtml path that has none of the @name, @sex, @tel or
		// @time tokens, so after initialisation this key takes no customer fields.
		urlMap.put("BANKING_CREATE_CARD_URL", "/mobile.shtml?action=act017&mobileType=android&mobileMac=@mobileMac&custName=@name&custSex=@sex&phone=@tel&visitTime=@time");
		//Today Recommend
		urlMap.put("TODAY_RECOMMEND_URL", "/mobile.shtml?action=act004&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		//Sales Information & Bank Announcement
		urlMap.put("SALES_INFO_LIST_URL", "/mobile.shtml?action=act007&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		urlMap.put("EXCLUSIVE_SALES_INFO_LIST_URL", "/mobile.shtml?action=act101&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		urlMap.put("NEWS_ANOUNCEMENT_LIST_URL", "/mobile.shtml?action=act009&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
	
		//Merchant Location
		urlMap.put("MERCHANT_NEARBY_LIST_URL", "/mobile.shtml?action=act013&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&businessType=@businessType&posX=@posX&posY=@posY&range=@range");
		urlMap.put("MERCHANT_SEARCH_LIST_URL", "/mobile.shtml?action=act014&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&businessType=@businessType&fstArea=@fstArea&secAreaCN=@secAreaNameCn&secAreaEN=@secAreaNameEn&encode=iso");
		// Replaced in the third block by a path that adds areaType=1 and the bank code.
		urlMap.put("AREA_URL", "/mobile.shtml?action=act020&mobileType=android&mobileMac=@mobileMac");
		
		//Node Location
		urlMap.put("NODE_SEARCH_NEAR_URL", "/mobile.shtml?action=act015&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&bankType=@bankType&posX=@posX&posY=@posY&range=@range");
		urlMap.put("NODE_SEARCH_LIST_URL", "/mobile.shtml?action=act016&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&bankType=@bankType&fstArea=@fstArea&secAreaCN=@secAreaNameCn&secAreaEN=@secAreaNameEn&encode=iso");
        
		// Same text as the versionCheckUrl field, but BTSApp.getBankCode() is called again here,
		// and the result is frozen into the string at class initialisation; a later change of bank
		// code is not reflected.
		urlMap.put("VersionCheck","svt/getInfo.shtml?reqJson=act036&dataType=xml&mobileMac=@mobileMac&mobileType=android&version=@Version&appId=1&bankCode=" + BTSApp.getBankCode());
		
		// Put only here, so this is its final value; the @reqJson token is returned unreplaced by
		// getRequestUrl.
		urlMap.put("LOFIN_TWO", "svt/getInfo.shtml?msgType=getCardInfoList&reqJson=@reqJson");
	}

	// Key-Value menuID
	public static  Map<String, String> pageMap = new HashMap<String, String>();
	static {
		// Keys are menu ids, and several ids share one page, e.g. T020201 and T020202 both give
		// per_money.jsp. getMenuUrl does not look these ids up here; for a key like "T0200" it
		// returns baseUrl + "transforward.shtml?menuId=T0200".
		pageMap.put("T0100", "app/acctinfo/acct_all_info.jsp");
		pageMap.put("T0200", "app/acctsett/menu.jsp");
		pageMap.put("T020101", "app/custinfo/qrypwd_modify.jsp");
		pageMap.put("T020102", "app/cardinfo/card_appr_progress.jsp");
		pageMap.put("T020103", "app/cardinfo/card_create.jsp");
		pageMap.put("T020104", "app/cardinfo/card_disable.jsp");
		pageMap.put("T020105", "app/acctsett/menu2.jsp");
		pageMap.put("T02010501", "app/cardinfo/card_ext_enable_setting.jsp");
		pageMap.put("T02010502", "app/cardinfo/card_ext_limit_setting.jsp");
		pageMap.put("T02010503", "app/cardinfo/card_detail.jsp");
		pageMap.put("T020201", "app/custinfo/per_money.jsp");
		pageMap.put("T020202", "app/custinfo/per_money.jsp");
		pageMap.put("T020203", "app/custinfo/temp_money.jsp");
		pageMap.put("T020301", "app/scoreinfo/score_qry.jsp");
		pageMap.put("T020302", "app/scoreinfo/score_exchange.jsp");
		pageMap.put("T020303", "app/scoreinfo/score_history_qry.jsp");
		pageMap.put("T020401", "app/noteinfo/note_send.jsp");
		pageMap.put("T020402", "app/noteinfo/note_unsend.jsp");
		pageMap.put("T020403", "app/noteinfo/note_send_setting.jsp");
		pageMap.put("T020501", "app/acctsett/menu4.jsp");
		pageMap.put("T02050101", "app/noteinfo/note_split_appr.jsp");
		pageMap.put("T02050102", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050103", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020502", "app/acctsett/menu5.jsp");
		pageMap.put("T02050201", "app/cardinfo/trans_split.jsp");
		pageMap.put("T02050202", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050203", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020503", "app/acctsett/menu4.jsp");
		pageMap.put("T02050301", "app/cardinfo/trans_split.jsp");
		pageMap.put("T02050302", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050303", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020601", "app/payee/payee_auto_setting.jsp");
		pageMap.put("T020602", "app/payee/payee_gouhui_setting.jsp");
		pageMap.put("T020603", "app/payee/payee_current_pay.jsp");
		pageMap.put("T020604", "app/payee/payee_qry.jsp");
		pageMap.put("T020605", "app/acctsett/menu3.jsp");
		pageMap.put("T0207", "app/custinfo/email_setting.jsp");
		// Replaced in the third block by app/fengq/menu.jsp, which is the value readers see.
		pageMap.put("T0300", "app/instalment/menu.jsp");
		pageMap.put("T0301", "app/noteinfo/note_split_appr.jsp");
		pageMap.put("T0302", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T0303", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0304", "app/cardinfo/trans_split.jsp");
		pageMap.put("T0305", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0306", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0307", "app/cardinfo/trans_split.jsp");
		pageMap.put("T0308", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T0309", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0400", "app/payee/menu.jsp");
		pageMap.put("T0401", "app/payee/payee_auto_setting.jsp");
		pageMap.put("T0402", "app/payee/payee_gouhui_setting.jsp");
		pageMap.put("T0403", "app/payee/payee_current_pay.jsp");
		pageMap.put("T0404", "app/payee/payee_qry.jsp");
		pageMap.put("T0405", "app/acctsett/menu3.jsp");
		pageMap.put("T0500", "app/payee/menu.jsp");
		
		// Put only here. getMenuUrl("resetpass") returns baseUrl + this path with @android,
		// @bankcode and @cardno left as literal text.
		pageMap.put("resetpass", "0408/html/qrypwd_set.jsp?OS_TYPE=@android&bankCode=@bankcode&cardNo=@cardno");
		pageMap.put("T0310", "app/instalment/menu_sxf.jsp");
		pageMap.put("T0311", "app/instalment/menu_wlj.jsp");
		pageMap.put("T0610", "app/scoreinfo/score_exchange.jsp");
		pageMap.put("T2400", "app/cardinfo/transfer_encash.jsp");
		pageMap.put("T2500", "app/cardinfo/card_commend.jsp");
		pageMap.put("T2300", "app/mshop/mobile_shop.jsp");
		pageMap.put("T2200","app/cardinfo/card_appr_progress.jsp");
		
		// ImageCoder, LOGIN_URL, getInfo and LOGIN_LIMIT are put again later with the same text;
		// INDEX is put only here.
		pageMap.put("ImageCoder", "common/ImageCode.do");
		pageMap.put("INDEX", "0408/index.html");
		pageMap.put("LOGIN_URL", "svt/ClientLogin.do?method=auth");
		pageMap.put("getInfo","svt/getInfo.shtml");
		pageMap.put("LOGIN_LIMIT","svt/getInfo.shtml?msgType=getLoginLimit");

	}

	/**
	 * Keys are Chinese menu labels and values are .do paths without the base address. No method of
	 * this class reads this map.
	 */
	public static  Map<String, String> menuNameMap = new HashMap<String, String>();
	static {
		menuNameMap.put("我的账户", "account/CustAcct.do?method=overview");
		menuNameMap.put("交易明细查询", "account/DetailQuery.do?method=input");
		menuNameMap.put("活期转活期", "saving/SaToSa.do?method=input");
		menuNameMap.put("活期转定期", "saving/SaToDa.do?method=input");
		menuNameMap.put("定期转活期", "saving/DaToSa.do?method=input");
		menuNameMap.put("订活两遍转活期", "saving/Fix2ToSa.do?method=input");
		menuNameMap.put("活期转订活两便", "saving/SaToFix2.do?method=input");
		menuNameMap.put("转账历史记录", "transfer/TransferHistory.do?method=history");
		menuNameMap.put("收款人管理", "security/LimitManage.do?method=input");
		menuNameMap.put("限额管理", "account/CustAcct.do?method=manage");
		menuNameMap.put("登录密码修改", "security/SecurityCenter.do?method=input");
		menuNameMap.put("收款人查询", "payee/Payee.do?method=toList");
		menuNameMap.put("行内转账", "transfer/InnerBank.do?method=input");
		menuNameMap.put("行外转账", "transfer/OuterBank.do?method=input");
		
		// overrides for the page entries registered above
		pageMap.put("T0100", "login/WebLogin.do?method=welcome");
		// From here on, each pageMap put replaces the value from the second block. Most are the
		// same text; T0100 now maps to the welcome action and T0300 to app/fengq/menu.jsp.
		pageMap.put("T0200", "app/acctsett/menu.jsp");
		pageMap.put("T020101", "app/custinfo/qrypwd_modify.jsp");
		pageMap.put("T020102", "app/cardinfo/card_appr_progress.jsp");
		pageMap.put("T020103", "app/cardinfo/card_create.jsp");
		pageMap.put("T020104", "app/cardinfo/card_disable.jsp");
		pageMap.put("T020105", "app/acctsett/menu2.jsp");
		pageMap.put("T02010501", "app/cardinfo/card_ext_enable_setting.jsp");
		pageMap.put("T02010502", "app/cardinfo/card_ext_limit_setting.jsp");
		pageMap.put("T02010503", "app/cardinfo/card_detail.jsp");
		pageMap.put("T020201", "app/custinfo/per_money.jsp");
		pageMap.put("T020202", "app/custinfo/per_money.jsp");
		pageMap.put("T020203", "app/custinfo/temp_money.jsp");
		pageMap.put("T020301", "app/scoreinfo/score_qry.jsp");
		pageMap.put("T020302", "app/scoreinfo/score_exchange.jsp");
		pageMap.put("T020303", "app/scoreinfo/score_history_qry.jsp");
		pageMap.put("T020401", "app/noteinfo/note_send.jsp");
		pageMap.put("T020402", "app/noteinfo/note_unsend.jsp");
		pageMap.put("T020403", "app/noteinfo/note_send_setting.jsp");
		pageMap.put("T020501", "app/acctsett/menu4.jsp");
		pageMap.put("T02050101", "app/noteinfo/note_split_appr.jsp");
		pageMap.put("T02050102", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050103", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020502", "app/acctsett/menu5.jsp");
		pageMap.put("T02050201", "app/cardinfo/trans_split.jsp");
		pageMap.put("T02050202", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050203", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020503", "app/acctsett/menu4.jsp");
		pageMap.put("T02050301", "app/cardinfo/trans_split.jsp");
		pageMap.put("T02050302", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T02050303", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T020601", "app/payee/payee_auto_setting.jsp");
		pageMap.put("T020602", "app/payee/payee_gouhui_setting.jsp");
		pageMap.put("T020603", "app/payee/payee_current_pay.jsp");
		pageMap.put("T020604", "app/payee/payee_qry.jsp");
		pageMap.put("T020605", "app/acctsett/menu3.jsp");
		pageMap.put("T0207", "app/custinfo/email_setting.jsp");
		// This put wins over the earlier app/instalment/menu.jsp for T0300 because this block runs
		// after the second one.
		pageMap.put("T0300", "app/fengq/menu.jsp");
		pageMap.put("T0301", "app/noteinfo/note_split_appr.jsp");
		pageMap.put("T0302", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T0303", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0304", "app/cardinfo/trans_split.jsp");
		pageMap.put("T0305", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0306", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0307", "app/cardinfo/trans_split.jsp");
		pageMap.put("T0308", "app/noteinfo/note_split_cancle.jsp");
		pageMap.put("T0309", "app/noteinfo/note_split_query.jsp");
		pageMap.put("T0400", "app/payee/menu.jsp");
		pageMap.put("T0401", "app/payee/payee_auto_setting.jsp");
		pageMap.put("T0402", "app/payee/payee_gouhui_setting.jsp");
		pageMap.put("T0403", "app/payee/payee_current_pay.jsp");
		pageMap.put("T0404", "app/payee/payee_qry.jsp");
		pageMap.put("T0405", "app/acctsett/menu3.jsp");
		pageMap.put("T0500", "app/payee/menu.jsp");
		
		
		pageMap.put("ImageCoder", "common/ImageCode.do");
		pageMap.put("LOGIN_URL", "svt/ClientLogin.do?method=auth");
		// New key, with the bank code captured at initialisation; getMenuUrl has a branch for it,
		// so it resolves through this map.
		pageMap.put("safetyTips", "svt/ClientLogin.do?method=safetyTips&bankCode=" + BTSApp.getBankCode());
		pageMap.put("LOGIN_LIMIT","svt/getInfo.shtml?msgType=getLoginLimit");
		// getMenuUrl has no branch for this key, so getMenuUrl("LOGIN_CS_LIMIT") yields baseUrl +
		// "transforward.shtml?menuId=LOGIN_CS_LIMIT", not this path.
		pageMap.put("LOGIN_CS_LIMIT","svt/OtherClientLogin.do?method=ajaxLogin");
		 //二维码扫描同步服务器请求地址
		pageMap.put("DIMENSIONAL_REQUEST", "svt/QRCode.do?method=updateQRCodeStatus&qrcodeId=@qrcodeId&qrcodeStatue=@qrcodeStatue");
		//通过条码获取收款人信息
		pageMap.put("DIMENSIONAL_SELECT_REQUEST", "svt/QRCode.do?method=toPayee&qrcodeId=@qrcodeId");
		// getMenuUrl and getInfoUrl append their own "svt/getInfo.shtml" literal, so changing this
		// entry does not change what they return.
		pageMap.put("getInfo","svt/getInfo.shtml");
		// Like LOGIN_CS_LIMIT, PAYMENT is not a getMenuUrl branch and is reached only by reading
		// pageMap directly.
		pageMap.put("PAYMENT", "svt/Payment1403.do?method=menu");
		
		// These puts replace first-block /mobile.shtml values with svt/getInfo.shtml paths and
		// change page sizes, e.g. nearby merchants now use pageSize=3 where the first block used
		// 8.
		urlMap.put("MERCHANT_NEARBY_LIST_URL", "svt/getInfo.shtml?reqJson=act013&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=3&posY=@posY&businessType=@businessType&posX=@posX&range=@range&mapType=0&bankCode=" + BTSApp.getBankCode());
		urlMap.put("AREA_URL", "svt/getInfo.shtml?reqJson=act020&dataType=xml&areaType=1&mobileMac=@mobileMac&mobileType=android&bankCode=" + BTSApp.getBankCode());
		urlMap.put("MERCHANT_SEARCH_LIST_URL", "svt/getInfo.shtml?reqJson=act014&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=5&fstArea=@fstArea&secAreaCN=@secAreaNameCn&secAreaEN=@secAreaNameEn&businessType=@businessType&encode=iso&mapType=0&bankCode=" + BTSApp.getBankCode());
		urlMap.put("VersionCheck","svt/getInfo.shtml?reqJson=act036&dataType=xml&mobileMac=@mobileMac&mobileType=android&version=@Version&appId=1&bankCode=" + BTSApp.getBankCode());
		urlMap.put("SALES_INFO_LIST_URL", "svt/getInfo.shtml?reqJson=act007&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=4&messageId=@messageId&bankCode=" + BTSApp.getBankCode());
		
		// Both node-search keys are replaced here; the tokens each expects differ from the first
		// block's, so the caller must fill the set present in these final strings.
		urlMap.put("NODE_SEARCH_NEAR_URL", "svt/getInfo.shtml?reqJson=act016&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=8&secAreaCN=@fstArea&bkRegion=@secAreaNameCn&bankType=@bankType&encode=iso&brchaddr=@brchaddr&mapType=0&bankCode=" + BTSApp.getBankCode());
		urlMap.put("NODE_SEARCH_LIST_URL", "svt/getInfo.shtml?reqJson=act015&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=4&bankType=@bankType&posX=@posX&posY=@posY&range=@range&mapType=0&bankCode=" + BTSApp.getBankCode());
		urlMap.put("BANKING_CREATE_CARD_URL", "svt/getInfo.shtml?reqJson=act0481&dataType=xml&mobileMac=@mobileMac&mobileType=android&bankCode=" + BTSApp.getBankCode());
		urlMap.put("BANK_DEPOSIT_RATE", "svt/getInfo.shtml?reqJson=act0482&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=&ccyCode=@ccyCode&time=@time&bankCode=" + BTSApp.getBankCode());
		urlMap.put("BANK_LOANINTEREST_RATE", "svt/getInfo.shtml?reqJson=act049&dataType=xml&mobileMac=@mobileMac&mobileType=android&bankCode=" + BTSApp.getBankCode());
		urlMap.put("BANK_RATESOF_HOME", "svt/getInfo.shtml?reqJson=act101&dataType=xml&mobileMac=@mobileMac&mobileType=android&bankCode=" + BTSApp.getBankCode());
		urlMap.put("SERVER_CHARGESTANDARD_MENU2_URL", "svt/getInfo.shtml?reqJson=act1013&dataType=xml&mobileMac=@mobileMac&mobileType=android&pricL1Id=@pricL1Id&bankCode=" + BTSApp.getBankCode());
		urlMap.put("SERVER_CHARGESTANDARD_CONTENT_URL", "svt/getInfo.shtml?reqJson=act1014&dataType=xml&mobileMac=@mobileMac&mobileType=android&pricL2Id=@pricL2Id&bankCode=" + BTSApp.getBankCode());
		urlMap.put("SERVER_FUND_URL", "svt/getInfo.shtml?reqJson=act047&dataType=xml&mobileMac=@mobileMac&mobileType=android&pageNo=@pageNo&pageSize=@pageSize&fundCode=@fundCode&fundName=@fundName&bankCode=" + BTSApp.getBankCode());
		urlMap.put("MERCHANT_CLASS", "svt/getInfo.shtml?reqJson=act0131&dataType=xml&mobileMac=@mobileMac&mobileType=android&bankCode=" + BTSApp.getBankCode());
		
		// These four keys are put with the same text as in the first block, so their values do not
		// change.
		urlMap.put("PRODUCT_INFO_URL", "/mobile.shtml?action=act103&mobileType=android&mobileMac=357988028644537&pageSize=8");
		urlMap.put("TODAY_RECOMMEND_URL", "/mobile.shtml?action=act004&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		urlMap.put("EXCLUSIVE_SALES_INFO_LIST_URL", "/mobile.shtml?action=act101&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		urlMap.put("NEWS_ANOUNCEMENT_LIST_URL", "/mobile.shtml?action=act009&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		
		// AppConfig.channelId and AppConfig.platformId are read once at class initialisation;
		// later changes to those fields do not reach these strings.
		urlMap.put("SKIN_URL", "/mobile.shtml?action=act045&mobileType=android&mobileMac=@mobileMac&appVersion=@appVersion&skinVersion="+AppConfig.channelId);
		urlMap.put("PRODUCT_INTRODUCTION", "/mobile.shtml?action=act046&mobileType=android&mobileMac=@mobileMac&version=@version&skinVersion="+AppConfig.platformId);
		
		// These three paths carry a fixed mobileMac value instead of the @mobileMac token, so that
		// parameter has nothing to replace.
		urlMap.put("SKIN_CHANGE", "svt/getInfo.shtml?reqJson=act0001&dataType=xml&mobileMac=c9bc1eac5f8445a130d253ea43512a47&color=@color&bankCode=" + BTSApp.getBankCode());
		urlMap.put("CALLUS", "svt/getInfo.shtml?reqJson=act0500&dataType=xml&mobileMac=c9bc1eac5f8445a130d253ea43512a47&mobileType=android&appId=1&bankCode=" + BTSApp.getBankCode());
		urlMap.put("PUSH_MESSAGE", "svt/getInfo.shtml?reqJson=getPushInfo&dataType=xml&mobileMac=c9bc1eac5f8445a130d253ea43512a47&mobileType=android&beginDate=@pushDate&bankCode=" + BTSApp.getBankCode());
		
	}

	// Known keys resolve through pageMap or fixed paths; any other key is treated as a menu id
	public static String getMenuUrl(String key) {
		// Every branch starts with AppConfig.baseUrl read at call time, so a change of base
		// address applies to the next call.
		StringBuffer sbf = new StringBuffer();
		// Comparing the literal with equals keeps a null key from throwing; null falls to the last
		// branch and gives "menuId=null".
		if("LOGIN_URL".equals(key)){
			sbf.append(AppConfig.baseUrl);
			// If the pageMap entry were removed, StringBuffer.append(String) would write "null",
			// giving baseUrl + "null".
			sbf.append(pageMap.get(key));
		}else if("ImageCoder".equals(key)){
			sbf.append(AppConfig.baseUrl);
			sbf.append(pageMap.get(key));
		}else if("safetyTips".equals(key)){
			sbf.append(AppConfig.baseUrl);
			sbf.append(pageMap.get(key));
		}else if("resetpass".equals(key)){
			sbf.append(AppConfig.baseUrl);
			sbf.append(pageMap.get(key));
		}else if("getInfo".equals(key)){
			sbf.append(AppConfig.baseUrl);
			// A fixed literal rather than a pageMap lookup, so it stays the same even if the map
			// entry changes.
			sbf.append("svt/getInfo.shtml");
		}else if("LOGIN_LIMIT".equals(key)){
			sbf.append(AppConfig.baseUrl);
			sbf.append("svt/getInfo.shtml?msgType=getLoginLimit");
		}
		else {
			sbf.append(AppConfig.baseUrl);
			// Any key without a branch is sent as a menu id, e.g. "T0300" gives baseUrl +
			// "transforward.shtml?menuId=T0300"; pageMap is not consulted.
			sbf.append(("transforward.shtml?" + "menuId=") + key);
		}
		return sbf.toString();
	}

	/**
	 * Only "getInfo" yields an address. Any other key, null included, returns an empty string.
	 */
	public static String getInfoUrl(String key) {

		// Built fresh on each call, so it picks up the current AppConfig.baseUrl; for "getInfo"
		// the result equals getMenuUrl("getInfo").
		StringBuffer sbf = new StringBuffer();
		if("getInfo".equals(key)){
			sbf.append(AppConfig.baseUrl);
			sbf.append("svt/getInfo.shtml");
		}
		return sbf.toString();
	}

	// Both branches use the server address the settings chose
	public static String getRequestUrl(String key) {
		StringBuffer sbf = new StringBuffer();
		if(AppConfig.isDebug){
			sbf.append(AppConfig.baseUrl);
			// A key missing from urlMap makes get return null, which append writes as "null". For
			// "AREA_URL" the result is baseUrl + the third-block path, with the bank code fixed at
			// initialisation and @mobileMac left for the caller to replace.
			sbf.append(urlMap.get(key));
		}else{
			sbf.append(AppConfig.baseUrl);
			sbf.append(urlMap.get(key));
		}
		// No leading slash is added, so the "/mobile.shtml" entries and the "svt/..." entries are
		// joined to baseUrl exactly as written.
		return sbf.toString();
	}
}
