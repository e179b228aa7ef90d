// Stand-in for the route group that ARouter's annotation processor (arouter-compiler) makes from the @Route classes of group "Answer".
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.answer.home.VideoWebViewFragment;

import java.util.Map;

public class ARouter$$Group$$Answer implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/Answer/AnswerMainFragment", RouteMeta.build(RouteType.FRAGMENT, VideoWebViewFragment.class,
                "/Answer/AnswerMainFragment", "Answer", null, -1, Integer.MIN_VALUE));
    }
}
