/*
 * Subclasses BaseResponse without adding anything of its own.
 */
package com.lorrevan

class PageResponse<T> : BaseResponse<T>() {
}
