package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cybeno.FlutterRouter;

import java.util.Map;

/**
 * Maps the interface name "com.miroza.router.IFlutterRouter" to FlutterRouter. The path and group
 * match the entry in ARouter$$Group$$flutter, so a change belongs in both.
 */
public class ARouter$$Providers$$cybeno implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miroza.router.IFlutterRouter", RouteMeta.build(RouteType.PROVIDER, FlutterRouter.class, "/flutter/main", "flutter", null, -1, -2147483648));
  }
}
