/*
 * Combines ApplicationAware and FunctionInnerBuy into one interface and adds a decoded key
 * constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyApi extends ApplicationAware, FunctionInnerBuy {
    String key = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
