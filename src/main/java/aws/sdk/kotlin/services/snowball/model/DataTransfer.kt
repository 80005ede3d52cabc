/*
 * Immutable record of four optional transfer counters, bytes and objects done against byte and
 * object totals, filled through the companion invoke and its Builder; no check ties a done count
 * to its total.
 */
package aws.sdk.kotlin.services.snowball.model

public class DataTransfer private constructor(builder: Builder) {
    public val bytesTransferred: Long? = builder.bytesTransferred
    public val objectsTransferred: Long? = builder.objectsTransferred
    public val totalBytes: Long? = builder.totalBytes
    public val totalObjects: Long? = builder.totalObjects

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DataTransfer = Builder().apply(block).build()
    }

    public class Builder {
        /**
         * Each counter stays null unless the block sets it.
         */
        public var bytesTransferred: Long? = null
        public var objectsTransferred: Long? = null
        public var totalBytes: Long? = null
        public var totalObjects: Long? = null

        @PublishedApi
        internal fun build(): DataTransfer = DataTransfer(this)

        internal fun correctErrors(): Builder = this
    }
}
