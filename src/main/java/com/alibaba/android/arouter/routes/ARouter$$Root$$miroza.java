package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers group "active" for the miroza module. The key must match the group string used in
 * ARouter$$Group$$active.
 */
public class ARouter$$Root$$miroza implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("active", ARouter$$Group$$active.class);
  }
}
