/*
 * Fills a provider map keyed by type name. All eleven calls use one key, so under the Map.put
 * contract each replaces the one before, and only the last, TestService at "/active/test", stays.
 * The paths passed here keep camel case, unlike the lowercased paths in ARouter$$Group$$active.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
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
 * Registers the com.miroza.routerService classes for lookup by the service type name
 * "com.tools.router.RouterService". The module is miroza, but every entry belongs to group
 * "active", the group that ARouter$$Root$$miroza maps.
 */
public class ARouter$$Providers$$miroza implements IProviderGroup {
  /**
   * The result depends on call order. Moving a line to the end changes which class the key
   * resolves to, and removing the final put would leave RealNameAuth in its place.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This is the first put for the key. Any value the map already held for it is replaced here,
    // and this one is replaced again by each later line.
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, Conversation.class, "/active/conversation", "active", null, -1, -2147483648));
    // The path "/active/conversationList" differs in case from "/active/conversationlist", which
    // ARouter$$Group$$active builds for the same class.
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, ConversationList.class, "/active/conversationList", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, LinkReview.class, "/active/linkReview", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, Liveroom.class, "/active/liveroom", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, LoginReview.class, "/active/login", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/active/main", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, Meetingroom.class, "/active/meetingroom", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, OpenBrowserService.class, "/active/openBrowser", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, OpenUrlService.class, "/active/openUrl", "active", null, -1, -2147483648));
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, RealNameAuth.class, "/active/realNameAuth", "active", null, -1, -2147483648));
    // This is the last write to the key, so this TestService meta is the value the map holds once
    // loadInto returns, replacing the RealNameAuth meta put just before.
    providers.put("com.tools.router.RouterService", RouteMeta.build(RouteType.PROVIDER, TestService.class, "/active/test", "active", null, -1, -2147483648));
  }
}
