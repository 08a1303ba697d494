/*
 * Adds two user-group routes: UserRouter as a PROVIDER at "/user/main" and RealNameAuthActivity as
 * an ACTIVITY.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.user.UserRouter;
import com.user.auth.RealNameAuthActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/main", RouteMeta.build(RouteType.PROVIDER, UserRouter.class, "/user/main", "user", null, -1, -2147483648));
    // The key "/user/realNameAuth" keeps camel case, but the stored path is "/user/realnameauth",
    // so the two strings differ.
    atlas.put("/user/realNameAuth", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthActivity.class, "/user/realnameauth", "user", null, -1, -2147483648));
  }
}
