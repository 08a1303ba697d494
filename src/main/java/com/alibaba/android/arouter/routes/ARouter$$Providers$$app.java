package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.callanor.AppRouter;

import java.util.Map;

/**
 * Lets AppRouter be found by the interface name "com.miroza.router.IAppRouter" as well as by the
 * path "/app/home" in the "app" group.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miroza.router.IAppRouter", RouteMeta.build(RouteType.PROVIDER, AppRouter.class, "/app/home", "app", null, -1, -2147483648));
  }
}
