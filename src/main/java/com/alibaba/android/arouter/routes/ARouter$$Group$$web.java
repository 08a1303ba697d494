/*
 * Adds two web-group routes: an ACTIVITY for LinkReviewActivity and a PROVIDER for WebRouter at
 * "/web/main".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.web.WebRouter;
import com.web.ui.LinkReviewActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key "/web/linkReview" maps to a meta whose path is lowercased to "/web/linkreview". Callers
    // that look up by key need the camel-case form.
    atlas.put("/web/linkReview", RouteMeta.build(RouteType.ACTIVITY, LinkReviewActivity.class, "/web/linkreview", "web", null, -1, -2147483648));
    atlas.put("/web/main", RouteMeta.build(RouteType.PROVIDER, WebRouter.class, "/web/main", "web", null, -1, -2147483648));
  }
}
