/*
 * Marker interface for images; it adds nothing to IMedia's members.
 */
package com.service.file.model

interface IImage : IMedia
