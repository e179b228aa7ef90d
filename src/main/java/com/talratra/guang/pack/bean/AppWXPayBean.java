/*
 * WeChat Pay parameters from the server's order response; fastjson maps each lower-case JSON key
 * onto its field.
 */
package com.talratra.guang.pack.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付参数（服务端下单返回）
 */
public class AppWXPayBean {
    public String appid;
    @JSONField(name = "partnerid")
    public String partnerId;
    @JSONField(name = "prepayid")
    public String prepayId;
    /**
     * "package" is a Java keyword, hence the renamed field.
     */
    @JSONField(name = "package")
    public String replacePackage;
    @JSONField(name = "noncestr")
    public String nonceStr;
    public String timestamp;
    public String sign;
}
