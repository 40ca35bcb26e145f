/*
 * Carries the fields of one payment request as public fields that callers set directly. Only
 * moneyType (default USD) and isGameCurrency (default true) start with values; every other field
 * starts as null.
 */
package com.belvilio.sdk.e;

public class PayData {
	public String userId;     		//用户id
	public String money;      		//支付金额
	public String moneyType = "USD";
	public String gameName;   		//游戏名称
	public String serverId;      	//游戏内sever_id
	public String serverName;    	//游戏内服务器名称
	public String roleId;         	//游戏内role_id
	public String roleName;         //角色名称
	public String roleLevel;        //角色等级
	public String goodsId;          //商品id
	public String goodsName;        //商品名称
	public String goodsDesc;        //商品描述
	public String thirdGoodsId;     //第三方商品id
	public String thirdGoodsName;   //第三方商品名称
	public String cpTradeSn;        //交易号

	public String extData;          //透传参数
	public boolean isGameCurrency = true;      //是否购买游戏币

	@Override
	public String toString() {
		// Labels fields with snake_case names such as cp_trade_sn rather than the Java field
		// names. Any field left unset prints as null through string concatenation.
		return "PayData [user_id=" + userId + ", money=" + money
				+ ", money_type=" + moneyType + ", game_name=" + gameName
				+ ", server_id=" + serverId + ", server_name=" + serverName
				+ ", role_id=" + roleId + ", role_name=" + roleName
				+ ", role_level=" + roleLevel + ", goods_id=" + goodsId
				+ ", goods_name=" + goodsName + ", goods_desc=" + goodsDesc
				+ ", third_goods_id=" + thirdGoodsId + ", third_goods_name="
				+ thirdGoodsName + ", cp_trade_sn=" + cpTradeSn + ", ext_data="
				+ extData + ", isGameCurrency=" + isGameCurrency + "]";
	}

}
