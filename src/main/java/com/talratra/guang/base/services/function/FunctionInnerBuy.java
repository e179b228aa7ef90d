/*
 * Declares the in-app purchase operations, and its nested classes are the values passed in and
 * out. Il1l carries the product id, count and payload sent with a signing or payment call.
 * II1l1Ilii returns the order id, OrderStatus the polled status, and iIiil1 the expiry time and
 * token. Every method except Ililii1li and getUserId delivers its result through a
 * ResultCallback6. All of those except I1IlII also take an ErrorCallback.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import lombok.Data;
import unnamed.ErrorCallback;
import unnamed.ResultCallback6;

/**
 * 内购：签约、下单支付、兑换码、商品、订单状态、会员状态（InnerBuyManager 实现）
 */
public interface FunctionInnerBuy {
    /** 签约 */
    void l1l1(Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback);

    /** 兑换码 */
    void Il1l1I1(String code, ResultCallback6<String> callback, ErrorCallback errorCallback);

    void Ililii1li(String userId);

    String getUserId();

    /** 商品列表 */
    void II11Il1(String orderKey, ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    /** 订单列表 */
    void i11liII(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    void lli1lI1l(ResultCallback6<JSONArray> callback, ErrorCallback errorCallback);

    /** 下单并支付：type 0/1 微信，2 支付宝 */
    void iI1IlI1(Activity activity, int type, Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback);

    /** 订单状态 */
    void lilI1II1I(String orderId, ResultCallback6<OrderStatus> callback, ErrorCallback errorCallback);

    void iIIl11l1il(Il1l payInfo, ResultCallback6<II1l1Ilii> callback, ErrorCallback errorCallback);

    /** 会员状态 */
    void I1IlII(ResultCallback6<iIiil1> callback);

    /** 支付参数 */
    class Il1l {
        /**
         * Immutable: all three fields are final and set only by the constructor, which does no
         * validation, so null ids or any count pass through unchanged.
         */
        private final String productId;
        private final int count;
        private final String payload;

        public Il1l(String productId, int count, String payload) {
            this.productId = productId;
            this.count = count;
            this.payload = payload;
        }

        /**
         * A method that shares the class name, which Java allows because it has a return type. It
         * returns productId, just as II1l1Ilii() returns count and lliiliI1l() returns payload.
         */
        public String Il1l() {
            return productId;
        }

        public int II1l1Ilii() {
            return count;
        }

        public String lliiliI1l() {
            return payload;
        }
    }

    /** 下单/签约结果 */
    class II1l1Ilii {
        private String orderId;

        /**
         * A void method, not a constructor, even though it has the class's name. The class has
         * only the default constructor, so orderId stays null until this setter is called.
         */
        public void II1l1Ilii(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /** 订单状态 */
    @Data
    class OrderStatus {
        private String orderId;
        private int status;
    }

    /** 会员状态：过期时间与兑换码 */
    class iIiil1 {
        /**
         * Mutable. expireTime stays 0 and token stays null until ii1l1 and lliiliI1l set them.
         */
        private long expireTime;
        private String token;

        public void ii1l1(long expireTime) {
            this.expireTime = expireTime;
        }

        public void lliiliI1l(String token) {
            this.token = token;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getToken() {
            return token;
        }
    }
}
