/*
 * Fixes FRetryWithDelay's arguments at 10 and 3000; rxStartJoinRoom applies it through retryWhen.
 */
package com.im.client

import com.tools.rxjava.FRetryWithDelay

class MtRetryWithDelay : FRetryWithDelay(10, 3000)
