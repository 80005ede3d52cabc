/*
 * Response value holding an optional unlock code string, assembled through the companion invoke
 * and its Builder; null means the builder never received a code.
 */
package aws.sdk.kotlin.services.snowball.model

public class GetJobUnlockCodeResponse private constructor(builder: Builder) {
    public val unlockCode: String? = builder.unlockCode

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetJobUnlockCodeResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var unlockCode: String? = null

        @PublishedApi
        internal fun build(): GetJobUnlockCodeResponse = GetJobUnlockCodeResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
