// Stand-in for the route group that ARouter's annotation processor (arouter-compiler) makes from the @Route classes of group "main_business".
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.answer.router.AnswerMainBusinessService;

import java.util.Map;

public class ARouter$$Group$$main_business implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main_business/service/main", RouteMeta.build(RouteType.PROVIDER, AnswerMainBusinessService.class,
                "/main_business/service/main", "main_business", null, -1, Integer.MIN_VALUE));
    }
}
