package com.service

/**
 * Lifecycle hooks ServiceManager hands to every service; each does nothing unless overridden.
 */
abstract class BaseService {
    open fun onInit() {}

    open fun onLogin() {}

    open fun onOfflineLogin() {}

    open fun onLoadData() {}
}
