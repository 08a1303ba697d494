/*
 * Fills the caller's path map with RouteMeta entries for the active group. Each entry has no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. Each map key keeps camel case,
 * while the path passed to RouteMeta.build is lowercased, so the two strings can differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.miroza.routerService.Conversation;
import com.miroza.routerService.ConversationList;
import com.miroza.routerService.LinkReview;
import com.miroza.routerService.Liveroom;
import com.miroza.routerService.LoginReview;
import com.miroza.routerService.MainService;
import com.miroza.routerService.Meetingroom;
import com.miroza.routerService.OpenBrowserService;
import com.miroza.routerService.OpenUrlService;
import com.miroza.routerService.RealNameAuth;
import com.miroza.routerService.TestService;

import java.util.Map;

/**
 * Route table for the "active" group. ARouter$$Root$$miroza registers this class under the key
 * "active", and every entry here carries that same group string. All eleven routes are PROVIDER
 * services from com.miroza.routerService.
 */
public class ARouter$$Group$$active implements IRouteGroup {
  /**
   * Only puts into atlas and never reads or clears it, so any value already stored under one of
   * these keys is replaced, and a second call leaves the same eleven entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/active/conversation", RouteMeta.build(RouteType.PROVIDER, Conversation.class, "/active/conversation", "active", null, -1, -2147483648));
    // Key and path differ here: a lookup by map key needs "/active/conversationList", but the meta
    // built here stores "/active/conversationlist".
    atlas.put("/active/conversationList", RouteMeta.build(RouteType.PROVIDER, ConversationList.class, "/active/conversationlist", "active", null, -1, -2147483648));
    atlas.put("/active/linkReview", RouteMeta.build(RouteType.PROVIDER, LinkReview.class, "/active/linkreview", "active", null, -1, -2147483648));
    atlas.put("/active/liveroom", RouteMeta.build(RouteType.PROVIDER, Liveroom.class, "/active/liveroom", "active", null, -1, -2147483648));
    // Key and path end in "login" while the class is LoginReview, so route names do not follow
    // class names.
    atlas.put("/active/login", RouteMeta.build(RouteType.PROVIDER, LoginReview.class, "/active/login", "active", null, -1, -2147483648));
    atlas.put("/active/main", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/active/main", "active", null, -1, -2147483648));
    atlas.put("/active/meetingroom", RouteMeta.build(RouteType.PROVIDER, Meetingroom.class, "/active/meetingroom", "active", null, -1, -2147483648));
    // Key "/active/openBrowser" maps to a meta whose path is "/active/openbrowser"; when renaming
    // either one, keep the pair in step.
    atlas.put("/active/openBrowser", RouteMeta.build(RouteType.PROVIDER, OpenBrowserService.class, "/active/openbrowser", "active", null, -1, -2147483648));
    atlas.put("/active/openUrl", RouteMeta.build(RouteType.PROVIDER, OpenUrlService.class, "/active/openurl", "active", null, -1, -2147483648));
    atlas.put("/active/realNameAuth", RouteMeta.build(RouteType.PROVIDER, RealNameAuth.class, "/active/realnameauth", "active", null, -1, -2147483648));
    atlas.put("/active/test", RouteMeta.build(RouteType.PROVIDER, TestService.class, "/active/test", "active", null, -1, -2147483648));
  }
}
