package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybeno.FlutterRouter;

import java.util.Map;

/**
 * Single-route "flutter" group. The key "flutter" in ARouter$$Root$$cybeno points here, so
 * the two group strings must stay equal.
 */
public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flutter/main", RouteMeta.build(RouteType.PROVIDER, FlutterRouter.class, "/flutter/main", "flutter", null, -1, -2147483648));
  }
}
