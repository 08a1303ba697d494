/*
 * Adds three app-group routes to the map, one PROVIDER service and two ACTIVITY screens, and each
 * is stored with its key as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callanor.AppRouter;
import com.callanor.WebMainActivity;
import com.callanor.test.FuncListActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$app builds an identical meta for AppRouter, so a change to the path or
    // group belongs in both places.
    atlas.put("/app/home", RouteMeta.build(RouteType.PROVIDER, AppRouter.class, "/app/home", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, WebMainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/test", RouteMeta.build(RouteType.ACTIVITY, FuncListActivity.class, "/app/test", "app", null, -1, -2147483648));
  }
}
