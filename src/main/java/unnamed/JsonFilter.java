/*
 * One-method callback that judges a report by its address and parsed JSON reply.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 按接口地址和返回内容决定是否拦截一条上报。
 */
public interface JsonFilter {
    boolean intercept(String url, JSONObject response);
}
