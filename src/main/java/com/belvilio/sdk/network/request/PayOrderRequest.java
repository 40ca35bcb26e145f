/*
 * Builds the order request to ApiUrls.payOrderUrl by copying one PayData into the form field by
 * field. The fields cover the user, the amount and its currency, the game server and role, the
 * SDK's goods and the third party's goods, the game's own trade number and its extra data.
 */
package com.belvilio.sdk.network.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.PayData;
import com.belvilio.sdk.model.request.Request;

/**
 * Makes an order on the server; the reply carries its trade_sn.
 */
public class PayOrderRequest extends Request {

    public PayOrderRequest(Context context, PayData payData) {
        super(context, ApiUrls.payOrderUrl);
        put("user_id", payData.userId);
        put("money", payData.money);
        put("money_type", payData.moneyType);
        put("game_name", payData.gameName);
        put("server_id", payData.serverId);
        put("server_name", payData.serverName);
        put("role_id", payData.roleId);
        put("role_name", payData.roleName);
        put("role_level", payData.roleLevel);
        put("goods_id", payData.goodsId);
        put("goods_name", payData.goodsName);
        put("goods_desc", payData.goodsDesc);
        put("third_goods_id", payData.thirdGoodsId);
        put("third_goods_name", payData.thirdGoodsName);
        put("cp_trade_sn", payData.cpTradeSn);
        put("ext_data", payData.extData);
        // isGameCurrency is sent as "1" or "0" rather than as true or false.
        put("is_game_currency", payData.isGameCurrency ? "1" : "0");
    }
}
