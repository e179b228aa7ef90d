/*
 * Base for API clients: it keeps the application as the context, and each subclass names its
 * module, which getBaseUrl returns unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * gz 信封接口客户端的基类：持有应用上下文，子类给出模块名，模块名即签名 URL 中的分组。
 */
public abstract class BaseApi {
    public final Context context;

    public BaseApi(Application application) {
        this.context = application;
    }

    /** 模块名 */
    public abstract String getModuleName();

    /** 签名 URL 中的分组：模块名 */
    public String getBaseUrl() {
        return getModuleName();
    }
}
