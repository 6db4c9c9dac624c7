/*
 * Describes one image or file by id, name, URL, type and path, all optional.
 */
package com.bradeza.szjz.bean

data class ImageData(
    var id: String? = null,
    var fileName: String? = null,
    var fileUrl: String? = null,
    var fileType: String? = null,
    var filePath: String? = null,
)
