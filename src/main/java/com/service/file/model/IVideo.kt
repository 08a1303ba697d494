/*
 * IVideo extends IImage and declares nothing new, so it carries only IMedia's members.
 */
package com.service.file.model

interface IVideo : IImage {
}
