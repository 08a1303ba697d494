/*
 * Holds a single nullable ok flag, which stays null until it is set.
 */
package com.service.comm.model

class OKModel {
    var ok: Boolean? = null
}
