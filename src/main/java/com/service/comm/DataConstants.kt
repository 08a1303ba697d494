/*
 * Holds shared data constants, such as the default page size used by PageModel.
 */
package com.service.comm

object DataConstants {

    const val Page_Size = 10

}
