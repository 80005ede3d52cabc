/*
 * Response carrying two optional counts, the device limit and the number in use, built through the
 * companion invoke; nothing here compares them, so in-use may exceed the limit without error.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetSnowballUsageResponse private constructor(builder: Builder) {
    public val snowballLimit: Int? = builder.snowballLimit
    public val snowballsInUse: Int? = builder.snowballsInUse

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetSnowballUsageResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var snowballLimit: Int? = null
        public var snowballsInUse: Int? = null

        @PublishedApi
        internal fun build(): GetSnowballUsageResponse = GetSnowballUsageResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
