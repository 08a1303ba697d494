/*
 * Maps "com.miroza.router.IWebRouter" to a WebRouter PROVIDER meta with path "/web/main" and group
 * "web". ARouter$$Group$$web uses the same pair, so a rename must touch both.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.web.WebRouter;

import java.util.Map;

public class ARouter$$Providers$$web implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miroza.router.IWebRouter", RouteMeta.build(RouteType.PROVIDER, WebRouter.class, "/web/main", "web", null, -1, -2147483648));
  }
}
