/*
 * Bundles the cloud source, local source and mapper that the documents resources share.
 */
package app.documents.repository

import cloud.DocumentsCloudDataSource
import local.DocumentsLocalDataSource
import app.documents.mapping.DocumentsMapper

class DocumentsDataSources(
    val cloudDataSource: DocumentsCloudDataSource,
    val localDataSource: DocumentsLocalDataSource,
    val mapper: DocumentsMapper
)
