/*
 * Request body that carries one post uuid for the detail endpoint.
 */
package com.service.post.model

data class PostUuid(val postUuid: String)
