/*
 * Sends POST requests through the base Volley client for four endpoints: a single event report,
 * config and strategy fetches, and a batch report. Each call builds a request with createHelper,
 * sets a URL made by encryptQuery from a fixed path, attaches a body or array, sets the caller's
 * listeners, and sends it at once. encryptQuery combines getApiKey,
 * DeviceReportHelper.getQuinaryMode and the path through DeviceReportHelper.buildTimestampedKey,
 * so the base class can use the same key and URL scheme. Results arrive only through the Volley
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdReportClient2 extends BaseVolleyClient {

    // API 路径
    private static final String reportPath = StringDecoder.decode(new byte[]{  }, new byte[]{  });
    private static final String configPath = StringDecoder.decode(new byte[]{  }, new byte[]{  });
    private static final String strategyPath = StringDecoder.decode(new byte[]{  }, new byte[]{  });
    private static final String batchPath = StringDecoder.decode(new byte[]{  }, new byte[]{  });

    public AdReportClient2(Context context) {
        super(context);
    }

    /**
     * 上报事件
     *
     * @param onSuccess   成功回调
     * @param onError     失败回调
     */
    public void reportEvent(String adId,
                            String adType,
                            String eventType,
                            String gameId,
                            Response.Listener<JSONObject> onSuccess,
                            Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        JSONObject requestBody = new JSONObject();

        // With org.json, put with a null value removes the key, so a null argument is left out of
        // the body and does not cause an error.
        try {
            requestBody.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), adId);
            requestBody.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), adType);
            requestBody.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), eventType);
            requestBody.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), gameId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        createHelper()
                .setUrl(encryptQuery(reportPath))
                .setBody(requestBody)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build()
                .send();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        // Read fresh on each call; encryptQuery calls this once per request.
        String encryptKey = StringDecoder.decode(new byte[]{  }, new byte[]{  });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return encryptKey;
    }

    @Override
    public String encryptQuery(String plainQuery) {
        long startTime = System.currentTimeMillis();
        // The result depends on the current mode from getQuinaryMode as well as the key and path,
        // so the same path can give different URLs over time.
        String encryptedQuery = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuinaryMode(), getApiKey(), plainQuery);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return encryptedQuery;
    }

    /**
     * 获取配置
     *
     * @param onSuccess 成功回调
     * @param onError   失败回调
     */
    public void loadConfig(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        createHelper()
                .setUrl(encryptQuery(configPath))
                .setBody(null)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build()
                .send();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * 获取策略
     *
     * @param onSuccess 成功回调
     * @param onError   失败回调
     */
    public void loadStrategy(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        createHelper()
                .setUrl(encryptQuery(strategyPath))
                .setBody(null)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build()
                .send();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * 批量上报
     *
     * @param data      批量数据
     * @param onSuccess 成功回调
     * @param onError   失败回调
     */
    public void reportBatch(Map<String, String> data,
                            Response.Listener<JSONObject> onSuccess,
                            Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        JSONArray batchData = new JSONArray();

        // Each entry becomes one object with two fields, in the map's iteration order; e.g.
        // {"a"="1"} gives a one-element array. An empty map sends an empty array, and a null map
        // throws a NullPointerException before any request.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), entry.getKey());
                item.put(StringDecoder.decode(new byte[]{  }, new byte[]{  }), entry.getValue());
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // The item is appended even if a put failed, so the array keeps one element per entry.
            batchData.put(item);
        }

        createHelper()
                .setUrl(encryptQuery(batchPath))
                .setDataArray(batchData)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build()
                .send();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275386L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }
}
