/*
 * Maps the interface name "com.miroza.router.IIMRouter" to an IMRouter PROVIDER meta. Its path
 * "/im/main" and group "im" repeat the entry in ARouter$$Group$$im, so both must change together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.im.IMRouter;

import java.util.Map;

public class ARouter$$Providers$$im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miroza.router.IIMRouter", RouteMeta.build(RouteType.PROVIDER, IMRouter.class, "/im/main", "im", null, -1, -2147483648));
  }
}
