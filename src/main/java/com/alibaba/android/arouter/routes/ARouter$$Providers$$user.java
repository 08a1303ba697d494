package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.user.UserRouter;

import java.util.Map;

/**
 * Interface-name lookup for UserRouter, with the "/user/main" path and "user" group of
 * ARouter$$Group$$user.
 */
public class ARouter$$Providers$$user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miroza.router.IUserRouter", RouteMeta.build(RouteType.PROVIDER, UserRouter.class, "/user/main", "user", null, -1, -2147483648));
  }
}
