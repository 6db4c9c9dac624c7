/*
 * Holds a nested result of file header groups, each with its own list of file entries, and every
 * field is nullable so any level can be absent.
 */
package com.bradeza.szjz.bean

import java.io.Serializable

/**
 * The nested classes all implement Serializable too, so the whole nested tree can be serialized
 * along with this object.
 */
class FileBean : BaseBean(), Serializable {
    var result: ResultBean? = null
    var timestamp: String? = null

    class ResultBean : Serializable {
        var totalCount: Int? = null
        var fileHeaderList: List<FileHeaderListBean>? = null

        class FileHeaderListBean : Serializable {
            var attachmentDesc: String? = null
            var attachmentType: String? = null
            var docFormat: String? = null
            var docSizeLimit: String? = null
            var documentType: String? = null
            var id: String? = null
            var required: String? = null
            /**
             * Each header owns its files here; null means no list was set, which is different from
             * an empty list.
             */
            var fileList: List<FileListBean>? = null

            class FileListBean : Serializable {
                var businessId: String? = null
                var description: String? = null
                var id: String? = null
                var name: String? = null
                var size: String? = null
                var previewUrl: String? = null
                var fileKey: String? = null
                var refFileTypeConfigId: String? = null
            }
        }
    }
}
