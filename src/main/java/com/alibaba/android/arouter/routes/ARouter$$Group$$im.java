/*
 * Adds one im-group route, IMRouter as a PROVIDER at "/im/main". ARouter$$Providers$$im repeats
 * this path and group, so keep both in step.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.im.IMRouter;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/im/main", RouteMeta.build(RouteType.PROVIDER, IMRouter.class, "/im/main", "im", null, -1, -2147483648));
  }
}
