/*
 * Describes a bucket by its ARN, an optional KeyRange and a list of TargetOnDeviceService entries.
 * Each property comes from the Builder unchanged, an empty or null target list is kept as given,
 * and no check ties the key range to the bucket.
 */
package aws.sdk.kotlin.services.snowball.model

public class S3Resource private constructor(builder: Builder) {
    public val bucketArn: String? = builder.bucketArn
    public val keyRange: KeyRange? = builder.keyRange
    public val targetOnDeviceServices: List<TargetOnDeviceService>? = builder.targetOnDeviceServices

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): S3Resource = Builder().apply(block).build()
    }

    public class Builder {
        public var bucketArn: String? = null
        public var keyRange: KeyRange? = null
        public var targetOnDeviceServices: List<TargetOnDeviceService>? = null

        @PublishedApi
        internal fun build(): S3Resource = S3Resource(this)

        internal fun correctErrors(): Builder = this
    }
}
